/*
 * Binds view_toast for ViewToastBinding: mapBindings fills two slots, the root LinearLayout and
 * the text, and passes both to the base class. There are no variables or observed fields, so a
 * binding pass only clears the one dirty flag that invalidateAll sets.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

/**
 * Binds view_toast: the root (id toast_layout_root) and the text. No variables.
 */
public class ViewToastBinding2 extends ViewToastBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text is matched by id into slot 1; the root at slot 0 is found by its binding tag.
        sViewsWithIds.put(R.id.toastText, 1);
    }


    /**
     * Starts with every bit set, so the toast counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ViewToastBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewToastBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout from slot 0 becomes toastLayout in the base class.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (TextView) bindings[1]);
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
        synchronized (this) {
            // The cleared flags are all this pass has to handle.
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
            // Sets the single flag in use and then schedules a pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
