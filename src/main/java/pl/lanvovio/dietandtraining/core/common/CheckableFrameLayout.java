/*
 * A FrameLayout that carries a checked flag and, while it is set, adds both the checked and the
 * activated state to its drawable state, so state-list backgrounds and foregrounds react to toggle
 * and setChecked.
 */
package pl.lanvovio.dietandtraining.core.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Checkable framelayout.
 *
 */
public class CheckableFrameLayout extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE = {
            android.R.attr.state_activated,
            android.R.attr.state_checked
    };

    private boolean checked;

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves two extra slots because CHECKED_STATE holds two attributes, and
        // mergeDrawableStates writes into that spare room.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (checked) mergeDrawableStates(drawableState, CHECKED_STATE);
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Does nothing when the value is unchanged. On a change, refreshDrawableState makes the
        // framework call onCreateDrawableState again.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
