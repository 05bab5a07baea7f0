package pl.lanvovio.dietandtraining.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A view pager whose page changes scroll for a set time: each scroll takes the milliseconds
 * given to setScrollDurationFactor (until then the pager's own duration).
 */
public class DelayedViewPager extends ViewPager {

    private final FactorScroller scroller;

    public DelayedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new FactorScroller(context);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own scroller and its default speed
        }
    }

    public void setScrollDurationFactor(double durationMs) {
        scroller.durationMs = durationMs;
    }

    private static final class FactorScroller extends Scroller {
        double durationMs = 0;

        FactorScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, durationMs > 0 ? (int) durationMs : duration);
        }
    }
}
