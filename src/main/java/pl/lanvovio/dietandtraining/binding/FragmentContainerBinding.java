/*
 * Base binding for a screen that wraps a fragment container. It exposes the FrameLayout container
 * and the nested binding of the included toolbar. The FragmentContainerView parameter is accepted
 * but not kept as a field.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ToolbarBinding toolbar;

  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, FrameLayout container, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    // Makes this binding the toolbar's container, so the toolbar's own rebind requests are routed
    // through this binding.
    setContainedBinding(this.toolbar);
  }
}
