/*
 * Builds the initiated-checkout LogEvent. Its first name is read from the injected component's
 * eventNames on each call, while the other two are the fixed strings fb_mobile_initiated_checkout
 * and af_initiated_checkout.
 */
package pl.lanvovio.dietandtraining.ui.pricing

import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource
import pl.lanvovio.dietandtraining.analytics.eventNames

abstract class InitiatedCheckoutEventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent(BaseApplication.getComponent().eventNames.initiatedCheckout, "fb_mobile_initiated_checkout", "af_initiated_checkout")
    }
}
