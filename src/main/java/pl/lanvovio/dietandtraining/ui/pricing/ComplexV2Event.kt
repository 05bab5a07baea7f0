/*
 * Singleton that provides the S_Complex_v2 screen event from ComplexV2EventBase.
 */
package pl.lanvovio.dietandtraining.ui.pricing

object ComplexV2Event : ComplexV2EventBase()
