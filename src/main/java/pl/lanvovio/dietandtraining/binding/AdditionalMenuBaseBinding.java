/*
 * Abstract base for a data binding that holds an AdditionalMenu variable for subclasses to read
 * when they bind their views.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu;

public abstract class AdditionalMenuBaseBinding extends ViewDataBinding {
  // variables
  protected AdditionalMenu additionalMenu;

  protected AdditionalMenuBaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
