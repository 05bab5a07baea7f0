/*
 * Abstract base for checkable item bindings. It exposes the ConstraintLayout root to subclasses
 * and callers, and passes the root view and local field count on to ViewDataBinding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCheckableItemBinding extends ViewDataBinding {

	// views
	public final ConstraintLayout rootLayout;

	protected BaseCheckableItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView ivCheck, ImageView ivIcon) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
	}

}
