package pl.lanvovio.dietandtraining.ui.main.menu

import pl.lanvovio.dietandtraining.ui.main.model.MenuEntry

/**
 * Holds the entries of the main menu.
 */
class MainMenu(val entries: List<MenuEntry>)
