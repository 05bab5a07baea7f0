/*
 * Holds typed references to a floating action button and its ConstraintLayout parent, exposed as
 * fab and container. The protected constructor forwards the root to ViewDataBinding before storing
 * them.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FloatingButtonLayoutBinding extends ViewDataBinding {

  public final FloatingActionButton fab;

  public final ConstraintLayout container;

  protected FloatingButtonLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      FloatingActionButton fab, FrameLayout fabWrapper, ConstraintLayout fabParent) {
    super(bindingComponent, root, localFieldCount);
    this.fab = fab;
    // container is the fabParent argument, not the fabWrapper FrameLayout.
    this.container = fabParent;
  }
}
