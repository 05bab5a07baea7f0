/*
 * A ViewPager that ignores user swipes until setPagingEnabled(true) is called. On construction it
 * uses reflection to swap ViewPager's private scroller for a FixedSpeedScroller, so
 * setScrollDurationFactor can scale the page-change animation. Paging starts disabled because
 * pagingEnabled defaults to false.
 */
package pl.lanvovio.dietandtraining.core.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {

    private boolean pagingEnabled;
    private FixedSpeedScroller scroller = null;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        try {
            // Opens ViewPager's private scroller field and its static interpolator. get(null)
            // works for the interpolator because that field is static. Any reflection failure is
            // swallowed, which leaves scroller null and ViewPager's own scroller in place.
            java.lang.reflect.Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            java.lang.reflect.Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new FixedSpeedScroller(
                    getContext(),
                    (Interpolator) interpolatorField.get(null)
            );
            scrollerField.set(this, scroller);

        }
        catch (Exception e) {
            // ignore
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while disabled keeps the pager from claiming the gesture, so no drag
        // starts.
        if (pagingEnabled) return super.onInterceptTouchEvent(event);
        else return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) return super.onTouchEvent(event);
        else return false;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public void setScrollDurationFactor(double scrollFactor) {
        // Needs the reflective swap to have succeeded, since scroller is otherwise null.
        scroller.setDurationFactor(scrollFactor);
    }
}
