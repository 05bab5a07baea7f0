package pl.lanvovio.dietandtraining.ui.main.model

/**
 * Navigation event of the main screen: a tab change or a route change.
 */
sealed class NavigationEvent()
