package pl.lanvovio.dietandtraining.analytics

import pl.lanvovio.dietandtraining.core.injection.AppComponent

/**
 * Firebase Analytics names of the checkout events.
 */
object EventNames {
    const val initiatedCheckout = "begin_checkout"
    const val purchase = "purchase"
}

val AppComponent.eventNames: EventNames
    get() = EventNames
