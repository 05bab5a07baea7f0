/*
 * Holds the root layout and message text of a custom toast view so a subclass can fill them and
 * callers can reach them directly.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the custom toast: its root layout and its text.
 */
public abstract class ViewToastBinding extends ViewDataBinding {

    public final LinearLayout toastLayout;

    public final TextView toastText;

    /**
     * Stores the references it is given; looking the views up is left to the subclass.
     */
    protected ViewToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout toastLayout,
            TextView toastText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toastLayout = toastLayout;
        this.toastText = toastText;
    }
}
