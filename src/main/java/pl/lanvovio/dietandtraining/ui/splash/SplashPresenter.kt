/*
 * Decides where the splash screen leads. A user counts as logged in only when both a user and a
 * token are stored; such users reach the main screen and all others reach the start screen. A
 * resolved dynamic link routes by its target screen instead. The link subscription is kept so the
 * activity can dispose of it.
 */
package pl.lanvovio.dietandtraining.ui.splash

import android.app.Activity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import pl.lanvovio.dietandtraining.json.intents.IntentResolver
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.ui.main.DeepLinkScreen

class SplashPresenter(
    private val accountManager: SessionStore,
    prefs: PreferencesStore,
    private val dynamicLinksProvider: IntentResolver
) : BasePresenter<SplashView>() {

    private var disposable: Disposable? = null

    /**
     * Disposes only a live subscription, so calling it early or twice does nothing.
     */
    fun disposeSubscription() {
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    private fun isUserLoggedIn(): Boolean = accountManager.getUser() != null && accountManager.getToken() != null

    /**
     * Returns null when no view is attached, and then no screen opens.
     */
    fun proceedToNextScreen(): Unit? = if (isUserLoggedIn()) {
        view?.openMainScreen()
    } else {
        view?.openStartScreen()
    }

    fun observeDynamicLink(activity: Activity) {
        // Results are observed on the main thread because the view starts activities. A null
        // source or a missing view opens nothing, and any link other than pricing or a special
        // offer opens the main screen.
        disposable = dynamicLinksProvider.resolve(activity.intent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { source ->
                source?.let { it ->
                    val v = view ?: return@subscribe
                    when (DeepLinkScreen.fromUrl(it.link.toString())) {
                        DeepLinkScreen.PRICING -> v.openPricing()
                        DeepLinkScreen.SPECIAL_OFFER -> v.openSpecialOffer()
                        else -> v.openMainScreen()
                    }
                }
            }
    }
}
