/*
 * Holds typed references for a program details layout, two of which are nested bindings: a
 * ProgramSettingsLayoutBinding header and a ToolbarBinding. The protected constructor stores a
 * chosen subset of the views and registers both nested bindings with setContainedBinding, which
 * ties them to this binding. The protected item field is left for a subclass to fill and bind.
 */
package pl.lanvovio.dietandtraining.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import pl.lanvovio.dietandtraining.program.info.TrainingProgramMetadata;
import pl.lanvovio.dietandtraining.ui.components.ErrorEditTextCalendar;

public abstract class ProgramDetailsLayoutBinding extends ViewDataBinding {

  public final ProgramSettingsLayoutBinding headerLayout;

  public final View divider;

  public final FrameLayout progressLayout;

  public final FlexboxLayout tagsLayout;

  public final ToolbarBinding toolbarLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Starts null; nothing in this class assigns it.
   */
  protected TrainingProgramMetadata item;

  protected ProgramDetailsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton btnChooseProgramBottom, MaterialButton btnChooseProgramTop,
      ProgramSettingsLayoutBinding headerLayout, View divider, View dividerDescription,
      View viewDescriptionHover, FrameLayout flProgress,
      ErrorEditTextCalendar dummyCalendarRemoveOnLast, FrameLayout progressLayout,
      FlexboxLayout tagsLayout, NestedScrollView nsvContent, ProgressBar progressBar,
      ToolbarBinding toolbarLayout, TextView tvTitle, TextView tvSubtitle,
      TextView tvAdditionalInfo) {
    super(bindingComponent, root, localFieldCount);
    this.headerLayout = headerLayout;
    // setContainedBinding makes this binding the containing parent of the header binding; the
    // toolbar is registered the same way below.
    setContainedBinding(headerLayout);
    // The divider field comes from the dividerDescription argument, not from the divider argument.
    this.divider = dividerDescription;
    this.progressLayout = progressLayout;
    this.tagsLayout = tagsLayout;
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(toolbarLayout);
    this.titleText = tvTitle;
    this.subtitleText = tvSubtitle;
  }
}
