/*
 * Abstract binding for a layout rooted at a ConstraintLayout: it forwards the binding component,
 * root and local field count to ViewDataBinding and keeps the root layout as a public field.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImageBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    protected ConstraintImageBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView imgCircle) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;

    }

}
