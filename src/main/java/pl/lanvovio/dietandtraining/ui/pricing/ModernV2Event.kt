/*
 * Singleton that provides the S_Modern_v2 screen event from ModernV2EventBase.
 */
package pl.lanvovio.dietandtraining.ui.pricing

object ModernV2Event : ModernV2EventBase()
