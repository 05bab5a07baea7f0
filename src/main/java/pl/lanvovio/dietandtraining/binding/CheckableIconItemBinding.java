/*
 * Binding for a checkable icon item with a ConstraintLayout root, two image views and no bound
 * variables. The root is found by tag and the two images by id, and all three are handed to the
 * base class. No pass ever writes a view, so the dirty flag only reports whether a rebind is
 * pending.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class CheckableIconItemBinding extends BaseCheckableItemBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps view ids to slots in the bindings array: the icon to slot 1 and the check mark to slot
	 * 2, with slot 0 holding the root.
	 */
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.ivIcon, 1);
		viewsWithIds.put(R.id.ivCheck, 2);
	}

	private long dirtyFlags = -1;

	public CheckableIconItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private CheckableIconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 goes to the ivCheck parameter and slot 1 to ivIcon, matching the id map above.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1]
		);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Every variable id is reported as set and nothing is stored, since this layout declares
		// no variables.
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The pass only resets the pending flag; no view is written.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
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
