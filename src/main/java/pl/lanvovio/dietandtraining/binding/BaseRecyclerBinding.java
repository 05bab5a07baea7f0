/*
 * Abstract base for screens that show a RecyclerView together with an included toolbar binding,
 * exposing both as public final fields.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbarLayout;

    protected BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount, View progress, RecyclerView recyclerView, ToolbarBinding toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
        // Registers the toolbar binding as a child, so that its rebind requests are routed through
        // this parent binding.
        setContainedBinding(this.toolbarLayout);
    }

}
