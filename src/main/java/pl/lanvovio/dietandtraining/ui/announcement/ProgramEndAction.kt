/*
 * Program-end announcement that overrides every resource, including the second button text, so the
 * presenter shows both buttons and logs the plan-completed event.
 */
package pl.lanvovio.dietandtraining.ui.announcement

import android.annotation.SuppressLint

import kotlinx.android.parcel.Parcelize

import pl.com.ewadabrowska.post.dieta.odchudzanie.R

/**
 * Silences lint's missing-CREATOR warning; Parcelize generates the parceling code.
 */
@SuppressLint("ParcelCreator")
@Parcelize
object ProgramEndAction : AnnouncementAction() {
  override val titleRes = R.string.anouncement_program_end_of_program_title
  override val subtitleRes = R.string.anouncement_program_end_of_program_subtitle
  override val actionTextRes = R.string.anouncement_program_end_of_program_action
  override val additionalActionTextRes = R.string.anouncement_program_end_of_program_additional_action
  override val imageRes: Int = R.drawable.asset_program_end
  override val toolbarTitleRes: Int = R.string.anouncement_program_end_of_program_toolbar
}
