/*
 * Abstract binding for a LinearLayout that holds a fragment container and an included toolbar
 * layout, exposed as root and toolbarBinding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ToolbarBinding toolbarBinding;

    protected ContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull LinearLayout rootLayout, @NonNull FrameLayout containerFragment,
        @NonNull ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = rootLayout;
        this.toolbarBinding = toolbar;
        // Registers the toolbar as a child binding, so any rebind it requests is routed through
        // this parent.
        setContainedBinding(this.toolbarBinding);
    }
}
