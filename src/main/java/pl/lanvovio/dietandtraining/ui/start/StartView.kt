/*
 * Operations the onboarding presenter calls on its screen: page position, navigation to
 * registration, main, account or pricing, and the progress, premium and timer indicators.
 */
package pl.lanvovio.dietandtraining.ui.start

import pl.lanvovio.dietandtraining.mvp.BaseView
import pl.lanvovio.dietandtraining.ui.main.PricingForwardingRequest

interface StartView : BaseView {
    val currentPosition: Int
    fun showRegistration()
    fun showPageContent()
    fun setPremiumVisible(isPremium: Boolean)
    fun setCurrentPosition(position: Int)

    fun setProgressVisible(visible: Boolean)
    fun setTimerRunning(isTimerRunning: Boolean)
    fun navigateToMain()
    fun openAccountScreen()
    fun startPricingActivity(request: PricingForwardingRequest = PricingForwardingRequest())
}
