/*
 * Callbacks the presenter uses to drive a submenu screen. Items are generic so both MenuItem lists
 * and database children fit.
 */
package pl.lanvovio.dietandtraining.submenu

import androidx.annotation.StringRes
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.mvp.BaseView

interface SubMenuView : BaseView {
    fun <T> setItems(items: List<T>)
    fun setTitle(title: String)
    fun openWebView(url: Url, title: String)
    fun openWebViewWithTitleRes(url: Url, @StringRes titleRes: Int)
}
