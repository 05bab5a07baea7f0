/*
 * A plain ProgressBar used as ExoPlayer's TimeBar. It stores the position and duration passed
 * through the TimeBar interface and shows the position as a percentage. Scrubbing listeners,
 * buffered position, key increments and ad markers are accepted and ignored, so the bar cannot be
 * dragged.
 */
package pl.lanvovio.dietandtraining.core.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.TimeBar;

/**
 * Simple UI component to display playback progress on controller.
 *
 */
public class SimpleTimeBar extends ProgressBar implements TimeBar {

    private float position;
    private float duration;

    public SimpleTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateProgress() {
        // Updates only when both values are positive, which also avoids dividing by zero; a
        // position of 0 leaves the bar at its last value. Example: position 30000 and duration
        // 120000 give 25, which fits while the bar keeps ProgressBar's default maximum of 100.
        if (duration > 0 && position > 0) {
            float progressPercent = (position / duration) * 100;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setProgress((int) progressPercent, true);
            }
            else {
                setProgress((int) progressPercent);
            }
        }
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        updateProgress();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {

    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        updateProgress();
    }

    @Override
    public void addListener(TimeBar.OnScrubListener listener) {

    }

    @Override
    public void removeListener(TimeBar.OnScrubListener listener) {

    }

    /**
     * No preference of its own: the controller then updates at its own maximum interval.
     */
    @Override
    public long getPreferredUpdateDelay() {
        return Long.MAX_VALUE;
    }

    public void setKeyTimeIncrement(long time) {

    }

    public void setKeyCountIncrement(int count) {

    }

    @Override
    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {

    }
}
