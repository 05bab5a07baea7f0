package pl.lanvovio.dietandtraining.ui.main

import pl.lanvovio.dietandtraining.network.KnowledgePaths

/**
 * Rules tying a tab identifier to its current screen.
 */
class MainTabs {
    companion object {
        /**
         * Only the "diet" tab has a rule, mapped to KnowledgePaths.dietPlanScreen().
         */
        val tabs = listOf(
            TabRule("diet", KnowledgePaths.dietPlanScreen()),
        )

        val rules
            get() = tabs
    }
}
