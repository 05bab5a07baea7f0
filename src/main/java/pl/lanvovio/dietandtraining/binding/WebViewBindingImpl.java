/*
 * Binds the web view screen, which has no variables of its own. A static table maps six slots: the
 * outer LinearLayout, an inner ConstraintLayout, the toolbar and network error include bindings,
 * and the web view and progress bar found by id. Invalidation, pending checks and binding passes
 * run on this binding first and then on the toolbar and network error children in that order.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class WebViewBindingImpl extends WebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Six slots: the outer root (0), the inner ConstraintLayout (1), the toolbar binding (2),
        // the network error binding (3), the web view (4) and the progress bar (5).
        includes = new ViewDataBinding.IncludedLayouts(6);
        // The toolbar include is a child of the outer view in slot 0.
        includes.setIncludes(0
            , new String[] {"layout_toolbar"}
            , new int[] {2}
            , new int[] {R.layout.layout_toolbar});
        // The network error include is nested inside the ConstraintLayout in slot 1, not under the
        // outer root.
        includes.setIncludes(1
            , new String[] {"layout_network_error"}
            , new int[] {3}
            , new int[] {R.layout.layout_network_error});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.awv_container, 4);
        viewsWithIds.put(R.id.progress_bar, 5);
    }
    // views
    private final LinearLayout root2;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two included bindings.
        super(bindingComponent, root, 2
            , (AdvancedWebView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (NetworkErrorLayoutBinding) bindings[3]
            , (ProgressBar) bindings[5]
            , (ToolbarBinding) bindings[2]
            );
        // Clears the tag on the inner ConstraintLayout the base class stored as root, then on the
        // outer layout in slot 0.
        this.root.setTag(null);
        this.root2 = (LinearLayout) bindings[0];
        this.root2.setTag(null);
        // This root is the constructor's View parameter, which shadows the inherited field, so the
        // binding is recorded on the inflated root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; bits 0 and 1 stay clear.
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated as well, so a full rebind refreshes the toolbar and the
        // error layout.
        this.toolbar.invalidateAll();
        this.networkError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in either child makes this binding report pending, even when its own
        // flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (networkError.hasPendingBindings()) {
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
        // The children's passes run after this binding clears its flags, toolbar first and then
        // network error.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(networkError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
