/*
 * Navigation actions the splash presenter calls to leave its screen.
 */
package pl.lanvovio.dietandtraining.ui.splash

import pl.lanvovio.dietandtraining.mvp.BaseView

interface SplashView : BaseView {

    fun openSpecialOffer()

    fun openMainScreen()

    fun openStartScreen()
    fun openPricing()
}
