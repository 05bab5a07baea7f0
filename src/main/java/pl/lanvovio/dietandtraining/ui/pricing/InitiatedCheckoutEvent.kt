/*
 * Singleton that provides the checkout event defined by InitiatedCheckoutEventBase.
 */
package pl.lanvovio.dietandtraining.ui.pricing

object InitiatedCheckoutEvent : InitiatedCheckoutEventBase()
