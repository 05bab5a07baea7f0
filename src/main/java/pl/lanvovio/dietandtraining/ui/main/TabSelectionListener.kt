/*
 * Forwards each bottom-navigation tab tap, by position, to the activity's presenter and returns
 * true so the selection is accepted.
 */
package pl.lanvovio.dietandtraining.ui.main

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

internal class TabSelectionListener(
    private val navigation: AHBottomNavigation,
    private val activity: BaseMainActivity
) : AHBottomNavigation.OnTabSelectedListener {

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        activity.presenter.onTabSelected(position)
        return true
    }
}
