/*
 * Setters the presenter calls to fill the announcement screen, each taking a string or drawable
 * resource ID rather than resolved text or images.
 */
package pl.lanvovio.dietandtraining.ui.announcement

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pl.lanvovio.dietandtraining.mvp.BaseView

interface AnnouncementView : BaseView {

  fun setImage(@DrawableRes imageRes: Int)
  fun setAdditionalActionText(@StringRes textRes: Int)
  fun setActionText(@StringRes textRes: Int)
  fun setSubtitle(@StringRes textRes: Int)
  fun setTitle(@StringRes textRes: Int)

}
