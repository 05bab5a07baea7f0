/*
 * Abstract base for the web view error layout, exposing its root and refresh button. Its static
 * factories inflate that layout through the data binding library and return the binding that was
 * created.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public abstract class WebviewErrorBinding extends ViewDataBinding {

	// views
	public final LinearLayout rootLayout;
	public final MaterialButton refreshButton;

	protected WebviewErrorBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, MaterialButton refreshButton) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.refreshButton = refreshButton;
	}

	public static WebviewErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component that is set on DataBindingUtil.
		return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static WebviewErrorBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// The cast assumes the binding created for layout_webview_error extends this class; if it
		// does not, a ClassCastException is thrown.
		return (WebviewErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_webview_error, root, attachToRoot, bindingComponent);
	}

}
