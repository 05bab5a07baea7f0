/*
 * Abstract base for dialog bindings, exposing the two buttons, the icon and the title and message
 * texts as public final fields. Subclasses pass the views they resolved to the constructor. The
 * constructor assigns each view once, after passing the root view and local field count to
 * ViewDataBinding, so callers can wire clicks and text without looking views up.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class BaseDialogBinding extends ViewDataBinding {

	// views
	public final MaterialButton positiveButton;
	public final MaterialButton negativeButton;
	public final ImageView iconView;
	public final MaterialTextView titleView;
	public final MaterialTextView messageView;

	protected BaseDialogBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton positiveButton, MaterialButton negativeButton, ImageView iconView, MaterialTextView titleView, MaterialTextView messageView) {
		super(bindingComponent, root, localFieldCount);
		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		this.iconView = iconView;
		this.titleView = titleView;
		this.messageView = messageView;
	}

}
