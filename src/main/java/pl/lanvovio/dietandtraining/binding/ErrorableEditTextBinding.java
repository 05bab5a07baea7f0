/*
 * Abstract binding for an input field with a label, an error text, a password toggle and two
 * backgrounds. Its constructor receives all six views but keeps none of them as fields.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorableEditTextBinding extends ViewDataBinding {
    protected ErrorableEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView error, @NonNull EditText input, @NonNull TextView label,
        @NonNull View lineBackground, @NonNull ImageView passwordToggle,
        @NonNull ImageView roundedBackground) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
