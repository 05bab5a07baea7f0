package pl.lanvovio.dietandtraining.ui.main

/**
 * Single tab-to-screen routing rule holding tab identifier and current screen name.
 */
data class TabRule(val tabIdentifier: String, val currentScreen: String?) {

    /**
     * Overrides the data-class default, so the output starts with "Rule(" rather than "TabRule(".
     */
    override fun toString(): String =
        "Rule(tabIdentifier=$tabIdentifier, currentScreen=$currentScreen)"
}
