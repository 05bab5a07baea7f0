package pl.lanvovio.dietandtraining.ui.main

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

internal class TabSelectionListener(
    private val navigation: AHBottomNavigation,
    private val activity: MainScreen
) : AHBottomNavigation.OnTabSelectedListener {

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        activity.presenter.openTab(position)
        // Returning true accepts the selection; the presenter decides which screen follows.
        return true
    }
}
