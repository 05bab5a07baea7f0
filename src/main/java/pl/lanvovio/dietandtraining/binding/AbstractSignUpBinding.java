/*
 * Base class for the sign-up form binding. The form has name, email and password inputs with their
 * TextInputLayouts and error labels, a form-wide auth error label, a terms checkbox with its text,
 * two buttons, a progress indicator and a toolbar. The constructor takes 25 views from a subclass,
 * registers with ViewDataBinding and stores 17 of them as public final fields. Argument order must
 * match the subclass exactly, because many neighbouring parameters share a type and a swap would
 * still compile.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.lanvovio.dietandtraining.ui.components.RotateLoading;

public abstract class AbstractSignUpBinding extends ViewDataBinding {
    /**
     * Form-wide error label, separate from the per-field error labels declared below.
     */
    public final TextView authErrorLabel;
    public final View clientButton;
    public final Button facebookButton;
    public final Button signUpButton;
    public final CheckBox termsCheckBox;
    public final TextView termsText;
    public final TextView emailErrorLabel;
    /**
     * The inputs, their wrapping layouts and their error labels come in parallel sets of three:
     * name, email and password.
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText nameInput;
    public final TextInputEditText passwordInput;
    public final TextInputLayout emailLayout;
    public final TextInputLayout nameLayout;
    public final TextInputLayout passwordLayout;
    public final TextView nameErrorLabel;
    public final TextView passwordErrorLabel;
    /**
     * Loading indicator of the app's own RotateLoading type, not a platform progress widget.
     */
    public final RotateLoading progressIndicator;
    public final Toolbar toolbar;

    /**
     * Parameters are not grouped by field. For example, the two auth error spacers sit between
     * authErrorLabel and clientButton, and the three inputs come before their three layouts.
     */
    protected AbstractSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView authErrorLabel, 
        Space authErrorLabelBottomSpace, 
        Space authErrorLabelTopSpace, 
        View clientButton, 
        Button facebookButton, 
        Button signUpButton, 
        CheckBox termsCheckBox, 
        TextView termsText, 
        FrameLayout contentLayout, 
        TextView divider, 
        TextView emailErrorLabel, 
        Space emailErrorLabelBottomSpace, 
        TextInputEditText emailInput, 
        TextInputEditText nameInput, 
        TextInputEditText passwordInput, 
        TextInputLayout emailLayout, 
        TextInputLayout nameLayout, 
        TextInputLayout passwordLayout, 
        TextView nameErrorLabel, 
        Space nameErrorLabelBottomSpace, 
        TextView passwordErrorLabel, 
        RotateLoading progressIndicator, 
        ScrollView scrollView, 
        TextView titleView, 
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authErrorLabel = authErrorLabel;
        this.clientButton = clientButton;
        this.facebookButton = facebookButton;
        this.signUpButton = signUpButton;
        this.termsCheckBox = termsCheckBox;
        this.termsText = termsText;
        this.emailErrorLabel = emailErrorLabel;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.nameLayout = nameLayout;
        this.passwordLayout = passwordLayout;
        this.nameErrorLabel = nameErrorLabel;
        this.passwordErrorLabel = passwordErrorLabel;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
    }
}
