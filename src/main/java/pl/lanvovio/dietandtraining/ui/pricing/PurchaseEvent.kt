/*
 * Singleton that provides the purchase event defined by PurchaseEventBase.
 */
package pl.lanvovio.dietandtraining.ui.pricing

object PurchaseEvent : PurchaseEventBase()
