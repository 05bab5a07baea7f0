/*
 * Binding for an error view with a root LinearLayout and a refresh button, built on
 * WebviewErrorBinding. It binds no variables. The button is located by id and handed to the base
 * class, which makes it public.
 */
package pl.lanvovio.dietandtraining.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public class RefreshErrorBinding extends WebviewErrorBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// The refresh button fills slot 1; slot 0 is the root, found by tag.
		viewsWithIds.put(R.id.refresh_button, 1);
	}

	/**
	 * All bits stay set until invalidateAll narrows the flag to 0x1.
	 */
	private long dirtyFlags = -1;

	public RefreshErrorBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}

	private RefreshErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (LinearLayout) bindings[0], (MaterialButton) bindings[1]);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Reports any id as handled without storing a value.
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Clearing the flag under the lock is the whole pass.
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
