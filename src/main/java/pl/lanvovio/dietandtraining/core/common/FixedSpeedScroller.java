package pl.lanvovio.dietandtraining.core.common;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls take a set time in milliseconds (0 keeps the durations as given).
 */
public class FixedSpeedScroller extends Scroller {

    private double durationFactor = 0;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(double durationFactor) {
        this.durationFactor = durationFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, durationFactor > 0 ? (int) durationFactor : duration);
    }
}
