/*
 * Holds typed references to the views of an authentication form: title and subtitle texts, email
 * and password inputs with their wrapping layouts, an error text, positive and negative buttons, a
 * loading indicator, a scroll view and a toolbar. A concrete subclass finds these views and passes
 * them to the protected constructor. That constructor hands the root and the local-field count to
 * ViewDataBinding, then stores the views in public final fields. Callers read the fields directly
 * instead of searching the view tree, and the references stay fixed for the life of the binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.lanvovio.dietandtraining.ui.components.RotateLoading;

public abstract class AuthFormLayoutBinding extends ViewDataBinding {

  public final TextView title;

  public final View divider;

  public final Button positiveButton;

  public final Button negativeButton;

  public final TextView subtitle;

  public final LinearLayout container;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final TextView errorText;

  public final RotateLoading loadingIndicator;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  protected AuthFormLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView tvTitle, Space spaceTop, Space spaceBottom, View divider, Button btnPositive,
      Button btnNegative, FrameLayout buttonsLayout, @NonNull TextView errorEmail, TextView tvDesc,
      Space spaceBelow, LinearLayout container, @NonNull TextView errorPassword,
      @NonNull TextView tvSpaceBottom, TextInputEditText email, TextInputEditText password,
      TextInputLayout inputLayoutEmail, TextInputLayout inputLayoutPassword, TextView errorText,
      RotateLoading loadingIndicator, ScrollView scrollViewAuthorize,
      @NonNull TextView tvSpaceBottom2, Toolbar toolbar) {
    // The superclass must be set up first; it takes the optional binding component, the root view
    // and the number of observable local fields the subclass tracks.
    super(bindingComponent, root, localFieldCount);
    this.title = tvTitle;
    this.divider = divider;
    this.positiveButton = btnPositive;
    this.negativeButton = btnNegative;
    // The subtitle field is filled from the tvDesc argument, and scrollView below from
    // scrollViewAuthorize, so field and parameter names differ here.
    this.subtitle = tvDesc;
    this.container = container;
    this.emailInput = email;
    this.passwordInput = password;
    this.emailLayout = inputLayoutEmail;
    this.passwordLayout = inputLayoutPassword;
    this.errorText = errorText;
    this.loadingIndicator = loadingIndicator;
    this.scrollView = scrollViewAuthorize;
    this.toolbar = toolbar;
  }
}
