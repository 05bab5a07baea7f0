/*
 * Abstract binding that exposes a bottom navigation bar, a LinearLayout container and a
 * NonSwipeableViewPager from one layout, all marked non-null. Its constructor forwards the binding
 * component, root view and local field count to ViewDataBinding. It then stores the three views in
 * final fields for callers to wire together.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import pl.lanvovio.dietandtraining.core.common.NonSwipeableViewPager;

public abstract class MainNavigationBinding extends ViewDataBinding {

    @NonNull public final AHBottomNavigation bottomNavigation;
    @NonNull public final LinearLayout container;
    @NonNull public final NonSwipeableViewPager viewPager;

    protected MainNavigationBinding(Object bindingComponent, View root,
                                    int localFieldCount, AHBottomNavigation bottomNavigation,
                                    LinearLayout container, NonSwipeableViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.viewPager = viewPager;
    }

}
