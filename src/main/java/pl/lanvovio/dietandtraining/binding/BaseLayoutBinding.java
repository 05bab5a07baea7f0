/*
 * An abstract data-binding base for a layout that includes a toolbar layout; it exposes the
 * toolbar's binding and registers it as a child binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
  public final ToolbarBinding layoutToolbar;

  protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ToolbarBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    // Makes this binding the container of the toolbar binding, so the toolbar's rebind requests go
    // through this parent.
    setContainedBinding(layoutToolbar);
  }
}
