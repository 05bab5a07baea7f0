/*
 * Abstract base for the home screen binding. It exposes the root ConstraintLayout and two included
 * bindings, the network error layout and the toolbar. Both included bindings are registered as
 * children, so their rebind requests go through this parent. The constructor takes the full set of
 * home views from its subclass.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import pl.lanvovio.dietandtraining.ui.components.TopCropImageView;

abstract public class HomeContentBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final NetworkErrorLayoutBinding networkErrorLayout;
    public final ToolbarBinding toolbarLayout;

    protected HomeContentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clActiveProgram, ConstraintLayout rootLayout, ConstraintLayout clContent, ImageView fabActiveProgram, Guideline glActiveProgramUpperLock, TopCropImageView ivActiveProgram, NetworkErrorLayoutBinding networkErrorLayout, NestedScrollView nsvContent, RecyclerView rvCategories, ToolbarBinding toolbarLayout, MaterialTextView tvActiveProgramHeader, ImageView viewHighlight, View viewProgress) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.networkErrorLayout = networkErrorLayout;
        // Each child is registered after its field is assigned, because the registration uses the
        // field's value.
        setContainedBinding(this.networkErrorLayout);
        this.toolbarLayout = toolbarLayout;
        setContainedBinding(this.toolbarLayout);
    }

    /**
     * Returns false, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
