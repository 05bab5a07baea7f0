package pl.lanvovio.dietandtraining.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The start date field of the program settings: an edit text that can show an error.
 */
public class ErrorEditTextCalendar extends AppCompatEditText {

    public ErrorEditTextCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
