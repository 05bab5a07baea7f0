/*
 * Abstract base for the menu screen binding that exposes the screen's views as public final
 * fields. A subclass resolves the views from its inflated layout and passes them to the
 * constructor. The included toolbar binding is registered as a child, so its rebinds run under
 * this binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuBaseBinding extends ViewDataBinding {
  // Views
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout badgeLayout;

  /**
   * Binding for an included toolbar layout rather than a plain view; its views are reached through
   * its own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView versionText;

  protected MenuBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, NestedScrollView scrollView, LinearLayout topContainer,
      LinearLayout bottomContainer, View divider, RecyclerView recyclerView,
      RelativeLayout badgeLayout, ToolbarBinding toolbarBinding, TextView headerText,
      TextView subtitleText, TextView versionText) {
    // localFieldCount tells the base how many observable fields the subclass will track.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.badgeLayout = badgeLayout;
    this.toolbarBinding = toolbarBinding;
    // Registers the toolbar binding as a child so its rebind requests go through this binding and
    // run inside its binding pass.
    setContainedBinding(this.toolbarBinding);
    this.headerText = headerText;
    this.versionText = versionText;
  }
}
