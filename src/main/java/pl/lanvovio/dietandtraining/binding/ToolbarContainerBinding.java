/*
 * A concrete binding for a ConstraintLayout that includes the toolbar layout and holds a
 * FrameLayout container. It binds no variables itself; executing, invalidating and pending checks
 * all pass through to the included toolbar binding, so the two act as one unit. The constructor
 * reads a three-slot view array, untags the root and schedules the first bind.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ToolbarContainerBinding extends BaseLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // Three slots: 0 for the root, 1 for the included toolbar layout and 2 for the container
        // found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Tells mapBindings that the view in slot 0 includes layout_toolbar and that the toolbar's
        // binding goes to slot 1.
        includedLayouts.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fl_container, 2);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootView;

    public ToolbarContainerBinding(DataBindingComponent bindingComponent, View contentView) {
        this(bindingComponent, contentView, mapBindings(bindingComponent, contentView, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The toolbar binding is executed after this binding's flags are cleared, because all the
        // bound content is in the toolbar.
        executeBindingsOn(layoutToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Read outside the lock; a dirty toolbar alone makes the whole binding pending.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The toolbar is invalidated before the rebind request, so both refresh in the same pass.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    private ToolbarContainerBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The local field count of 1 and the slot casts must match the static maps; passing the
        // objects in a different order breaks the casts.
        super(bindingComponent, root, 1
                , (FrameLayout) objects[2]
                , (ToolbarBinding) objects[1]
        );
        this.rootView = (ConstraintLayout) objects[0];
        this.rootView.setTag(null);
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
