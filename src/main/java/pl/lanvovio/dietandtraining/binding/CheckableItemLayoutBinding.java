/*
 * Holds typed references to a checkable item's views: a CheckableFrameLayout and its title
 * TextView. The protected constructor forwards the root to ViewDataBinding and stores both views,
 * which a concrete subclass supplies.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.lanvovio.dietandtraining.core.common.CheckableFrameLayout;

public abstract class CheckableItemLayoutBinding extends ViewDataBinding {

  public final CheckableFrameLayout checkableLayout;

  public final TextView titleText;

  protected CheckableItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      CheckableFrameLayout checkable, TextView tvText) {
    super(bindingComponent, root, localFieldCount);
    this.checkableLayout = checkable;
    this.titleText = tvText;
  }
}
