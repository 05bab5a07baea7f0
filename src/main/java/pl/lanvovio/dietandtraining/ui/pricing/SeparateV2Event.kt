/*
 * Singleton that provides the S_Separate_v2 screen event from SeparateV2EventBase.
 */
package pl.lanvovio.dietandtraining.ui.pricing

object SeparateV2Event : SeparateV2EventBase()
