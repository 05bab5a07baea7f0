/*
 * Drives the app's top-level navigation and the background work that starts with the main screen.
 * It builds the menu entries once, maps tab types and URL paths to tab positions, and keeps two
 * histories: routeStack holds tab switches for the hardware back button, and routeChanges holds
 * web route changes for screen titles and the back arrow. onViewAttached starts billing, loads the
 * menu and messages, and starts language, offline-sync, connectivity and advertising-id work;
 * onDestroy resets this state and disposes subscriptions. As a billing listener, it forwards
 * consumed subscriptions to the shop API and keeps the unread-message badge on the more tab in
 * step with stored preferences.
 */
package pl.lanvovio.dietandtraining.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.LinkedList
import java.util.Stack
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication as App
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.AppConstants
import pl.lanvovio.dietandtraining.core.ConnectionReceiver
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.core.model.Message
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.core.model.wrapper.AdvertisingIdResponse
import pl.lanvovio.dietandtraining.core.util.ConnectivityUtils
import pl.lanvovio.dietandtraining.data.offline.OfflineSynchronisationService
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.network.EndpointPaths
import pl.lanvovio.dietandtraining.api.notifications.NotificationsService
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient
import pl.lanvovio.dietandtraining.api.user.UserService
import pl.lanvovio.dietandtraining.ui.main.model.MenuEntry
import pl.lanvovio.dietandtraining.ui.main.model.RouteChange
import pl.lanvovio.dietandtraining.ui.main.model.TabChange

/**
 * Main presenter is responsible for top level navigation as defined in **MainView**.
 */
class MainPresenter(private val messagesService: NotificationsService,
                    private val userService: UserService,
                    private val preferences: PreferencesStore,
                    private val accountManager: SessionStore,
                    private val productService: ShopApiClient,
                    private val billingDelegate: BillingDelegate,
                    private val analyticManager: AnalyticsTracker,
                    private val languageManager: LocaleManager)
    : BasePresenter<MainView>(),
        BillingDelegate.Listener,
        ConnectionReceiver.ConnectivityListener, MainPresenterContract {

    companion object {
        private val moreTag: String = AppConstants.moreTag
    }

    /**
     * Set by onRefreshPending and consumed by the next onTabVisible(true), so the back stack is
     * cleared only once per request.
     */
    private var refreshPending: Boolean = false
    /**
     * Null until loadMenu builds it and again after onDestroy; several methods use !! on it and
     * throw if it is still unset.
     */
    private var menuItems: List<MenuEntry>? = null
    /**
     * Assigned only by a successful fetchMessages, so markRead checks isInitialized before
     * touching it.
     */
    private lateinit var messages: List<Message>
    /**
     * Tab positions in the order they were opened; onBackPressed pops from it, and selectTab never
     * pushes the same position twice in a row.
     */
    private val routeStack = Stack<TabChange>()
    /**
     * Newest route first, because push and peek work at the head of the LinkedList; pollLast drops
     * the oldest entry.
     */
    private val routeChanges = LinkedList<RouteChange>()
    private val subscriptions = CompositeDisposable()
    /**
     * Created lazily because it is only registered and unregistered below API level N.
     */
    private val connectionReceiver by lazy { ConnectionReceiver() }

    private fun openTabOrWeb(url: String, path: String, title: String?) {
        // Only an exact path match counts here, unlike onRouteChange, which compares through
        // EndpointPaths.
        val tabAt = indexOfPath(path)
        if (tabAt != -1) {
            view?.highlightTab(tabAt)
            view?.openTabUrl(url)
        } else {
            // With no matching tab, the link opens as a web page under the last menu entry, so the
            // menu must already be loaded.
            view?.highlightTab(menuItems!!.lastIndex)
            view?.openMoreWebPage(Url(url), title)
        }
    }

    fun moreIndex(): Int {
        return indexOfType(moreTag)
    }

    fun dateTabIndex() = trainingsIndex()

    fun tabIndexFor(tabId: String) = indexOfType(tabId)

    fun trainingsIndex(): Int {
        return indexOfType("trainings")
    }

    override fun markRead(message: Message) {
        // Messages marked before the first successful fetch are ignored.
        if (this::messages.isInitialized) {
            val existingMessage = this.messages.find {
                _m ->
                _m.id == message.id
            }

            // Marks the cached message in place, so the recount below already sees it as read.
            existingMessage?.setRead()
            updateUnreadBadge(this.messages)
        }
    }

    private fun countUnread(messages: List<Message>) = messages.count { !it.isRead }

    private fun updateUnreadBadge(messages: List<Message>) {
        val unread = countUnread(messages)
        val moreTabPos = indexOfType(moreTag)
        if (moreTabPos >= 0) {

            if (unread > 0) {
                // The badge is placed only when a more tab exists; the unread count is still
                // stored below either way.
                view?.showBadge(countUnread(messages), moreTabPos)
            } else {
                view?.hideBadge(moreTabPos)
            }
        }

        preferences.putInt("pref-notificaiton-unread-count", unread)

    }


    /**
     * Opens a link either in the matching menu tab or as a web page under the last tab.
     *
     * @param param absolute URL or path relative to the backend base URL.
     * @param title title passed on to the web page.
     */
    override fun openUrl(param: String, title: String?) {

        val (notificationLink, tabPath) = if (URLUtil.isHttpUrl(param) || URLUtil.isHttpsUrl(param)) {
            val tabPath = URL(param).path
            Pair(param, tabPath)
        } else {
            // A relative value such as "diet" becomes "/diet" and is then prefixed with the
            // locale's front host.
            val tabPath = if (param.startsWith("/")) {
                param
            } else {
                "/$param"
            }
            Pair(absoluteUrl(tabPath), tabPath)
        }

        openTabOrWeb(notificationLink, tabPath, title)

    }

    /**
     * Hands the given URL over to the view as a deep link.
     *
     * @param url URI to open.
     */
    override fun openDeepLink(url: String) {
        view?.run {
            handleDeepLink(Uri.parse(url))
        }
    }


    private fun absoluteUrl(url: String): String =
            if (!URLUtil.isValidUrl(url)) {
                "${App.getComponent().getLocaleManager().frontHost}$url"
            } else {
                url
            }


    /**
     * Opens the menu entry at the given position, either as a native tab or as a web screen.
     */
    private fun openMenuEntry(pos: Int) {
        val menuItem = menuItems?.get(pos)

        menuItem?.let {
            when {

                // An entry with no path is a native screen selected by its type; any other entry
                // is a web page.
                TextUtils.isEmpty(it.path) -> {
                    view?.selectTab(it.type)
                }

                else -> {
                    // A web tab starts a fresh route history, so the back arrow of the previous
                    // tab does not carry over.
                    routeChanges.clear()
                    val tabPosition = it.tabPosition
                    it.absoluteUrl?.let { url -> view?.openWebScreen(url, tabPosition) }
                }

            }

            updateBackNavigation()
            // Analytics are sent only while the view still has an activity.
            view?.baseActivity?.run { analyticManager.sendTabSelectionEvent(this, it.type, it.analyticsName) }
        }

    }

    override fun onTabSelected(id: String) {
        // selectTabByType pushes onto routeStack through selectTab, but the clear at the end of
        // this method discards it, so a back press right after a tab selection returns false.
        selectTabByType(id)
        highlightType(id)

        val item = menuItems?.firstOrNull { it.type == id }
        // Web entries are also opened as a tab screen with their absolute URL; native entries need
        // nothing more.
        if (!item?.path.isNullOrEmpty()) {
            view?.openTabScreen(item!!.absoluteUrl, item.tabPosition)
        }
        routeStack.clear()

    }

    override fun openTab(position: Int) {
        selectTab(position)
    }

    private fun selectTab(pos: Int) {
        // Pushes only when the top of the stack is a different position, so tapping the same tab
        // twice leaves one record.
        if (routeStack.size == 0 || routeStack.peek().tabPosition != pos) {
            pushTabChange(pos)
        }
        openMenuEntry(pos)
    }

    private fun pushTabChange(pos: Int) {
        routeStack.push(TabChange(pos))
    }


    override fun consumePurchase(purchaseModel: PurchaseModel) {
        billingDelegate.consumePurchase(listOf(purchaseModel))
    }

    override fun onRouteDismissed() {

        // Drops the newest route, so the head of the list becomes the page being returned to,
        // whose title is shown if it has one.
        routeChanges.poll()

        if (!routeChanges.isEmpty() && routeChanges.first.pageTitle.isNotEmpty()) {
            view?.showScreenTitle(routeChanges.first.pageTitle)
        }

        updateBackNavigation()
    }

    override fun onRouteChange(route: RouteChange) {

        // The first route is only recorded; nothing else is checked and the back arrow is not
        // updated for it.
        if (routeChanges.isEmpty()) {
            routeChanges.push(route)
            return
        }

        // True when the route's path points to the same endpoint resource as any menu entry; this
        // is false when the menu is not loaded.
        val routeKnown = menuItems?.any { m ->
            EndpointPaths.isSameEndpointResource(m.path, route.path)
        } ?: false

        if (route.pageTitle.isNotEmpty()) {
            view?.showScreenTitle(route.pageTitle)
        }

        val isSameRoute = (EndpointPaths.isSameEndpointResource(route.path,
                routeChanges.peek()!!.path))

        // Redirects only while the more tab is on top of the tab stack, the route belongs to a
        // menu entry, and it differs from the latest recorded route.
        if (routeStack.isNotEmpty() && routeStack.peek().tabPosition == moreIndex()
                && routeKnown
                && !isSameRoute) {

            val tabId = route.tabIdentifier


            if (isNewRoute(tabId, routeChanges.peek()?.path)) {
                // The route path is passed as the title argument of openMoreUrl.
                openMoreUrl(route.tabIdentifier, route.path)
            } else {
                view?.baseActivity?.showToast(R.string.toast_diet_settings_success)
            }

            view?.refreshMore()
        }

        // keep the route history bounded to 30 entries
        if (routeChanges.size > 30) {
            // Trimming happens before the push, so with 30 entries the check passes, the push
            // makes 31, and the next call trims back to 30 before pushing again.
            routeChanges.pollLast()
        }

        // A route equal to the current head is not recorded twice.
        if (!routeChanges.isEmpty() && routeChanges.first != route) {
            routeChanges.push(route)
        }

        updateBackNavigation()

    }

    /**
     * The back arrow is shown once the history holds at least two routes of the current tab.
     */
    private fun updateBackNavigation() {
        val isEmpty = routeChanges.isEmpty()
        // Counts the routes sharing the newest route's tab identifier; for example, two routes of
        // the same tab at the head show the arrow, while one route hides it.
        val haveChangeRecord = routeChanges.filter {
            it.tabIdentifier == routeChanges.firstOrNull()?.tabIdentifier
        }.size >= 2
        val isFirstTime = isEmpty || !haveChangeRecord
        if (isFirstTime) {
            view?.hideBackArrow()
        } else {
            view?.showBackArrow()
        }
    }


    /**
     * Returns the position of the menu entry with the given type, or -1 if there is none.
     */
    fun indexOfType(type: String): Int {
        // Returns -1 when the menu is not loaded or no entry has the type; the position is that of
        // the first matching entry.
        menuItems?.let { items ->
            val item = items.find { it.type == type }
            item?.let {
                return items.indexOf(it)
            }

        }

        return -1
    }

    private fun indexOfPath(path: String): Int {
        var counter = 0

        for (item in menuItems!!) {
            if (item.path == path) {
                return counter
            }
            counter++
        }


        return -1
    }

    private fun isNewRoute(tabId: String, path: String?): Boolean {
        // A route counts as new when the tab id and path pair is not among MainTabs.rules.
        return !MainTabs.rules.contains(TabRule(tabId, path))
    }

    override fun onConsumeSuccess(sku: String, purchaseToken: String, transactionId: String, payload: String?) {
        // A consumed subscription is reported to the backend through consumeSubscription.
        consumeSubscription(sku, purchaseToken, transactionId, payload)
    }

    override fun onConsumeFailed() {
    }


    override fun onPurchaseSuccess(purchaseModel: PurchaseModel) {
    }

    override fun onPurchaseFailed() {

    }

    override fun onError(errorMessage: String) {
        view?.showError(errorMessage)
    }

    override fun onInAppPurchasesFetched() {
        // Hands an existing in-app purchase to the view; a failure is only logged.
        billingDelegate.shouldConsumeInAppPurchase().subscribe({
            if (it.exists()) {
                view?.let { view ->
                    val purchase = it.purchase!!
                    view.onPurchaseUpdated(purchase)
                }
            }
        }, {
            timber.log.Timber.e("Failed fetching products")
        }, { }).addTo(subscriptions)
    }

    override fun onSubscriptionsPurchasesFetched() {

    }

    private fun consumeSubscription(sku: String, purchaseToken: String, transactionId: String, payload: String?) {

        // Saves the purchase locally before the network call, so it is still stored if the request
        // fails.
        billingDelegate.saveSubscriptionPurchase(PurchaseModel(sku, purchaseToken, transactionId, subscriptionId = payload))

        subscriptions.add(productService
                .buyProduct(sku,
                        purchaseToken,
                        transactionId,
                        payload)
                .subscribe({
                    // The saved purchases are cleared only after the backend accepted the
                    // purchase; the menu is then refreshed.
                    billingDelegate.clearSubscriptionPurchases()
                    view?.refreshMenu()
                }, {
                    // On failure the view gets the purchase again, without the subscription
                    // payload.
                    view?.onPurchaseUpdated(PurchaseModel(sku, purchaseToken, transactionId))
                }, {})
        )

    }

    override fun onViewAttached() {
        // Needs both the view and its activity; the !! operators throw if either is missing when
        // the presenter attaches.
        billingDelegate.init(view!!.baseActivity!!, this)
        loadMenu()
        sendLanguage()
        syncOfflineMutations()
        registerConnectivity()
        sendAdvertisingIds()
    }

    private fun registerConnectivity() {
        // Below API level N, connectivity comes from a CONNECTIVITY_ACTION broadcast receiver plus
        // an application-level listener; newer versions use the application's network-available
        // callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val filter = IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
            view?.baseActivity?.registerReceiver(connectionReceiver, filter)
            App.instance.setConnectionListener(this)
        } else {
            App.instance.whenNetworkAvailable { syncOfflineMutations() }
        }
    }

    private fun unregisterConnectivity() {
        // Only the pre-N path registered a receiver, so only that path unregisters one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            view?.baseActivity?.unregisterReceiver(connectionReceiver)
        }
    }

    private fun sendLanguage() {
        analyticManager.updateUserProperties(accountManager, languageManager.language.toString())
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected) {
            syncOfflineMutations()
        }
    }

    private fun sendAdvertisingIds() {
        // Runs until one successful send sets the flag; an error leaves the flag unset, so the
        // next attach tries again.
        if (!preferences.hasKey("pref-is-sent-advertising-id-v2")) {

            view?.baseActivity?.applicationContext?.let { appContext ->
                Observable
                        .fromCallable {
                            // Both ids are read on an io thread; a missing id is sent as an empty
                            // string.
                            Pair(AdvertisingIdClient.getAdvertisingIdInfo(appContext).id ?: "",
                                    AppsFlyerLib.getInstance().getAppsFlyerUID(appContext) ?: "")
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap { p ->
                            val googleObs = userService.updateAdvertisingId("google-advertising-id", p.first)
                            val appsFlyerObs = userService.updateAdvertisingId("appsflyer-advertising-id", p.second)
                            // Zip waits for both update calls, so completion, and with it the
                            // flag, depends on both succeeding.
                            Observable.zip(googleObs, appsFlyerObs,
                                    BiFunction { google: AdvertisingIdResponse, appsFlyer: AdvertisingIdResponse ->
                                        Pair(google, appsFlyer)
                                    })
                        }.subscribeBy(
                                onError = { handleError(it) },
                                onComplete = {
                                    preferences.putBoolean("pref-is-sent-advertising-id-v2", true)
                                },
                                onNext = { }
                        ).addTo(subscriptions)
            }
        }
    }

    private fun syncOfflineMutations() {
        // Starts the offline sync service only when a queue of offline mutations has been stored.
        if (preferences.hasKey("pref_offline_mutations_queue")) {
            OfflineSynchronisationService.enqueue(App.instance.applicationContext, Intent())
        }
    }

    private fun loadMenu() {

        // The menu is built once from the current language and kept until onDestroy clears it.
        if (menuItems == null) {
            menuItems = MainMenuFactory.buildMenu(languageManager.language).entries
        }

        view?.let {
            val activity = it.baseActivity
            // Setting the menu and resuming pending navigation run on the UI thread, while the
            // message fetch starts from the calling thread.
            activity?.runOnUiThread {
                it.setMenuItems(menuItems!!)
                it.handlePendingNavigation()
            }
            fetchMessages()
        }
    }

    private fun fetchMessages() {
        // When offline, the fetch is skipped and the cached messages and badge stay as they were.
        if (!ConnectivityUtils.isNetworkAvailable()) return

        messagesService.fetchNotifications()
                .subscribeBy(
                        onError = { handleError(it) },
                        onNext = {
                            messages = it
                            updateUnreadBadge(messages)
                        }
                ).addTo(subscriptions)
    }

    /**
     * Highlights the tab of the given type, or the last tab if no entry matches.
     */
    private fun highlightType(tabId: String) {

        menuItems?.let { items ->
            val item = items.find { it.type == tabId }

            item?.let {
                val index = items.indexOf(it)
                view?.highlightTab(index)
            } ?: run {
                // An unknown type highlights the last tab, which openTabOrWeb also uses for web
                // pages outside the menu.
                view?.highlightTab(items.size - 1)
            }
        }

    }

    /**
     * Open tab matching tabId and show optional title of this web page.
     */
    override fun openMoreUrl(tabId: String?, title: String?) {

        // Without a title, only a known tab type is opened and highlighted; a null tabId does
        // nothing.
        if (title == null || TextUtils.isEmpty(title)) {
            if (tabId != null) {
                selectTabByType(tabId)
                highlightType(tabId)
            }
        } else {
            var moreTabId = tabId

            if (moreTabId == null) {
                // The highlight falls back to the title as the type, while openMoreScreen still
                // receives the original tabId, which may be null.
                moreTabId = title
            }

            highlightType(moreTabId ?: "")
            view?.openMoreScreen(tabId, title)
        }


    }

    /**
     * Opens the tab whose menu entry has the given type.
     */
    private fun selectTabByType(tabId: String) {

        menuItems?.let { items ->

            val item = items.find { it.type == tabId }

            item?.let {
                // Goes through openTab, so the selection is also recorded on routeStack.
                openTab(items.indexOf(it))
            }
        }

    }

    override fun onTabVisible(tabVisible: Boolean, idx: Int) {
        if (tabVisible && refreshPending) {
            refreshPending = false
            view?.clearBackStack()
        }
    }

    override fun onRefreshPending() {
        refreshPending = true
    }

    override fun onBackPressed(): Boolean {
        // Returns false when there is no tab history, so the caller handles the back press itself.
        if (routeStack.size <= 0) {
            return false
        }
        routeStack.pop()
        // Falls back to position 0 once the last record has been popped.
        val position = if (routeStack.size > 0) routeStack.peek().tabPosition else 0

        if (menuItems != null && menuItems!!.size > position) {
            val item = menuItems!![position]
            // Web entries are selected through the shared "_web" type, native ones by their own
            // type.
            view?.selectTab(if (TextUtils.isEmpty(item.path)) item.type else "_web")
            view?.markTabSelected(item.type)
            return true
        }
        return false
    }

    override fun onDestroy() {
        // Clearing the menu makes the next loadMenu rebuild it, for example after a language
        // change.
        menuItems = null
        routeStack.clear()
        routeChanges.clear()
        billingDelegate.destroy()
        // clear disposes the running work but keeps the container usable if the view attaches
        // again.
        subscriptions.clear()
        unregisterConnectivity()
    }

}
