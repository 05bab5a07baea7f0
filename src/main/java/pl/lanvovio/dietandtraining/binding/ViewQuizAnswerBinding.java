/*
 * Binds a quiz answer view: mapBindings fills three slots, and the constructor passes the
 * checkable root frame, a separator and the radio button to CheckableBaseBinding. There are no
 * variables or observed fields, so the dirty flag is the only state. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.common.CheckableFrameLayout;

/**
 * Binds a quiz answer: the checkable frame, a separator and the radio button. No variables.
 */
public class ViewQuizAnswerBinding extends CheckableBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the radio button is matched by id, at slot 2; the root and the separator at slot 1
        // are found by their binding tags.
        sViewsWithIds.put(R.id.rb_answer, 2);
    }


    /**
     * Starts with every bit set, so the view counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ViewQuizAnswerBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root frame, 1 for the separator, 2 for the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewQuizAnswerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the CheckableFrameLayout, so the base binding gets it from slot 0
        // rather than a separate child.
        super(bindingComponent, root, 0,
                (CheckableFrameLayout) bindings[0],
                (View) bindings[1],
                (RadioButton) bindings[2]);
        // Ties this binding to the root view so the library can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags together under the lock.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
