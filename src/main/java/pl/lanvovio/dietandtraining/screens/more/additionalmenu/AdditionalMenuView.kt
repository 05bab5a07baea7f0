/*
 * Operations the menu screen offers its presenter, implemented by AdditionalMenuFragment, with
 * progress handling inherited from ProgressView.
 */
package pl.lanvovio.dietandtraining.screens.more.additionalmenu

import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu
import pl.lanvovio.dietandtraining.mvp.ProgressView

interface AdditionalMenuView : ProgressView {

  fun closeScreen()
  fun showMenuItems(items: List<AdditionalMenu>)
  fun showLogoutDialog()
  fun setBadgeCount(count: Int)
  fun copyToClipboard(prefix: String, data: String, messageResId: Int)
  fun openWebView(url: Url, title: String)

}
