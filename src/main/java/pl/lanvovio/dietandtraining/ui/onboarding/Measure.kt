/*
 * Serializable sealed type whose Height and Weight subclasses carry no value.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

import java.io.Serializable

sealed class Measure : Serializable {
    class Height : Measure()
    class Weight : Measure()
}
