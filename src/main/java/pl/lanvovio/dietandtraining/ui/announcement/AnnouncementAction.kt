/*
 * Parcelable sealed description of an announcement screen as resource IDs; subclasses must give
 * the texts and may override the default image or the absent second button.
 */
package pl.lanvovio.dietandtraining.ui.announcement

import android.os.Parcelable

import pl.com.ewadabrowska.post.dieta.odchudzanie.R

sealed class AnnouncementAction : Parcelable {
  abstract val titleRes: Int
  abstract val subtitleRes: Int
  abstract val actionTextRes: Int
  open val imageRes: Int
    get() = R.drawable.iv_announcement
  abstract val toolbarTitleRes: Int
  open val additionalActionTextRes: Int?
    get() = null
}
