/*
 * Maps Android layout resource ids to data-binding objects for views inflated from those layouts.
 * A static SparseIntArray turns each of 77 layout ids into a compact code from 1 to 77.
 * getDataBinder looks up that code, reads the root view's tag and hands off to one of two group
 * methods in blocks of 50 codes, where the tag must equal the expected string before the matching
 * binding class is constructed. A second getDataBinder overload handles layouts given as several
 * root views, getLayoutId turns a tag back into a layout id by reflection on R.layout, and
 * collectDependencies supplies one further mapper from the library. The table is filled once in a
 * static initializer and only read afterwards.
 */
package pl.lanvovio.dietandtraining;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.binding.ToolbarContainerBinding;
import pl.lanvovio.dietandtraining.binding.FragmentContainerBindingImpl;
import pl.lanvovio.dietandtraining.binding.ProgressBarBinding;
import pl.lanvovio.dietandtraining.binding.OnboardingBindingImpl;
import pl.lanvovio.dietandtraining.binding.ContainerBindingImpl;
import pl.lanvovio.dietandtraining.binding.ErrorLayoutBindingImpl;
import pl.lanvovio.dietandtraining.binding.ProductItemBindingImpl;
import pl.lanvovio.dietandtraining.binding.NetworkErrorBindingImpl;
import pl.lanvovio.dietandtraining.binding.ConnectDialogBindingImpl;
import pl.lanvovio.dietandtraining.binding.PlayerBindingImpl;
import pl.lanvovio.dietandtraining.binding.WebViewBindingImpl;
import pl.lanvovio.dietandtraining.binding.ImageBindingImpl;
import pl.lanvovio.dietandtraining.binding.PlayerControllerBindingImpl;
import pl.lanvovio.dietandtraining.binding.PlayerPreviewBinding;
import pl.lanvovio.dietandtraining.binding.ProgramDetailsBinding;
import pl.lanvovio.dietandtraining.binding.TrainingSummaryBinding;
import pl.lanvovio.dietandtraining.binding.ProgramBadgeBinding;
import pl.lanvovio.dietandtraining.binding.TrainingPauseBinding;
import pl.lanvovio.dietandtraining.binding.ContentCloseBinding;
import pl.lanvovio.dietandtraining.binding.ProgramSettingsBindingImpl;
import pl.lanvovio.dietandtraining.binding.WorkoutDatesBindingImpl;
import pl.lanvovio.dietandtraining.binding.CheckableRowBindingImpl;
import pl.lanvovio.dietandtraining.binding.ExerciseCounterBindingImpl;
import pl.lanvovio.dietandtraining.binding.PaymentMethodBindingImpl;
import pl.lanvovio.dietandtraining.binding.TermsAcceptBindingImpl;
import pl.lanvovio.dietandtraining.binding.PricingActivityBinding;
import pl.lanvovio.dietandtraining.binding.IconItemBinding;
import pl.lanvovio.dietandtraining.binding.TrainingSettingsBinding;
import pl.lanvovio.dietandtraining.binding.IconItemPlainBinding;
import pl.lanvovio.dietandtraining.binding.SettingsMenuBinding;
import pl.lanvovio.dietandtraining.binding.ResetDataSettingsBinding;
import pl.lanvovio.dietandtraining.binding.AdditionalMenuItemBinding;
import pl.lanvovio.dietandtraining.binding.CloseButtonBinding;
import pl.lanvovio.dietandtraining.binding.PagerToolbarBinding;
import pl.lanvovio.dietandtraining.binding.CheckableItemBinding;
import pl.lanvovio.dietandtraining.binding.ProgressRecyclerBinding;
import pl.lanvovio.dietandtraining.binding.HomeFragmentBinding;
import pl.lanvovio.dietandtraining.binding.DateItemBinding;
import pl.lanvovio.dietandtraining.binding.CheckableIconItemBinding;
import pl.lanvovio.dietandtraining.binding.RefreshErrorBinding;
import pl.lanvovio.dietandtraining.binding.FrameItemBinding;
import pl.lanvovio.dietandtraining.binding.AnnouncementBindingImpl;
import pl.lanvovio.dietandtraining.binding.TrainingFiltersBindingImpl;
import pl.lanvovio.dietandtraining.binding.CheckableItemBindingImpl;
import pl.lanvovio.dietandtraining.binding.AdditionalMenuItemBindingImpl;
import pl.lanvovio.dietandtraining.binding.ErrorableEditTextBindingImpl;
import pl.lanvovio.dietandtraining.binding.ToolbarProgressBindingImpl;
import pl.lanvovio.dietandtraining.binding.WorkoutSummaryBinding;
import pl.lanvovio.dietandtraining.binding.ProgramsBinding;
import pl.lanvovio.dietandtraining.binding.IconTitleItemBinding;
import pl.lanvovio.dietandtraining.binding.TrainingDayItemBinding;
import pl.lanvovio.dietandtraining.binding.PasswordInputBinding;
import pl.lanvovio.dietandtraining.binding.ContainerToolbarBinding;
import pl.lanvovio.dietandtraining.binding.SignUpBinding;
import pl.lanvovio.dietandtraining.binding.FrequencyBinding;
import pl.lanvovio.dietandtraining.binding.GoalSelectionBindingImpl;
import pl.lanvovio.dietandtraining.binding.ExerciseItemBindingImpl;
import pl.lanvovio.dietandtraining.binding.CardTitleBindingImpl;
import pl.lanvovio.dietandtraining.binding.PlanItemBindingImpl;
import pl.lanvovio.dietandtraining.binding.EmailAuthBinding;
import pl.lanvovio.dietandtraining.binding.RecyclerScreenBindingImpl;
import pl.lanvovio.dietandtraining.binding.TrainingDetailsBindingImpl;
import pl.lanvovio.dietandtraining.binding.ExerciseItemBinding2;
import pl.lanvovio.dietandtraining.binding.TitleCardBinding;
import pl.lanvovio.dietandtraining.binding.YearlyPriceBinding;
import pl.lanvovio.dietandtraining.binding.ShareThumbnailsBinding;
import pl.lanvovio.dietandtraining.binding.TabbedProgramsBinding;
import pl.lanvovio.dietandtraining.binding.CounterBinding;
import pl.lanvovio.dietandtraining.binding.TitledTextBinding;
import pl.lanvovio.dietandtraining.binding.ItemTrainingFiltersLevelBinding;
import pl.lanvovio.dietandtraining.binding.ViewQuizAnswerBinding;
import pl.lanvovio.dietandtraining.binding.ActivitySplashBinding;
import pl.lanvovio.dietandtraining.binding.FragmentModernPricingPageBinding;
import pl.lanvovio.dietandtraining.binding.FragmentSynchronizationBinding;
import pl.lanvovio.dietandtraining.binding.ItemMessageBinding;
import pl.lanvovio.dietandtraining.binding.LayoutErrorBinding;
import pl.lanvovio.dietandtraining.binding.ViewToastBinding2;
import pl.lanvovio.dietandtraining.binding.SignInBindingImpl;
import pl.lanvovio.dietandtraining.binding.MainActivityBinding;

/**
 * Extends the data-binding DataBinderMapper and overrides its lookup methods; it keeps no instance
 * state, so every instance answers alike from the shared static table.
 */
public class DataBinderLayoutMapper extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are codes 1 to 77. SparseIntArray.get returns 0 for a
   * key that was never put, and every lookup below treats that 0 as "not a layout of this mapper".
   * The capacity is sized for the 77 entries added in the static block.
   */
  private static final SparseIntArray layoutIdToCodeMap = new SparseIntArray(77);

  static {
    // Codes must stay distinct and positive, since each one is matched by a single case in
    // bindFirstGroup or bindSecondGroup and a code without a case ends in null. Adding a layout
    // means adding a put here with the next free code, plus a case in the group chosen by (code -
    // 1) / 50.
    layoutIdToCodeMap.put(R.layout.activity_announcement, 1);
    layoutIdToCodeMap.put(R.layout.activity_compliments, 2);
    layoutIdToCodeMap.put(R.layout.activity_loading, 3);
    layoutIdToCodeMap.put(R.layout.activity_login, 4);
    layoutIdToCodeMap.put(R.layout.activity_main, 5);
    layoutIdToCodeMap.put(R.layout.activity_onboarding, 6);
    layoutIdToCodeMap.put(R.layout.activity_player, 7);
    layoutIdToCodeMap.put(R.layout.activity_pricing, 8);
    layoutIdToCodeMap.put(R.layout.activity_program_settings, 9);
    layoutIdToCodeMap.put(R.layout.activity_register, 10);
    layoutIdToCodeMap.put(R.layout.activity_reset_password, 11);
    layoutIdToCodeMap.put(R.layout.activity_sharing, 12);
    layoutIdToCodeMap.put(R.layout.activity_splash, 13);
    layoutIdToCodeMap.put(R.layout.activity_start, 14);
    layoutIdToCodeMap.put(R.layout.activity_synchronization, 15);
    layoutIdToCodeMap.put(R.layout.activity_video_preview, 16);
    layoutIdToCodeMap.put(R.layout.activity_web_view, 17);
    layoutIdToCodeMap.put(R.layout.dialog_language, 18);
    layoutIdToCodeMap.put(R.layout.fragment_additional_menu, 19);
    layoutIdToCodeMap.put(R.layout.fragment_additional_submenu, 20);
    layoutIdToCodeMap.put(R.layout.fragment_announcement, 21);
    layoutIdToCodeMap.put(R.layout.fragment_compliments, 22);
    layoutIdToCodeMap.put(R.layout.fragment_frequency, 23);
    layoutIdToCodeMap.put(R.layout.fragment_messages, 24);
    layoutIdToCodeMap.put(R.layout.fragment_modern_pricing, 25);
    layoutIdToCodeMap.put(R.layout.fragment_modern_pricing_page, 26);
    layoutIdToCodeMap.put(R.layout.fragment_more_wrapper, 27);
    layoutIdToCodeMap.put(R.layout.fragment_player, 28);
    layoutIdToCodeMap.put(R.layout.fragment_program, 29);
    layoutIdToCodeMap.put(R.layout.fragment_program_settings, 30);
    layoutIdToCodeMap.put(R.layout.fragment_program_settings_pregnancy_alert, 31);
    layoutIdToCodeMap.put(R.layout.fragment_program_settings_simple, 32);
    layoutIdToCodeMap.put(R.layout.fragment_programs, 33);
    layoutIdToCodeMap.put(R.layout.fragment_programs_filter, 34);
    layoutIdToCodeMap.put(R.layout.fragment_programs_filter_results, 35);
    layoutIdToCodeMap.put(R.layout.fragment_purpose, 36);
    layoutIdToCodeMap.put(R.layout.fragment_share, 37);
    layoutIdToCodeMap.put(R.layout.fragment_start_page, 38);
    layoutIdToCodeMap.put(R.layout.fragment_synchronization, 39);
    layoutIdToCodeMap.put(R.layout.fragment_trainings_wrapper, 40);
    layoutIdToCodeMap.put(R.layout.fragment_web_view, 41);
    layoutIdToCodeMap.put(R.layout.fragment_workout_container, 42);
    layoutIdToCodeMap.put(R.layout.fragment_workout_plan, 43);
    layoutIdToCodeMap.put(R.layout.fragment_yearly_pricing, 44);
    layoutIdToCodeMap.put(R.layout.item_additional_menu, 45);
    layoutIdToCodeMap.put(R.layout.item_date, 46);
    layoutIdToCodeMap.put(R.layout.item_day, 47);
    layoutIdToCodeMap.put(R.layout.item_equipment, 48);
    layoutIdToCodeMap.put(R.layout.item_example_exercise, 49);
    layoutIdToCodeMap.put(R.layout.item_exercise, 50);
    layoutIdToCodeMap.put(R.layout.item_exercise_group, 51);
    layoutIdToCodeMap.put(R.layout.item_message, 52);
    layoutIdToCodeMap.put(R.layout.item_program_item_modern, 53);
    layoutIdToCodeMap.put(R.layout.item_program_tag_collapsed, 54);
    layoutIdToCodeMap.put(R.layout.item_program_tag_expanded, 55);
    layoutIdToCodeMap.put(R.layout.item_radio_row, 56);
    // item_share_capture_image and item_share_image each get one code even though their tags come
    // in two variants; the variant is told apart later by the tag, not by the layout id.
    layoutIdToCodeMap.put(R.layout.item_share_capture_image, 57);
    layoutIdToCodeMap.put(R.layout.item_share_image, 58);
    layoutIdToCodeMap.put(R.layout.item_submenu, 59);
    layoutIdToCodeMap.put(R.layout.item_training_day, 60);
    layoutIdToCodeMap.put(R.layout.item_training_filters_count, 61);
    layoutIdToCodeMap.put(R.layout.item_training_filters_duration, 62);
    layoutIdToCodeMap.put(R.layout.item_training_filters_level, 63);
    // Codes follow the alphabetical order of the layout names, but nothing in this class depends
    // on that order; only the code values matter.
    layoutIdToCodeMap.put(R.layout.layout_error, 64);
    layoutIdToCodeMap.put(R.layout.layout_network_error, 65);
    layoutIdToCodeMap.put(R.layout.layout_player_controller, 66);
    layoutIdToCodeMap.put(R.layout.layout_player_pause_options, 67);
    layoutIdToCodeMap.put(R.layout.layout_player_subtitles, 68);
    layoutIdToCodeMap.put(R.layout.layout_program_settings, 69);
    layoutIdToCodeMap.put(R.layout.layout_toolbar, 70);
    layoutIdToCodeMap.put(R.layout.layout_webview_error, 71);
    layoutIdToCodeMap.put(R.layout.view_editext_errorable, 72);
    layoutIdToCodeMap.put(R.layout.view_editext_errorable_register, 73);
    layoutIdToCodeMap.put(R.layout.view_product, 74);
    layoutIdToCodeMap.put(R.layout.view_program_yearly_item, 75);
    layoutIdToCodeMap.put(R.layout.view_quiz_answer, 76);
    // 77 is the highest code, so the division in getDataBinder yields only 0 or 1 for codes in
    // this table; a code of 101 or more would need a third group method and a case 2 in that
    // switch.
    layoutIdToCodeMap.put(R.layout.view_toast, 77);
  }

  /**
   * Builds the binding for a layout with a single root view. Unknown layout ids return null
   * without touching the view. Known ones need a non-null tag and then a tag equal to the one
   * expected for that code; otherwise an exception is thrown rather than a binding of a mismatched
   * class being returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was not put into the table reads back as 0 here.
    int localizedLayoutId = layoutIdToCodeMap.get(layoutId);
    // Codes start at 1, so the > 0 test separates known layouts from the 0 that stands for
    // absence.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views of unrelated layouts may carry any
      // tag, or none at all.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so it fails here with a
      // RuntimeException before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // codes are handled in groups of 50 per binding method
      int classIndex = (localizedLayoutId - 1) / 50;
      // Worked example: code 57 gives (57 - 1) / 50 = 1 and goes to bindSecondGroup; code 50 gives
      // 49 / 50 = 0 and stays in bindFirstGroup; code 51 gives 50 / 50 = 1 and moves to the second
      // group.
      switch(classIndex) {
        case 0: {
          // The tag already read is passed along, so the group method compares it without reading
          // the view again.
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for ids missing from the table; with codes capped at 77, every code present goes
    // through one of the two cases above.
    return null;
  }

  /**
   * Handles codes 1 through 50. Each case compares the tag with one fixed string before
   * constructing, so a view inflated from a different layout is rejected instead of bound.
   */
  private ViewDataBinding bindFirstGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Every case has the same shape: compare the tag with layout/<layout name>_0, construct the
      // binding on a match, otherwise throw. A new layout copies this shape under its own code.
      case 1: {
        // equals is called on the string literal, so a tag that is not a String simply fails the
        // match and reaches the throw instead of raising a ClassCastException.
        if ("layout/activity_announcement_0".equals(tag)) {
          return new ToolbarContainerBinding(component, view);
        }
        // The message carries the tag actually received, so a mismatch can be traced to the layout
        // the view came from.
        throw new IllegalArgumentException("The tag for activity_announcement is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_compliments_0".equals(tag)) {
          return new FragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compliments is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_loading_0".equals(tag)) {
          return new ProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_login_0".equals(tag)) {
          return new SignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new PagerToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_player_0".equals(tag)) {
          return new FrameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_pricing_0".equals(tag)) {
          return new ToolbarProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pricing is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_program_settings_0".equals(tag)) {
          return new ContainerToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_program_settings is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_register_0".equals(tag)) {
          return new SignUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new EmailAuthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_sharing_0".equals(tag)) {
          return new ShareThumbnailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sharing is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_start_0".equals(tag)) {
          return new OnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_synchronization_0".equals(tag)) {
          return new ConnectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_synchronization is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new PlayerPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ContentCloseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // The binding class built for a code need not share the layout's name; this switch is the
      // only place in the class where that pairing is set.
      case 18: {
        if ("layout/dialog_language_0".equals(tag)) {
          return new PaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_additional_menu_0".equals(tag)) {
          return new SettingsMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_menu is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_additional_submenu_0".equals(tag)) {
          return new ProgressRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_submenu is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_announcement_0".equals(tag)) {
          return new AnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_announcement is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_compliments_0".equals(tag)) {
          return new WorkoutSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_compliments is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_frequency_0".equals(tag)) {
          return new FrequencyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_frequency is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_messages_0".equals(tag)) {
          return new RecyclerScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_modern_pricing_0".equals(tag)) {
          return new TabbedProgramsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modern_pricing is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_modern_pricing_page_0".equals(tag)) {
          return new FragmentModernPricingPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modern_pricing_page is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_more_wrapper_0".equals(tag)) {
          return new ContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_wrapper is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_player_0".equals(tag)) {
          return new PlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_program_0".equals(tag)) {
          return new ProgramDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_program_settings_0".equals(tag)) {
          return new ProgramSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_settings is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_program_settings_pregnancy_alert_0".equals(tag)) {
          return new TermsAcceptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_settings_pregnancy_alert is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_program_settings_simple_0".equals(tag)) {
          return new ResetDataSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_settings_simple is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_programs_0".equals(tag)) {
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_programs is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_programs_filter_0".equals(tag)) {
          return new TrainingFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_programs_filter is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_programs_filter_results_0".equals(tag)) {
          return new ProgramsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_programs_filter_results is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_purpose_0".equals(tag)) {
          return new GoalSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purpose is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_share_0".equals(tag)) {
          return new TrainingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_start_page_0".equals(tag)) {
          return new CounterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_page is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_synchronization_0".equals(tag)) {
          return new FragmentSynchronizationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_synchronization is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_trainings_wrapper_0".equals(tag)) {
          return new ErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trainings_wrapper is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_workout_container_0".equals(tag)) {
          return new TrainingSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_container is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_workout_plan_0".equals(tag)) {
          return new WorkoutDatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_plan is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_yearly_pricing_0".equals(tag)) {
          return new PricingActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_yearly_pricing is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/item_additional_menu_0".equals(tag)) {
          return new AdditionalMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_additional_menu is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/item_date_0".equals(tag)) {
          return new DateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/item_day_0".equals(tag)) {
          return new CheckableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_day is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_equipment_0".equals(tag)) {
          return new IconTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_equipment is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_example_exercise_0".equals(tag)) {
          return new ExerciseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_example_exercise is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/item_exercise_0".equals(tag)) {
          // Code 50 is the last one in this group. getDataBinder sends 51 and above to
          // bindSecondGroup, so a case added here for a higher code would never be reached.
          return new ExerciseItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise is invalid. Received: " + tag);
      }
    }
    // Reached only if a code routed to this group has no case; with the current table every code
    // from 1 to 50 has one.
    return null;
  }

  /**
   * Handles codes 51 through 77. Two layouts here accept an alternate tag, and two construct their
   * binding from an array of root views.
   */
  private ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      case 51: {
        if ("layout/item_exercise_group_0".equals(tag)) {
          return new TitledTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_group is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_program_item_modern_0".equals(tag)) {
          return new ProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_item_modern is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_program_tag_collapsed_0".equals(tag)) {
          return new ImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_tag_collapsed is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_program_tag_expanded_0".equals(tag)) {
          return new ProgramBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_tag_expanded is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/item_radio_row_0".equals(tag)) {
          return new CheckableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio_row is invalid. Received: " + tag);
      }
      case 57: {
        // item_share_capture_image accepts two tags. The layout-notlong variant builds
        // IconItemPlainBinding and the default layout builds IconItemBinding, so one layout code
        // yields two binding classes, chosen by the tag on the inflated root. The two strings
        // differ, so the order of the checks does not change the result.
        if ("layout-notlong/item_share_capture_image_0".equals(tag)) {
          return new IconItemPlainBinding(component, view);
        }
        if ("layout/item_share_capture_image_0".equals(tag)) {
          return new IconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_capture_image is invalid. Received: " + tag);
      }
      case 58: {
        // Same split for item_share_image: the default tag gives CheckableItemBinding and the
        // layout-notlong tag, checked second, gives CheckableIconItemBinding.
        if ("layout/item_share_image_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        if ("layout-notlong/item_share_image_0".equals(tag)) {
          return new CheckableIconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_image is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/item_submenu_0".equals(tag)) {
          return new AdditionalMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_submenu is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_training_day_0".equals(tag)) {
          return new TrainingDayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_training_day is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/item_training_filters_count_0".equals(tag)) {
          return new CardTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_training_filters_count is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/item_training_filters_duration_0".equals(tag)) {
          return new TitleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_training_filters_duration is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/item_training_filters_level_0".equals(tag)) {
          return new ItemTrainingFiltersLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_training_filters_level is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/layout_error_0".equals(tag)) {
          return new LayoutErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/layout_network_error_0".equals(tag)) {
          return new NetworkErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_error is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/layout_player_controller_0".equals(tag)) {
          // This binding takes a View array, so the single root is wrapped in a one-element array;
          // the array overload of getDataBinder builds the same class from the caller's own array.
          return new PlayerControllerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_player_controller is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/layout_player_pause_options_0".equals(tag)) {
          return new TrainingPauseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_player_pause_options is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/layout_player_subtitles_0".equals(tag)) {
          return new ExerciseCounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_player_subtitles is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/layout_program_settings_0".equals(tag)) {
          return new TrainingSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_program_settings is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new CloseButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/layout_webview_error_0".equals(tag)) {
          return new RefreshErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_webview_error is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/view_editext_errorable_0".equals(tag)) {
          return new ErrorableEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_editext_errorable is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/view_editext_errorable_register_0".equals(tag)) {
          // As with code 66, the one root view is wrapped in an array to fit the View[]
          // constructor.
          return new PasswordInputBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_editext_errorable_register is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/view_product_0".equals(tag)) {
          return new PlanItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/view_program_yearly_item_0".equals(tag)) {
          return new YearlyPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_program_yearly_item is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/view_quiz_answer_0".equals(tag)) {
          return new ViewQuizAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quiz_answer is invalid. Received: " + tag);
      }
      // A new layout would take code 78, which still falls in this group since (78 - 1) / 50 = 1.
      case 77: {
        if ("layout/view_toast_0".equals(tag)) {
          return new ViewToastBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toast is invalid. Received: " + tag);
      }
    }
    // Reached only for a code of this group without a case; codes 51 to 77 each have one.
    return null;
  }

  /**
   * Builds a binding for a layout given as several root views. Only codes 66 and 73 are matched
   * here; for any other code, known or not, the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: an id absent from the table yields 0 and skips
    // straight to null.
    int localizedLayoutId = layoutIdToCodeMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the remaining views are passed to the constructor as
      // they are.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No group split is needed here, because only two codes are matched and both are listed
      // directly.
      switch(localizedLayoutId) {
        case 66: {
          if ("layout/layout_player_controller_0".equals(tag)) {
            // The whole array is handed over, unlike the single-view path, which wraps its one
            // view.
            return new PlayerControllerBindingImpl(component, views);
          }
          // A null tag has already thrown above, so reaching this throw means the first root
          // carries some other tag.
          throw new IllegalArgumentException("The tag for layout_player_controller is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/view_editext_errorable_register_0".equals(tag)) {
            return new PasswordInputBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_editext_errorable_register is invalid. Received: " + tag);
        }
      }
    }
    // Unknown ids and known codes other than 66 and 73 both end here.
    return null;
  }

  /**
   * Turns a root tag such as "layout/activity_main_0" back into its R.layout id, or 0 when the
   * tag names no layout of the app.
   */
  @Override
  public int getLayoutId(String tag) {
    // A tag lacking a slash or the trailing _0 cannot be split into a layout name, so it returns 0
    // without any reflection; a null tag also returns 0 here.
    if (tag == null || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Worked example: for "layout-notlong/item_share_image_0" the text between the first slash
      // and the last two characters is item_share_image, which is looked up by name as a field of
      // R.layout and read with getInt(null). "layout/item_share_image_0" yields the same name and
      // so the same id.
      int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // A field that exists but whose id is not in the table still gives 0, so the result is
      // either 0 or an id that getDataBinder can bind.
      return layoutIdToCodeMap.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException and IllegalAccessException are both ReflectiveOperationException
      // subclasses, so an unknown name or an inaccessible field gives 0 instead of throwing.
      return 0;
    }
  }

  /**
   * No BR class exists: the bindings use literal variable ids, so no id has a name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Returns a new single-element list holding the mapper from
   * androidx.databinding.library.baseAdapters; the data-binding runtime registers the mappers
   * returned here alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on each call; nothing is cached in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
