/*
 * A concrete binding for the error layout that has no variables of its own; all real binding work
 * belongs to the included network-error binding. Executing or invalidating this binding always
 * does the same to the child, and it reports pending work if either one is dirty.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ErrorLayoutBindingImpl extends ErrorLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // The view array has four slots: 0 for the root, 1 for progress, 2 for the included
        // network-error layout and 3 for the container.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // Tells mapBindings that the view in slot 0 includes layout_network_error and that the
        // included binding belongs in slot 2.
        includedLayouts.setIncludes(0, new String[]{"layout_network_error"}, new int[]{2}, new int[]{R.layout.layout_network_error});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.progress, 1);
        viewIdMap.put(R.id.fl_container, 3);
    }

    /**
     * Starts with every bit set, so the binding is pending until its first execution.
     */
    private long dirtyFlags = -1;

    public ErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View contentView) {
        this(bindingComponent, contentView, mapBindings(bindingComponent, contentView, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the child's pending bindings right after clearing this one's flags, because the
        // child holds all the bound content.
        executeBindingsOn(networkErrorLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This check sits outside the lock; a clean parent still reports pending work while the
        // child is dirty.
        if (networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 only marks this binding as dirty; executeBindings clears the whole value
            // without testing any bit.
            dirtyFlags = 2;
        }
        // The child is invalidated too, so both bindings refresh together on the next pass.
        networkErrorLayout.invalidateAll();
        requestRebind();
    }

    private ErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Passes a local field count of 1. The casts depend on the slot order that the static maps
        // set up, so changing an id or an include means updating them together.
        super(bindingComponent, root, 1
                , (ConstraintLayout) objects[0]
                , (FrameLayout) objects[3]
                , (NetworkErrorLayoutBinding) objects[2]
                , (View) objects[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
