/*
 * Abstract base for date item bindings. It exposes the CheckableFrameLayout root as a public final
 * field, set once in the constructor after the root view and local field count are handed to
 * ViewDataBinding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.core.common.CheckableFrameLayout;

public abstract class BaseDateItemBinding extends ViewDataBinding {

	// views
	public final CheckableFrameLayout checkableFrame;

	protected BaseDateItemBinding(Object bindingComponent, View root, int localFieldCount, CheckableFrameLayout checkableFrame, TextView tvDate) {
		super(bindingComponent, root, localFieldCount);
		this.checkableFrame = checkableFrame;
	}

}
