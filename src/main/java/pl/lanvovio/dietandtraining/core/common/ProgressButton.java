package pl.lanvovio.dietandtraining.core.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button the card layouts use for their next step.
 */
public class ProgressButton extends AppCompatButton {

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
