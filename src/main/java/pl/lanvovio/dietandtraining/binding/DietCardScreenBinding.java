/*
 * Base binding for the diet card screen. It keeps final references to the header and content
 * layouts, the buttons row, the title, and two nested bindings for included layouts. It also holds
 * a protected ScreenPresenter model slot.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.lanvovio.dietandtraining.core.common.ProgressButton;
import pl.lanvovio.dietandtraining.presentation.training.program.details.ScreenPresenter;

public abstract class DietCardScreenBinding extends ViewDataBinding {
  /**
   * Holds the presenter handed to this binding. It stays null until a subclass assigns it.
   */
  protected ScreenPresenter mModel;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  /**
   * This is the nested binding of the included diet card, not a plain view.
   */
  public final DietCardBinding dietCard;

  public final LinearLayout buttonsLayout;

  public final NetworkErrorLayoutBinding errorLayout;

  public final TextView title;

  /**
   * Two parameters relate to errors. errorLayout, a LinearLayout, is not stored. The field named
   * errorLayout gets includeError, which is the NetworkErrorLayoutBinding of the included error
   * layout.
   */
  protected DietCardScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ConstraintLayout bottomLayout, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, View divider, View divider2, DietCardBinding dietCard,
      LinearLayout buttonsLayout, LinearLayout errorLayout, NetworkErrorLayoutBinding includeError,
      NestedScrollView nestedScrollView, ProgressButton nextButton, View placeholder,
      RecyclerView recyclerDiets, RecyclerView recyclerMoreInfo, TextView upTitle, TextView upTitle2,
      TextView upTitle3, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.dietCard = dietCard;
    // Makes this binding the diet card's container, so a rebind the child requests is routed
    // through this binding.
    setContainedBinding(this.dietCard);
    this.buttonsLayout = buttonsLayout;
    this.errorLayout = includeError;
    // Registers the error include the same way as the diet card, so its rebind requests also go
    // through this binding.
    setContainedBinding(this.errorLayout);
    this.title = title;
  }
}
