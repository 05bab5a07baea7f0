package pl.lanvovio.dietandtraining.core.common;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * The workout screen's start button; its progress is drawn over the text by the progress button
 * helpers.
 */
public class ProgressButton extends MaterialButton {

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
