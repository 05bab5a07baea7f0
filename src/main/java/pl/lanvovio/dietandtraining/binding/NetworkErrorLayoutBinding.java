/*
 * An abstract data-binding base for the network-error layout. Of the image, retry button, title
 * and error text it receives, it keeps only the retry button as a public field.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class NetworkErrorLayoutBinding extends ViewDataBinding {
  public final MaterialButton retryButton;

  protected NetworkErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorImage, MaterialButton retryButton, MaterialTextView titleText,
      MaterialTextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The other views passed in are not stored, so they cannot be reached through this binding.
    this.retryButton = retryButton;
  }
}
