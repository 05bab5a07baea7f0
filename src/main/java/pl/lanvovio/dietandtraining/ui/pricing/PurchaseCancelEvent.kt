/*
 * Singleton that provides the cancel event defined by PurchaseCancelEventBase.
 */
package pl.lanvovio.dietandtraining.ui.pricing

object PurchaseCancelEvent : PurchaseCancelEventBase()
