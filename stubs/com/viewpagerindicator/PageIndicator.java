package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Stands for the ViewPagerIndicator library (not served): a view that shows which page of a
 * ViewPager is current. CirclePageIndicator and LinePageIndicator implement it.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void notifyDataSetChanged();
}
