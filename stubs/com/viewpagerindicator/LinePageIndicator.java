package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Stands for LinePageIndicator of the ViewPagerIndicator library (not served): one short line per
 * page of the bound ViewPager, the current page's line in the selected colour.
 */
public class LinePageIndicator extends PagerIndicatorView {
    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawPage(Canvas canvas, float left, float slot, Paint paint) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        paint.setStrokeWidth(Math.max(1f, height / 2f));
        float y = getPaddingTop() + height / 2f;
        canvas.drawLine(left + slot * 0.1f, y, left + slot * 0.9f, y, paint);
    }
}
