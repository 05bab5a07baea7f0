/*
 * Base binding for the connect dialog layout. It holds final references to the connect button, the
 * close icon and the subtitle text, which a concrete subclass locates in the inflated views and
 * passes in.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ConnectDialogBinding extends ViewDataBinding {
  public final MaterialButton connectButton;

  public final ImageView closeButton;

  public final MaterialTextView subtitleText;

  /**
   * The ViewDataBinding constructor must run first. Only the connect button, close icon and
   * subtitle are kept as fields, so callers reach the other views through the root.
   */
  protected ConnectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton connectButton, ImageView closeButton, LinearLayout logoContainer,
      MaterialTextView subtitleText, MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = connectButton;
    this.closeButton = closeButton;
    this.subtitleText = subtitleText;
  }
}
