/*
 * Keeps one current instance per onboarding step, starting from the defaults, and reloads them
 * from shared preferences keyed by each class's simple name.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

import android.content.SharedPreferences
import pl.lanvovio.dietandtraining.json.navigation.getSerializable

class OnboardingRepository(private val sharedPreferences: SharedPreferences) {

    private val items: MutableList<OnboardingItem> = mutableListOf()
    /**
     * Built on first use from items; replacements keep the same class per index, so lookups stay
     * aligned.
     */
    private val classes: List<Class<out OnboardingItem>> by lazy { items.map { it::class.java } }

    init {
        // Adds the default objects themselves, so changes made through getItem before load also
        // show in OnboardingItems.items.
        items.addAll(OnboardingItems.items)
    }

    fun getItem(clazz: Class<out OnboardingItem>): OnboardingItem {
        // A class not in the list gives index -1, and the list access then throws.
        return items[classes.indexOf(clazz)]
    }

    fun load() {
        classes
                .map { className ->
                    try {
                        sharedPreferences.getSerializable(className.simpleName, className) as OnboardingItem
                    } catch (e: RuntimeException) {
                        // A failed read, a null value or a bad cast gives null, and that step
                        // falls back to its default.
                        null
                    }
                }.forEachIndexed { index, onboardingItem ->
                    items[index] = onboardingItem ?: OnboardingItems.items[index]
                }
    }
}
