/*
 * Abstract binding for an icon-and-title row that exposes only the inner content ConstraintLayout.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Of the four views passed in, only layoutContent is kept, as contentLayout; the outer
     * container, the icon and the title are not stored.
     */
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ConstraintLayout container, @NonNull ImageView iconView,
        @NonNull ConstraintLayout layoutContent, @NonNull TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = layoutContent;
    }
}
