/*
 * Concrete binding for an icon-and-title list row built on IconTextBinding. mapBindings fills four
 * slots: clContent, ivIcon and tvTitle go to slots 1 to 3 and the root to slot 0. Variable id 5 is
 * routed to setItem after a TrainingExerciseEquipment cast, and any other id is reported as not
 * set. Binding passes only reset the dirty bits.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.training.exercise.TrainingExerciseEquipment;

public class IconTitleItemBinding extends IconTextBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.clContent, 1);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.ivIcon, 2);
        viewIndexById.put(pl.com.ewadabrowska.post.dieta.odchudzanie.R.id.tvTitle, 3);
    }

    private long dirtyBits = -1L;

    public IconTitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIndexById));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of another type under id 5 fails the cast with a ClassCastException; a null
        // passes the cast.
        if (5 == variableId) {
            setItem((TrainingExerciseEquipment) variable);
        } else {
            variableSet = false;
        }
        // Returning false lets the caller see that the id is not handled here.
        return variableSet;
    }
    public void setItem(TrainingExerciseEquipment item) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyBits = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until the next executeBindings
            // clears it.
            dirtyBits = 2L;
        }
        requestRebind();
    }

    
    private IconTitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The first and third arguments are both ConstraintLayouts, from slot 1 and slot 0, so
        // swapping them would compile; keep them in step with the superclass parameter order.
        super(bindingComponent, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the lookup tag on the resolved view before setRootTag attaches this binding to
        // the root.
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
