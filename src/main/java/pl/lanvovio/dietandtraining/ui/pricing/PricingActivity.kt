package pl.lanvovio.dietandtraining.ui.pricing

import android.content.Context
import android.content.Intent
import pl.lanvovio.dietandtraining.ui.main.PricingForwardingRequest

class PricingActivity : PricingBaseActivity(){

    companion object {
        /**
         * A forwarding intent always disables going back to the previous view. The request carries
         * its own options.
         */
        fun createForwardingIntent(context: Context, forwardingRequest : PricingForwardingRequest): Intent {
            val intent = Intent(context, PricingActivity::class.java)
            intent.putExtra("extra_back_to_previous_view", false)
            intent.putExtra("extra_forwarding_request", forwardingRequest)
            return intent
        }

        /**
         * This always attaches a request, because PricingBaseActivity casts that extra without a
         * null check.
         */
        fun createIntent(context: Context, backToPreviousView : Boolean = false): Intent {
            val intent = Intent(context, PricingActivity::class.java)
            intent.putExtra("extra_back_to_previous_view", backToPreviousView)
            intent.putExtra("extra_forwarding_request", PricingForwardingRequest())
            return intent
        }
    }
}
