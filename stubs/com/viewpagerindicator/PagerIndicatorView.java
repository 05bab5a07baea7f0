package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

/**
 * Part of the stand-in for the ViewPagerIndicator library (see PageIndicator): follows a ViewPager
 * (page count and current page) and lets the subclass draw one mark per page, the current one
 * highlighted.
 */
abstract class PagerIndicatorView extends View implements PageIndicator {
    protected final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(0x66FFFFFF);
        currentPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager == view) return;
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        if (view.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) throw new IllegalStateException("ViewPager has not been bound.");
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setSelectedColor(int color) {
        currentPaint.setColor(color);
        invalidate();
    }

    /**
     * Scrolling draws nothing here, so the highlight jumps only when onPageSelected fires, whereas
     * the library's CirclePageIndicator moves its filled circle along with the scroll unless snap
     * is set.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As wide as given; as tall as a 16dp row of marks (plus padding) unless the layout says otherwise.
        int row = Math.round(16 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(row, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) return;
        float slot = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
        for (int i = 0; i < count; i++) {
            drawPage(canvas, getPaddingLeft() + slot * i, slot, i == currentPage ? currentPaint : pagePaint);
        }
    }

    /** Draws the mark of one page in the horizontal slot starting at left. */
    protected abstract void drawPage(Canvas canvas, float left, float slot, Paint paint);
}
