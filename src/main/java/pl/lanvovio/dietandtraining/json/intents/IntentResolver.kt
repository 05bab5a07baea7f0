package pl.lanvovio.dietandtraining.json.intents

import android.content.Intent
import m.a.k_2
import pl.lanvovio.dietandtraining.links.DynamicLink

/**
 * Maps an incoming intent to a DynamicLink wrapped in k_2.
 */
interface IntentResolver {
    fun resolve(intent: Intent): k_2<DynamicLink>
}
