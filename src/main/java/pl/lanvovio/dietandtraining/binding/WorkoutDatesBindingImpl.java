/*
 * Binds the training dates screen. An outer LinearLayout holds a slot-1 ConstraintLayout that
 * contains a network error include, with a toolbar include directly under the root. The other
 * views are the arrows around a dates RecyclerView, a divider, a progress view and a details
 * container. The program variable, id 15, is routed through setVariable to setProgram.
 * executeBindings clears the dirty flag and runs both included bindings, and hasPendingBindings
 * and invalidateAll reach them as well as this binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.model.Program;

public class WorkoutDatesBindingImpl extends TrainingSummaryLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten entries, one per slot. The network error include is nested in slot 1 and lands in
        // slot 4, and the toolbar include is nested in slot 0 and lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"layout_network_error"}, new int[] {4}, new int[] {R.layout.layout_network_error});
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {3}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 have no id entry; mapBindings finds them by tag, and the constructor
        // clears those tags.
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.iv_arrow_left, 5);
        sViewsWithIds.put(R.id.rv_dates, 6);
        sViewsWithIds.put(R.id.iv_arrow_right, 7);
        sViewsWithIds.put(R.id.divider_days, 8);
        sViewsWithIds.put(R.id.fl_workout_details_container, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout2;

    /**
     * -1 until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public WorkoutDatesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WorkoutDatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 carry binding objects for the includes, cast to ToolbarBinding and
        // NetworkErrorLayoutBinding rather than to views.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[1], (View) bindings[8], (FrameLayout) bindings[9], (ImageView) bindings[5], (ImageView) bindings[7], (NetworkErrorLayoutBinding) bindings[4], (View) bindings[2], (RecyclerView) bindings[6], (ToolbarBinding) bindings[3]);
        this.rootLayout.setTag(null);
        // Slot 0, the outer LinearLayout, is held in this class; the rootLayout whose tag is
        // cleared above is the base's field.
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 15 is handled. A value that is not a Program fails the cast with
        // ClassCastException, and any other id returns false.
        if (15 == variableId) {
            setProgram((Program) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProgram(@Nullable Program Program) {
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both includes run on every pass, after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
        ViewDataBinding.executeBindingsOn(errorLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        // A pending error layout keeps the whole binding pending, just as the toolbar does.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidating the includes here keeps a full refresh from leaving the toolbar or error
        // views stale.
        toolbarLayout.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
