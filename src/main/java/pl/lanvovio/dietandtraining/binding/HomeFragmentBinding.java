/*
 * Binding for the home screen. It resolves thirteen view slots, two of which are included layouts
 * for the toolbar and the network error view, and passes them to HomeContentBinding. It binds no
 * variables of its own. Rebinding, pending checks and invalidation are forwarded to both included
 * bindings, so a call on this parent also reaches the toolbar and error layouts.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.ui.components.TopCropImageView;

public class HomeFragmentBinding extends HomeContentBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Thirteen slots match the count given to mapBindings below; slot 0 is the root that holds
        // both includes.
        includes = new ViewDataBinding.IncludedLayouts(13);
        // The toolbar layout fills slot 2 and the network error layout fills slot 3, and each is
        // resolved as its own binding object.
        includes.setIncludes(0, new String[]{"layout_toolbar", "layout_network_error"}, new int[]{2, 3}, new int[]{R.layout.layout_toolbar, R.layout.layout_network_error});
        viewsWithIds = new SparseIntArray();
        // Ids fill the remaining slots, 1 and 4 through 12.
        viewsWithIds.put(R.id.view_progress, 1);
        viewsWithIds.put(R.id.nsv_content, 4);
        viewsWithIds.put(R.id.cl_content, 5);
        viewsWithIds.put(R.id.cl_active_program, 6);
        viewsWithIds.put(R.id.iv_active_program, 7);
        viewsWithIds.put(R.id.view_highlight, 8);
        viewsWithIds.put(R.id.tv_active_program_header, 9);
        viewsWithIds.put(R.id.gl_active_program_upper_lock, 10);
        viewsWithIds.put(R.id.fab_active_program, 11);
        viewsWithIds.put(R.id.rv_categories, 12);
    }

    private long dirtyFlags = -1;

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, and onFieldChange ignores both.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[11]
                , (Guideline) bindings[10]
                , (TopCropImageView) bindings[7]
                , (NetworkErrorLayoutBinding) bindings[3]
                , (NestedScrollView) bindings[4]
                , (RecyclerView) bindings[12]
                , (ToolbarBinding) bindings[2]
                , (MaterialTextView) bindings[9]
                , (ImageView) bindings[8]
                , (View) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs any pending bindings of both includes in the same pass, toolbar first.
        ViewDataBinding.executeBindingsOn(toolbarLayout);
        ViewDataBinding.executeBindingsOn(networkErrorLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if it or either include still has work, so a caller waiting
        // for a settled layout also waits for the children.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x4 and clears every other bit of this binding's flags.
            dirtyFlags = 0x4L;
        }
        // Invalidation cascades, so both includes rebind along with the parent.
        toolbarLayout.invalidateAll();
        networkErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
