/*
 * Anko logger whose start, stop and clear hooks do nothing.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

import org.jetbrains.anko.AnkoLogger

class DefaultLogger: AnkoLogger {
    fun onStart() {}
    fun onStop() {}
    fun clear() {}
}
