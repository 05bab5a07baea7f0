/*
 * Abstract base for bindings whose root is a FrameLayout, exposed as a public final field that the
 * constructor sets once.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {

	// views
	public final FrameLayout rootFrame;

	protected BaseFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootFrame) {
		super(bindingComponent, root, localFieldCount);
		this.rootFrame = rootFrame;
	}

}
