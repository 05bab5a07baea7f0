/*
 * Abstract base for the reset-data settings screen binding that exposes its views and two included
 * layouts as public fields. A subclass resolves the views from its inflated layout and passes them
 * in. The program settings and toolbar bindings are both registered as children, so their rebinds
 * run under this binding.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ResetDataBaseBinding extends ViewDataBinding {
  // Views
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ImageButton backButton;

  /**
   * An included layout's binding whose own views are reached through its fields.
   */
  @NonNull
  public final ProgramSettingsLayoutBinding programSettingsBinding;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  protected ResetDataBaseBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton saveButton, ImageButton backButton,
      ProgramSettingsLayoutBinding programSettingsBinding, View dividerView,
      FrameLayout contentFrame, LinearLayout buttonContainer, NestedScrollView scrollView,
      ToolbarBinding toolbarBinding, MaterialTextView titleText, MaterialTextView subtitleText) {
    // localFieldCount is the number of observable fields the subclass tracks.
    super(bindingComponent, root, localFieldCount);
    this.saveButton = saveButton;
    this.backButton = backButton;
    this.programSettingsBinding = programSettingsBinding;
    // Makes the program settings binding a child of this one, so its rebinds are driven by this
    // binding.
    setContainedBinding(this.programSettingsBinding);
    this.dividerView = dividerView;
    this.contentFrame = contentFrame;
    this.buttonContainer = buttonContainer;
    this.toolbarBinding = toolbarBinding;
    // The toolbar is registered the same way, so both included layouts rebind through this
    // binding.
    setContainedBinding(this.toolbarBinding);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
