/*
 * An abstract data-binding base for a layout with a root ConstraintLayout, a container, a progress
 * view and an included network-error layout; it keeps only the root and the network-error binding
 * as fields.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final NetworkErrorLayoutBinding networkErrorLayout;

  protected ErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout flContainer,
      NetworkErrorLayoutBinding networkErrorLayout, View progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.networkErrorLayout = networkErrorLayout;
    // Makes this binding the parent of the included network-error binding, so the child's rebind
    // requests are routed through this one.
    setContainedBinding(networkErrorLayout);
  }
}
