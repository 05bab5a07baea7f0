/*
 * Navigation event that carries only the position of the selected tab.
 */
package pl.lanvovio.dietandtraining.ui.main.model

data class TabChange(val tabPosition: Int) : NavigationEvent()
