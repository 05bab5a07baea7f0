/*
 * Binds fragment_messages: mapBindings walks the inflated tree, fills six slots from the include
 * table and the id table, and the constructor hands the views and the nested toolbar binding to
 * RecyclerScreenBinding. The binding has no variables, so a binding pass only clears its own flag
 * and then runs the toolbar binding's pending work. invalidateAll marks both this binding and the
 * toolbar dirty, and hasPendingBindings checks both, so the two stay in step.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

/**
 * Binds fragment_messages: the toolbar include, the list, the no-internet state and the empty text. No variables.
 */
public class RecyclerScreenBindingImpl extends RecyclerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for six slots, the same count mapBindings receives below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The layout_toolbar include sits under the root (index 0) and its binding goes to slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The list, the no-internet block, the retry button and the empty text take slots 2 to 5.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.no_intenrnet_state, 3);
        sViewsWithIds.put(R.id.refresh_button, 4);
        sViewsWithIds.put(R.id.text_no_content, 5);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the screen counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order has to match the slot numbers set in the static tables, or the casts fail
        // at runtime.
        super(bindingComponent, root, 1,
                (ToolbarBinding) bindings[1],
                (RecyclerView) bindings[2],
                (LinearLayout) bindings[3],
                (MaterialButton) bindings[4],
                (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root LinearLayout.
        this.mboundView0.setTag(null);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar is bound after this binding's flags are cleared; without this call its own
        // pending changes would not be applied in this pass.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for the whole screen, even when this
        // binding's flag is clear.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the toolbar first so the single rebind requested next covers both bindings.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
