/*
 * Base binding for a single-image layout. It exposes the ImageView and a protected
 * TrainingProgramTag model slot that the subclass fills through its setter.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.program.info.TrainingProgramTag;

public abstract class ImageBinding extends ViewDataBinding {
  /**
   * This is the model the subclass's executeBindings reads the icon from. It may be null.
   */
  protected TrainingProgramTag mModel;

  public final ImageView image;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
