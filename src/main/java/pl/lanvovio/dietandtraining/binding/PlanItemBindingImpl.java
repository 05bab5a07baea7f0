/*
 * Binds a product row in a diet plan: it locates the root layout, five text views and a divider in
 * an inflated view and hands them to AbstractProductPlanItemBinding. The binding declares no
 * variables and observes nothing, so a binding pass only clears a single dirty flag. invalidateAll
 * sets that flag and asks for a rebind, executeBindings clears it under the object's lock, and
 * hasPendingBindings reports whether it is still set.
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
 * Binds a product row: calories, carbohydrates, fat, protein and weight texts with a divider. No variables.
 */
public class PlanItemBindingImpl extends AbstractProductPlanItemBinding {

    /**
     * Null because this layout pulls in no other layouts through include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with an id are listed here; the root and the five texts are found by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        // The divider goes to slot 6 of the bindings array, after the root (0) and the five texts
        // (1 to 5).
        sViewsWithIds.put(R.id.divider, 6);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so a new binding counts as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PlanItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 for the root, 1 to 5 for the texts, 6 for the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange is
        // never needed to trigger work.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (View) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, so the view does not keep that
        // marker.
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
        // Reads and resets the flags in one locked step, so an invalidateAll on another thread
        // lands either before the reset or in the next pass.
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
            // Sets only the single bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
