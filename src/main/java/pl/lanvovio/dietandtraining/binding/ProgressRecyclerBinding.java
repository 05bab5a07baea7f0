/*
 * Binds a screen with a root LinearLayout, a progress frame, a RecyclerView and an included
 * toolbar binding. It has no variables of its own. Binding, pending checks and invalidation also
 * reach the toolbar, so calls on this parent keep the toolbar in step.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class ProgressRecyclerBinding extends BaseRecyclerBinding {

	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewsWithIds;
	// views
	private final LinearLayout rootLayout;
	private final FrameLayout progressFrame;

	static {
		// Five slots: 0 is the root, 1 the progress frame, 2 the progress view, 3 the included
		// toolbar and 4 the recycler.
		includes = new ViewDataBinding.IncludedLayouts(5);
		// The toolbar include at slot 3 becomes a ToolbarBinding object rather than a plain view.
		includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.progress, 2);
		viewsWithIds.put(R.id.recycler_view, 4);
	}

	private long dirtyFlags = -1;

	public ProgressRecyclerBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
	}

	private ProgressRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field is declared, and onFieldChange ignores it.
		super(bindingComponent, root, 1
				, (View) bindings[2], (RecyclerView) bindings[4], (ToolbarBinding) bindings[3]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.progressFrame = (FrameLayout) bindings[1];
		this.progressFrame.setTag(null);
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
		// The toolbar's pending bindings run in the same pass as this one.
		ViewDataBinding.executeBindingsOn(toolbarLayout);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending if either this binding or the toolbar still has work.
		if (toolbarLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 marks a full invalidate. The toolbar is invalidated too, so both rebind on
			// the next pass.
			dirtyFlags = 0x2L;
		}
		toolbarLayout.invalidateAll();
		requestRebind();
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
