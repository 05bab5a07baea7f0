/*
 * Binds the fragment container screen. It has no variables of its own and holds one included
 * toolbar binding. Construction maps four slots, tags the views and requests a first pass. Every
 * invalidation, pending check and binding pass here is passed on to the toolbar as well, so the
 * parent and the child stay in step.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class FragmentContainerBindingImpl extends FragmentContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Four slots: the root LinearLayout (0), the container FrameLayout (1), the toolbar's
        // child binding (2) and the view found by fl_container (3).
        includes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar include sits inside the view in slot 1. mapBindings puts its child binding,
        // inflated from layout_toolbar, into slot 2.
        includes.setIncludes(1
            , new String[] {"layout_toolbar"}
            , new int[] {2}
            , new int[] {R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fl_container, 3);
    }
    // views
    private final LinearLayout root;

    public FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 here matches the single included binding.
        super(bindingComponent, root, 1
            , (FragmentContainerView) bindings[3]
            , (FrameLayout) bindings[1]
            , (ToolbarBinding) bindings[2]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Clears the layout tag on the container as well as the root, since both were tagged views
        // in slots 0 and 1.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; bit 0 is left clear here.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar in the same call, so a full rebind of this screen also refreshes
        // the included toolbar.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, a pending pass in the toolbar still counts as pending
        // here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run right after this binding resets its own flags. With
        // nothing of its own to bind, that call is the whole pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
