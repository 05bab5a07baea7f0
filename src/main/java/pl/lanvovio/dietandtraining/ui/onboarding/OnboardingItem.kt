/*
 * Serializable base for the onboarding step classes so they can be read back from preferences.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

import java.io.Serializable

abstract class OnboardingItem : Serializable
