package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Stands for CirclePageIndicator of the ViewPagerIndicator library (not served): one circle per
 * page of the bound ViewPager, the current page's circle filled with the selected colour.
 */
public class CirclePageIndicator extends PagerIndicatorView {
    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawPage(Canvas canvas, float left, float slot, Paint paint) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(slot, height) / 4f;
        canvas.drawCircle(left + slot / 2f, getPaddingTop() + height / 2f, radius, paint);
    }
}
