/*
 * Abstract binding for a screen with a RecyclerView under an included toolbar; only the toolbar's
 * own binding is exposed.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding toolbarBinding;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull RecyclerView list, @NonNull ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbar;
        // Registering the toolbar as a child routes its rebind requests through this binding; the
        // RecyclerView itself is not stored.
        setContainedBinding(this.toolbarBinding);
    }
}
