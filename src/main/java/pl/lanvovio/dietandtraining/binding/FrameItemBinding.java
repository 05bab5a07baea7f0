/*
 * Binding for a single FrameLayout with no variables. The root is found by tag, and a rebind only
 * resets the pending flag.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameItemBinding extends BaseFrameBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * With no id map and no includes, mapBindings fills a one-slot array with the tagged root.
	 */
	private static final SparseIntArray viewsWithIds = null;
	private long dirtyFlags = -1;

	public FrameItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
	}

	private FrameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
		this.rootFrame.setTag(null);
		setRootTag(root);
		// Sets flag 0x1 and requests a rebind, so hasPendingBindings stays true until the first
		// pass runs.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking and clearing the flag under the lock is the whole bind.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		// Returns true from construction until executeBindings clears the flag.
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
