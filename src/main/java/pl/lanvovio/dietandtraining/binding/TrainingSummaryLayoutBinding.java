/*
 * Holds typed references for a training summary layout: a ConstraintLayout exposed as rootLayout,
 * plus two nested bindings, a NetworkErrorLayoutBinding and a ToolbarBinding. The protected
 * constructor stores these and registers each nested binding with setContainedBinding, which ties
 * it to this binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TrainingSummaryLayoutBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final NetworkErrorLayoutBinding errorLayout;

  public final ToolbarBinding toolbarLayout;

  protected TrainingSummaryLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout clEquipment, View divider, FrameLayout flProgress, ImageView ivClose,
      ImageView ivDay, NetworkErrorLayoutBinding errorLayout, View dividerEquipments,
      RecyclerView rvExercises, ToolbarBinding toolbarLayout) {
    super(bindingComponent, root, localFieldCount);
    // rootLayout comes from the clEquipment argument.
    this.rootLayout = clEquipment;
    this.errorLayout = errorLayout;
    // Each nested binding is registered right after it is stored, which makes this binding its
    // containing parent.
    setContainedBinding(errorLayout);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(toolbarLayout);
  }
}
