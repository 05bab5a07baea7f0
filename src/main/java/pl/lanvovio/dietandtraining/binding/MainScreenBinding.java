/*
 * Base binding for the program main screen. It keeps final references to the root layout, the
 * content container, the title and subtitle texts, the top-cropped image and the nested binding of
 * the included toolbar. Two protected slots, a PlayerViewState and a TrainingProgramMetadata, hold
 * the data a subclass binds. Most constructor parameters, such as the recyclers and buttons, are
 * accepted but not stored.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.lanvovio.dietandtraining.presentation.training.program.details.PlayerViewState;
import pl.lanvovio.dietandtraining.program.info.TrainingProgramMetadata;
import pl.lanvovio.dietandtraining.ui.components.TopCropImageView;

public abstract class MainScreenBinding extends ViewDataBinding {
  /**
   * Holds the view state given to the binding. It stays null until a subclass assigns it.
   */
  protected PlayerViewState mViewState;

  /**
   * Holds the program metadata given to the binding. It is separate from mViewState, and each may
   * be null on its own.
   */
  protected TrainingProgramMetadata mModel;

  /**
   * This is the ConstraintLayout passed as root. It is distinct from _root, the view the
   * superclass treats as the binding's root.
   */
  public final ConstraintLayout root;

  public final LinearLayout content;

  public final ToolbarBinding toolbar;

  public final TextView title;

  public final TextView subtitle;

  /**
   * The image uses the project's TopCropImageView rather than a plain ImageView.
   */
  public final TopCropImageView image;

  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton, TextView contentDesc, ConstraintLayout root,
      ConstraintLayout headerLayout, View header, ImageView headerImage, LinearLayout content,
      FrameLayout buttonLayout, NestedScrollView scrollView, ProgressBar progressBar,
      RecyclerView recyclerOficjalne, RecyclerView recyclerWlasne, RecyclerView recyclerMoreInfo,
      Space space, ToolbarBinding toolbar, TextView toolbarInfo, TextView title, TextView subtitle,
      View topSeparator, TopCropImageView image, View bottomSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.content = content;
    this.toolbar = toolbar;
    // Makes this binding the toolbar's container, so rebind requests from the toolbar are routed
    // through this binding.
    setContainedBinding(this.toolbar);
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
  }
}
