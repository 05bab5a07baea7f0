/*
 * Base class for an icon-and-title row binding. The constructor receives eleven views from a
 * subclass, registers with ViewDataBinding, and exposes four of them (badge, icon, subtitle and
 * title) as public final fields for callers to fill.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import pl.lanvovio.dietandtraining.presentation.training.programs.details.item.ExerciseItem;

public abstract class AbstractIconTitleBinding extends ViewDataBinding {
    public final MaterialTextView badgeView;
    public final ImageView iconView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;

    /**
     * Row data declared here for subclasses to assign; this constructor leaves it null.
     */
    protected ExerciseItem item;

    protected AbstractIconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView arrow, 
        ConstraintLayout contentLayout, 
        CardView iconLayout, 
        CardView imageViewContainer, 
        ImageView logoView, 
        ImageView iconView, 
        ImageView starIcon, 
        MaterialTextView titleView, 
        MaterialTextView subtitleView, 
        MaterialTextView badgeView, 
        View iconDivider) {
        // Only the four exposed views are copied into fields; the rest go no further than this
        // call.
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
