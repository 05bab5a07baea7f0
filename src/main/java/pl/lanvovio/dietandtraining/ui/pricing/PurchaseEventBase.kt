/*
 * Builds the purchase LogEvent. Its first name is read from the injected component's eventNames on
 * each call, and the other two are the fixed strings Purchase and af_subscribe.
 */
package pl.lanvovio.dietandtraining.ui.pricing

import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.analytics.EventSource
import pl.lanvovio.dietandtraining.analytics.eventNames

abstract class PurchaseEventBase : EventSource {
    override fun getEvent(): AnalyticsTracker.Event {
        return AnalyticsTracker.Event.LogEvent(BaseApplication.getComponent().eventNames.purchase, "Purchase", "af_subscribe")
    }
}
