/*
 * Abstract binding for the registration text input that exposes the EditText, the password toggle,
 * the label and the error text. Its static factories inflate
 * R.layout.view_editext_errorable_register. The three-argument inflate supplies the default
 * binding component and delegates to the four-argument one.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public abstract class ErrorableRegisterBinding extends ViewDataBinding {
    @NonNull
    public final EditText input;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView errorText;

    protected ErrorableRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull EditText input, @NonNull ImageView passwordToggle, @NonNull TextView error,
        @NonNull TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.passwordToggle = passwordToggle;
        // The label and error parameters are stored as labelText and errorText. The argument list
        // passes error before label, so callers must follow that order.
        this.labelText = label;
        this.errorText = error;
    }
    @NonNull
    public static ErrorableRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ErrorableRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic, and its result is cast to ErrorableRegisterBinding at this
        // return. If the layout were bound to some other class, the cast would fail with a
        // ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_editext_errorable_register, root, attachToRoot, component);
    }
}
