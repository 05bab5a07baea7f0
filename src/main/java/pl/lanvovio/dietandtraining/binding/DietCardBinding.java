package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the error card included in the workout screen.
 */
public abstract class DietCardBinding extends ViewDataBinding {

    protected DietCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
