/*
 * Abstract base for the toolbar layout's binding that exposes its title, toolbar, container and
 * logo as public fields. Subclasses implement setShowBackButton, which stores a Boolean in
 * showBackButton for their binding pass to read. Other bindings embed it as an included layout and
 * register it as a child.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout toolbarContainer;
    @NonNull
    public final ImageView logoView;

    protected ToolbarBinding(Object component, View root, int localFieldCount
            , TextView titleView
            , Toolbar toolbar
            , FrameLayout toolbarContainer
            , ImageView logoView
    ) {
        // localFieldCount is the number of observable fields the concrete subclass tracks.
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.logoView = logoView;
    }
    /**
     * Takes a boxed Boolean, so null is a possible value alongside true and false.
     */
    public abstract void setShowBackButton(@Nullable Boolean ShowBackButton);

    // variables
    protected Boolean showBackButton;
}
