/*
 * Abstract binding that exposes a payment layout's button, radio group and title view as public
 * final fields. The constructor sets them once, after ViewDataBinding receives the component, root
 * and local field count.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PaymentMethodBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final RadioGroup radioGroup;

    public final TextView title;

    protected PaymentMethodBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton button, RadioGroup radioGroup, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.radioGroup = radioGroup;
        this.title = title;
    }
}
