/*
 * Abstract base for a binding whose layout holds a page indicator, a toolbar, a toolbar container
 * and a NonSwipeableViewPager. The constructor takes all four views but exposes only the pager as
 * a field.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.viewpagerindicator.LinePageIndicator;

import pl.lanvovio.dietandtraining.core.common.NonSwipeableViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final NonSwipeableViewPager viewPager;

    protected ViewPagerBinding(Object component, View root, int localFieldCount
            , LinePageIndicator pageIndicator
            , Toolbar toolbar
            , FrameLayout toolbarContainer
            , NonSwipeableViewPager viewPager
    ) {
        // localFieldCount is the number of observable fields the concrete subclass tracks.
        super(component, root, localFieldCount);
        this.viewPager = viewPager;
    }
}
