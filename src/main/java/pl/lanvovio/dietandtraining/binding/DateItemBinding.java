/*
 * Binding for a date item whose root is a CheckableFrameLayout holding one date TextView. It binds
 * no variables, so its dirty flag only tracks whether a rebind was requested. mapBindings finds
 * the root by tag and the text view by id, and both go to BaseDateItemBinding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.core.common.CheckableFrameLayout;

public class DateItemBinding extends BaseDateItemBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// The date text view is looked up by id into slot 1; slot 0 is the tagged root.
		viewsWithIds.put(R.id.tv_date, 1);
	}

	/**
	 * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
	 */
	private long dirtyFlags = -1;

	public DateItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}

	private DateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (CheckableFrameLayout) bindings[0], (TextView) bindings[1]);
		// Clears the tag that mapBindings used to find the root.
		this.checkableFrame.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables exist, so every id returns true and nothing is stored.
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Only resets the flag; no view is written.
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
