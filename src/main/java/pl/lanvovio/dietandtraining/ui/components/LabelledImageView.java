/*
 * The constructor sets up one anti-aliased paint: white, centred and 11sp. onDraw lets the image
 * draw first and then writes the content description on top, so the text sits over the picture.
 */
package pl.lanvovio.dietandtraining.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon that draws its content description over itself, so the word shows and hides with the
 * icon.
 */
public class LabelledImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            // Centres the text vertically. Ascent is negative, so with ascent -10 and descent 3 in
            // a 100px-high view the baseline is 50 - (-7)/2 = 53.5.
            float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(word, 0, word.length(), getWidth() / 2f, baseline, paint);
        }
    }
}
