/*
 * Abstract base for a layout with classic and modern program tabs plus an included network-error
 * layout. The constructor receives every view from the subclass. It keeps only the modern layout,
 * its tabs and pager, the progress view and the error binding in public fields. It also registers
 * the error binding through setContainedBinding so this binding treats it as a child.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import pl.lanvovio.dietandtraining.core.common.MeasuredViewPager;

public abstract class TabbedBaseBinding extends ViewDataBinding {

    public final ConstraintLayout modernLayout;
    /**
     * Binding of the included error layout; its own views are reached through it rather than
     * through this class.
     */
    public final NetworkErrorLayoutBinding networkErrorView;
    public final View progressIndicator;
    public final TabLayout modernTabs;
    public final MeasuredViewPager modernPager;

    protected TabbedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout headerModern
            , ImageView ivCoverClassic
            , ImageView ivCoverModern
            , ConstraintLayout layoutClassic
            , ConstraintLayout layoutModern
            , NetworkErrorLayoutBinding layoutNetworkError
            , View progress
            , LinearLayout stars
            , TabLayout tabProgramsClassic
            , TabLayout tabProgramsModern
            , TextView tvSubtitleClassic
            , TextView tvTitleClassic
            , TextView tvTitleModern
            , MeasuredViewPager vpProgramsClassic
            , MeasuredViewPager vpProgramsModern) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modernLayout = layoutModern;
        this.networkErrorView = layoutNetworkError;
        setContainedBinding(networkErrorView);
        this.progressIndicator = progress;
        this.modernTabs = tabProgramsModern;
        this.modernPager = vpProgramsModern;
    }

}
