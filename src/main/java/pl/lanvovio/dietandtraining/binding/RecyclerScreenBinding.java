/*
 * Gives a list screen access to its toolbar, list, no-internet block, retry button and empty-list
 * text. The toolbar is its own nested binding and is registered as contained at construction, so a
 * subclass can drive its updates together with this one's.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Base for a toolbar over a list, with a no-internet state (retry button) and an empty-list text.
 */
public abstract class RecyclerScreenBinding extends ViewDataBinding {

    /**
     * A nested binding for the included toolbar layout, not a plain view.
     */
    public final ToolbarBinding toolbarLayout;

    public final RecyclerView recyclerView;

    public final LinearLayout noIntenrnetState;

    public final MaterialButton refreshButton;

    public final TextView textNoContent;

    protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarBinding toolbarLayout,
            RecyclerView recyclerView,
            LinearLayout noIntenrnetState,
            MaterialButton refreshButton,
            TextView textNoContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        // Registers the toolbar binding as a child right away, before any subclass code runs.
        setContainedBinding(this.toolbarLayout);
        this.recyclerView = recyclerView;
        this.noIntenrnetState = noIntenrnetState;
        this.refreshButton = refreshButton;
        this.textNoContent = textNoContent;
    }
}
