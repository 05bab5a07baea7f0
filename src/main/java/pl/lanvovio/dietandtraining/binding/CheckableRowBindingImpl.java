/*
 * Binds a row layout whose root is a CheckableFrameLayout holding one id-mapped TextView, and
 * exposes both through the CheckableItemLayoutBinding base. The constructor locates the views and
 * then calls invalidateAll to schedule a pass. The layout has no variables or observables, so
 * executeBindings only clears the dirty flag that hasPendingBindings reads.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.common.CheckableFrameLayout;

public class CheckableRowBindingImpl extends CheckableItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // the two views need an array of size 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_row_value, 1);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     * The field is initialised before the constructor body runs, where invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public CheckableRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CheckableRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The CheckableFrameLayout in slot 0 is the root itself; if the layout's root is another
        // type, this cast throws ClassCastException.
        super(bindingComponent, root, 0, (CheckableFrameLayout) bindings[0], (TextView) bindings[1]);
        // Clears the plain tag on the root once mapBindings has located it.
        this.checkableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout holds no variables, so nothing is stored and any id returns true.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
