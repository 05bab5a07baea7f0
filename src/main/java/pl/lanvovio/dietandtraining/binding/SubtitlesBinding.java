/*
 * Base binding for a layout with a button, a root layout, back and forward image buttons and an
 * icon. The constructor keeps those five views as fields; the plain view parameter is not stored.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SubtitlesBinding extends ViewDataBinding {
  public final MaterialButton button;

  /**
   * This is a ConstraintLayout passed in by the subclass. It is separate from the _root handed to
   * the superclass.
   */
  public final ConstraintLayout root;

  public final ImageButton backButton;

  public final ImageButton forwardButton;

  public final ImageView icon;

  protected SubtitlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, ConstraintLayout root, ImageButton backButton,
      ImageButton forwardButton, ImageView icon, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.root = root;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.icon = icon;
  }
}
