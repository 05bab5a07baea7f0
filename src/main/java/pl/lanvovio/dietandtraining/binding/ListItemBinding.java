/*
 * Base binding for a list item layout with a protected TrainingProgramTag model slot. The
 * LinearLayout parameter is not kept, so views are reached only through the binding's root.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.program.info.TrainingProgramTag;

public abstract class ListItemBinding extends ViewDataBinding {
  protected TrainingProgramTag mModel;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
