/*
 * Loads the additional-menu items, keeps them in a local Room table, and hands them to the view on
 * the UI thread. A fresh server list replaces the table and is then read back from it. If any step
 * fails, the last cached rows are used instead. A menu entry requested before the items arrive is
 * stored in pendingEndpoint and pendingUrl, then opened once by the first delivery. Logout closes
 * the screen, sends a device-removal request, logs an analytics event and then calls the
 * application-wide logout.
 */
package pl.lanvovio.dietandtraining.screens.more.additionalmenu

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.BuildConfig
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.api.menu.MenuService
import pl.lanvovio.dietandtraining.api.user.UserService
import pl.lanvovio.dietandtraining.screens.more.LogoutMenuItem

class MenuPresenter(private val menuService: MenuService,
                             private val userService: UserService,
                             private val accountManager: SessionStore,
                             private val preferences: PreferencesStore,
                             private val analyticManager: AnalyticsTracker,
                             private val hostManager: HostManager,
                             private val additionalMenuDao: AdditionalMenuDao) : BasePresenter<AdditionalMenuView>() {

    private val disposables2 = CompositeDisposable()
    private var pendingEndpoint: String? = null
    private var pendingUrl: String? = null
    /**
     * Stays uninitialized until the first list is delivered in loadMenu; navigateToMenuEntry
     * checks isInitialized to choose between opening now and deferring.
     */
    private lateinit var menuItems : List<AdditionalMenu>

    fun onMenuClosed() {
        view?.showLogoutDialog()
    }

    fun logout() {
        view?.closeScreen()
        // Removes this device from the user's account by its push id (observeToken), as sign-in and sign-up register it.
        accountManager.observeToken().flatMapObservable {
            userService.removeDevice(it)
        }.subscribe()
        analyticManager.logEvent(eventType = LogoutMenuItem)
        BaseApplication.logout()
    }

    fun onMenuItemClick(item: AdditionalMenu) {
        logMenuClick(item.title)
    }

    fun navigateToMenuEntry(menuEntryEndpoint: String, urlToLoad : String){
        // Until the menu is loaded, remember the entry and open it once the items arrive
        if(!::menuItems.isInitialized){
            // Only one pending entry is kept, so a second call before loading overwrites the
            // first.
            pendingEndpoint = menuEntryEndpoint
            pendingUrl = urlToLoad
        }else{
            openMenuEntry(menuEntryEndpoint, urlToLoad)
        }
    }

    /**
     * Opens the first item whose url equals the endpoint, using that item's title and the
     * host-built urlToLoad. For example, endpoint "recipes" opens only an item stored with url
     * "recipes". If nothing matches, nothing opens.
     */
    private fun openMenuEntry(menuEntryEndpoint: String, urlToLoad: String) {
        for (item in menuItems) {
            if (item.url == menuEntryEndpoint) {
                view?.openWebView(Url(hostManager.buildUrl(urlToLoad)), item.title)
                break
            }
        }
    }

    private fun logMenuClick(title: String) {
        // The !! requires an attached view with a non-null baseActivity; otherwise this throws
        // before any event is sent.
        analyticManager.sendTabSelectionEvent(view?.baseActivity!!, title)
    }

    fun loadMenu()  {
        // The badge falls back to 0 when the preference has never been written.
        view?.setBadgeCount(preferences.getInt("pref-notificaiton-unread-count", 0))

        menuService.getAdditionalMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSubscribe {view?.showProgressDialog()}
                .doOnNext {
                    // Deleting before inserting makes the table hold exactly the latest server
                    // list, so entries removed on the server disappear locally. These DAO calls
                    // run on the io scheduler because of observeOn above.
                    additionalMenuDao.deleteAll()
                    additionalMenuDao.insertAll(it)
                }
                .flatMap {
                    // The view receives the rows as read back from the database, not the raw
                    // response.
                    additionalMenuDao.getAllAsSingle().toObservable()
                }
                .onErrorReturn {additionalMenuDao.getAll()
                    }
                .subscribeBy({
            // The positional lambdas of subscribeBy are, in order, onError, onComplete and onNext;
            // each hops to the UI thread because emissions arrive on io.
            view?.baseActivity?.runOnUiThread {
                handleError(it)
            }
        }, {
            view?.baseActivity?.runOnUiThread {
                view?.hideProgressDialog()
            }
        }, {menuItems ->
            view?.baseActivity?.runOnUiThread {
                this.menuItems = menuItems
                view?.showMenuItems(menuItems)
                // The pending entry is cleared after use, so a later reload does not reopen it.
                if (pendingEndpoint != null && pendingUrl != null){
                    openMenuEntry(pendingEndpoint!!, pendingUrl!!)
                    pendingEndpoint = null
                    pendingUrl = null
                }

            }
        }).addTo(disposables2)

    }

    fun logDeviceToken() {
        // Copying the push token to the clipboard happens only in builds where TEST_ENVIRONMENT is
        // true.
        if(BuildConfig.TEST_ENVIRONMENT){
            accountManager.observeToken().doOnSuccess{
                view?.copyToClipboard("Device Token",it, R.string.toast_fcm_token_copied)
            }.subscribe()
        }
    }
}
