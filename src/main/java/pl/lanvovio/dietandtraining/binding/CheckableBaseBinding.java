/*
 * Abstract data-binding base for a checkable row; the constructor forwards component, root and
 * field count to ViewDataBinding and publishes only the CheckableFrameLayout.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.core.common.CheckableFrameLayout;

public abstract class CheckableBaseBinding extends ViewDataBinding {

    /**
     * Fixed at construction from the subclass's argument.
     */
    public final CheckableFrameLayout checkableFrame;

    protected CheckableBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckableFrameLayout checkableFrame
            , View separator
            , RadioButton checkableRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkableFrame = checkableFrame;
    }

}
