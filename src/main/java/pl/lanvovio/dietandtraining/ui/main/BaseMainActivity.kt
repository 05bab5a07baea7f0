/*
 * Runs the main screen, a bottom navigation bar paired with a view pager of tab fragments, and
 * leaves most routing decisions to the presenter. onCreate must run first: it attaches the
 * presenter, inflates the binding, wires the tab, page and keyboard listeners, and only then calls
 * presenter.onViewCreated. setMenuItems builds mainPagerAdapter, and until it has run, methods
 * that read the adapter check isInitialized. Many view callbacks find the first web view fragment
 * among the adapter's fragments and forward a command to it. Intent extras are routed by
 * hasPendingNavigation, and full-screen video swaps the content view for a black container and
 * back.
 */
package pl.lanvovio.dietandtraining.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
import com.afollestad.materialdialogs.MaterialDialog
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.binding.MainNavigationBinding
import pl.lanvovio.dietandtraining.core.model.Message
import pl.lanvovio.dietandtraining.data.database.FilesService
import pl.lanvovio.dietandtraining.json.config.BuildFlavor
import pl.lanvovio.dietandtraining.json.navigation.setGone
import pl.lanvovio.dietandtraining.json.navigation.setHeight
import pl.lanvovio.dietandtraining.json.navigation.setVisible
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.screens.more.MoreWrapperListener
import pl.lanvovio.dietandtraining.ui.main.model.MenuEntry
import pl.lanvovio.dietandtraining.ui.main.model.RouteChange
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment as BaseWebViewFragment
import pl.lanvovio.dietandtraining.ui.webview.WebViewCallbacks
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment
import pl.lanvovio.dietandtraining.ui.webview.client.FullScreenChromeClient

abstract class BaseMainActivity : BaseActivity<MainView>(), MainView, WebViewCallbacks, MoreWrapperListener,
    FullScreenChromeClient.FullScreenListener {

    /**
     * Must be set by the time onCreate reaches attachPresenter; TabSelectionListener also reads
     * it, so accessing it earlier throws.
     */
    lateinit var presenter: MainPresenter

    protected lateinit var mainPagerAdapter: MainPagerAdapter
    /**
     * Returns the same instance as mainPagerAdapter, so reading it before setMenuItems throws just
     * as the lateinit field does.
     */
    protected val menuPagerAdapter: MainPagerAdapter
        get() = mainPagerAdapter
    protected lateinit var binding: MainNavigationBinding
    /**
     * Holds the black frame made in onEnterFullScreen so that onCloseFullScreen can detach the
     * video view from it.
     */
    private var fullScreenContainer: FrameLayout? = null

    /**
     * Keeps the pending delayed back-button toggle so that a newer request can cancel the older
     * one.
     */
    private var webBackButtonJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the same intent comes back, so its extras are wiped to stop
        // hasPendingNavigation from repeating a push or deep-link navigation.
        if (savedInstanceState != null) {
            clearIntentExtras()
        }

        setupStatusBar()
        attachPresenter(presenter)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        binding.bottomNavigation.apply {
            val themeValue = TypedValue()
            // With resolveRefs true, data receives the theme's colorSurface value, which becomes
            // the bar background.
            context.theme.resolveAttribute(R.attr.colorSurface, themeValue, true)
            setDefaultBackgroundColor(themeValue.data)
            setNotificationBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.notification_background
                )
            )

            setAccentColor((MaterialColors.getColor(context, R.attr.colorAccent, Color.GRAY)))
            setInactiveColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorInactiveIcon
                )
            )

            setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)

            setOnTabSelectedListener(TabSelectionListener(this, this@BaseMainActivity))

            if (BuildFlavor.hasCustomFont()) {
                setTitleTypeface(ResourcesCompat.getFont(context, R.font.asap_regular))
            }
        }

        binding.viewPager.apply {
            // Keeps up to ten pages on each side alive, so tab fragments such as the web view stay
            // in the fragment manager where the lookups below find them.
            offscreenPageLimit = 10
            addOnPageChangeListener(object : SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Tells the presenter whether the newly shown page is the web fragment, along
                    // with its index.
                    presenter.onPageSelected(
                        mainPagerAdapter.getItem(position) is BaseWebViewFragment,
                        position
                    )
                    val title = mainPagerAdapter.getPageTitle(position)
                    title?.let {
                        // getPageTitle returns a CharSequence, so this resolves to the Activity
                        // title setter and not to the String override below.
                        setTitle(it)
                    }
                }
            })
        }

        // Runs on every layout pass: the content is resized to the bottom of the visible window
        // frame, so it shrinks when the soft keyboard appears.
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)
            binding.content.setHeight(r.bottom)

            // Hide the bottom navigation while the keyboard takes up the screen
            val view = contentView.rootView
            val heightDiff = view.height - r.bottom
            // Example: root height 2000 and visible bottom 1400 give a difference of 600, above
            // 300, so the bar is hidden; a difference of 100 keeps it visible.
            if (heightDiff > view.height * 0.15) {
                binding.bottomNavigation.visibility = View.GONE
            } else {
                binding.bottomNavigation.visibility = View.VISIBLE
            }
        }

        FilesService.resumeDownloads(this)

        // Called last, once every view and listener exists.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setMenuItems(menu: List<MenuEntry>) {
        menu.forEach {
            val item = AHBottomNavigationItem(
                resources.getString(it.title),
                ContextCompat.getDrawable(this, R.drawable.ic_circle),
                ContextCompat.getColor(this, R.color.colorPrimary)
            )

            // return@forEach skips only this entry; the loop and the adapter creation below still
            // run.
            if (this.isDestroyed || this.isFinishing) return@forEach

            item.setDrawable(it.icon)

            binding.bottomNavigation.addItem(item)
        }

        // Pages come from the same menu list, so tab index i matches page i.
        mainPagerAdapter = MainPagerAdapter(supportFragmentManager, this, menu)

        binding.viewPager.adapter = mainPagerAdapter
    }

    /**
     * Checks extras in priority order: push keys, then extra_date, then extra_url, and handles
     * only the first group found. Example: extras holding both extra_date and extra_url handle
     * only the date. It returns true whenever a key is present, even if its value is empty.
     */
    override fun hasPendingNavigation(): Boolean {
        val extras = intent.extras ?: return false

        return when {
            extras.containsKey("PUSH_EXTRA_URL") || extras.containsKey("PUSH_EXTRA_TAB") -> {
                handlePushExtras(extras)
                true
            }

            extras.containsKey("extra_date") -> {
                handleDateExtra(extras)
                true
            }

            extras.containsKey("extra_url") -> {
                handleUrlExtra(extras)
                true
            }

            else -> false
        }
    }

    override fun navigateBack() {
        presenter.onNavigateBack()
    }

    private fun handleDateExtra(extras: Bundle) {
        val date = extras.getString("extra_date")
        if (date.isNullOrEmpty()) return
        // The date's value is only checked for being non-empty; the presenter picks the tab, and a
        // negative index means there is none, so nothing changes.
        val tabIndex = presenter.dateTabIndex()
        if (tabIndex >= 0) binding.bottomNavigation.currentItem = tabIndex
    }

    private fun handleUrlExtra(extras: Bundle) {
        val url = extras.getString("extra_url")
        if (!url.isNullOrEmpty()) {
            openWebScreen(url)
        }
    }

    /**
     * Called when the app is opened by a push notification.
     */
    private fun handlePushExtras(extras: Bundle) {
        val url = extras.getString("PUSH_EXTRA_URL")
        val title = extras.getString("PUSH_EXTRA_TITLE")
        val tab = extras.getString("PUSH_EXTRA_TAB")
        val itemId = extras.getString("push_extra_item_id")
        val subscreen = extras.getString("push_extra_subscreen")

        // A URL wins when both a URL and a tab are present; with neither, nothing happens.
        when {
            url != null -> handlePushUrl(url, title)
            tab != null -> openTab(tab, itemId, subscreen)
        }
    }

    private fun handlePushUrl(url: String, pushTitle: String?) {
        presenter.onPushUrl(url, pushTitle)
    }

    /**
     * Loads the url in the web fragment and switches to the web tab.
     */
    private fun showWebPageWithTitle(url: String?, title: String) {
        // Posting defers the lookup until the pager has handled its pending work; the 250 ms delay
        // then lets the page load begin before switching to the "_web" page without animation.
        binding.viewPager.post {
            val fragment = mainPagerAdapter.fragmentManager.fragments
                .filterIsInstance<BaseWebViewFragment>()
                .firstOrNull()
            fragment?.loadPageWithTitle(url, title)

            Handler().postDelayed({
                binding.viewPager.setCurrentItem(mainPagerAdapter.indexOfType("_web"), false)
            }, 250)
        }
    }

    /**
     * Empties the extras, action, data and flags so that nothing from the old launch remains for
     * hasPendingNavigation.
     */
    private fun clearIntentExtras() {
        intent.replaceExtras(Bundle())
        intent.action = ""
        intent.data = null
        intent.flags = 0
    }

    override fun showBadge(value: Int, index: Int) {
        binding.bottomNavigation.setNotification(value.toString(), index)
    }

    override fun selectTab(type: String) {
        val index = mainPagerAdapter.indexOfType(type)
        if (index >= 0) {
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    /**
     * Debounces toggles by 100 ms: each call cancels the previous job, so the last request wins.
     * Example: showPricing followed 50 ms later by closeWebScreen only shows the button.
     * WebViewFragment and BaseWebViewFragment are the same class imported under two names.
     */
    private fun changeWebBackButtonVisibility(isVisible: Boolean) {
        webBackButtonJob?.cancel()
        webBackButtonJob = lifecycleScope.launch {
            delay(100L)
            // The job may run before setMenuItems has built the adapter.
            if (!this@BaseMainActivity::mainPagerAdapter.isInitialized) return@launch

            mainPagerAdapter.fragmentManager.fragments
                .filterIsInstance<WebViewFragment>()
                .firstOrNull()
                ?.let { webFragment ->
                    if (isVisible) {
                        webFragment.showBackButton()
                    } else {
                        webFragment.hideBackButton()
                    }
                }
        }
    }

    override fun showPricing() {
        changeWebBackButtonVisibility(false)
    }

    override fun closeWebScreen() {
        changeWebBackButtonVisibility(true)
    }

    /**
     * Despite its name, this forwards the string to presenter.openUrl and sets no title.
     */
    override fun setTitle(url: String) {
        presenter.openUrl(url)
    }

    override fun setTitleResId(title: Int) {
        showSnackbar(title)
    }

    /**
     * The presenter receives the purchase only when the positive button is tapped; dismissing the
     * dialog does nothing.
     */
    override fun onPurchaseUpdated(purchaseModel: PurchaseModel) {
        val builder = MaterialDialog.Builder(this).apply {
            title(R.string.label_purchase_activation)
            content(R.string.label_active_purchase_error)
            positiveText(R.string.label_active)
            onPositive { _, _ -> presenter.onPurchaseUpdated(purchaseModel) }
        }
        builder.show()
    }

    override fun refreshMenu() {
        showSnackbar(getString(R.string.label_purchase_activated))
    }

    override fun showScreenTitle(title: String) {
        if (!this@BaseMainActivity::mainPagerAdapter.isInitialized) return

        mainPagerAdapter.fragmentManager.fragments
            .filterIsInstance<BaseWebViewFragment>()
            .firstOrNull()?.setTitle(title)
    }

    /**
     * type is ignored; route is loaded as the URL.
     */
    override fun navigateToScreen(type: String?, route: String?, title: String) {
        showWebPageWithTitle(route, title)
    }

    override fun openUri(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onBack() {
        if (!this@BaseMainActivity::mainPagerAdapter.isInitialized) return

        mainPagerAdapter.fragmentManager.fragments
            .filterIsInstance<BaseWebViewFragment>()
            .firstOrNull()?.goBack()
    }

    override fun reloadWebScreen() {
        if (!this@BaseMainActivity::mainPagerAdapter.isInitialized) return

        mainPagerAdapter.fragmentManager.fragments
            .filterIsInstance<BaseWebViewFragment>()
            .firstOrNull()?.reload()
    }

    override fun finishWebView() {
        presenter.onWebFinished()
    }

    open fun openTab(tab: String, itemId: String?, subscreen: String?) {
        // Strips exactly one leading slash: "/diet" becomes "diet", while "//diet" becomes
        // "/diet".
        val cleaned = if (tab.startsWith("/")) tab.substring(1) else tab
        presenter.onTabOpened(cleaned)
    }

    /**
     * The url argument is dropped; only the tab is used.
     */
    override fun openTab(url: String, tab: String) = openTab(tab, null, null)

    override fun openWebScreen(url: String?, titleRes: Int?) {
        // A null resource gives an empty title.
        val title = if (titleRes != null) resources.getString(titleRes) else ""
        showWebPageWithTitle(url, title)
    }

    override fun onMessage(message: Message) {
        presenter.onMessage(message)
    }

    override fun routeChanged(routeChange: RouteChange) {
        presenter.onRouteChanged(routeChange)
    }

    override fun showTitle(tabIdentifier: String) {
        binding.bottomNavigation.apply {
            // Passing false keeps the tab-selected listener from firing, so the presenter is not
            // called back for a tab it chose itself.
            setCurrentItem(presenter.tabIndexFor(tabIdentifier), false)
        }
    }

    override fun openMoreScreen(url: String, title: Int?) {

        if (!this@BaseMainActivity::mainPagerAdapter.isInitialized) return

        val titleStr = title?.let { resources.getString(it) }

        mainPagerAdapter.fragmentManager.fragments
            .filterIsInstance<BaseWebViewFragment>()
            .firstOrNull()?.openMoreScreen(url, titleStr)
    }

    override fun getTabFragment(tab: Int) {
        setCurrentTab2(tab)
    }

    open fun setCurrentTab2(position: Int) {
        // The one-argument form fires the tab listener, so the presenter's onTabSelected runs as
        // if the user had tapped the tab.
        binding.bottomNavigation.setCurrentItem(position)
    }

    override fun setTitle(url: String?, title: String?) {
        presenter.setTitle(url, title)
    }

    override fun highlightTab(tab: Int) {
        binding.bottomNavigation.apply {
            // An empty notification string clears the badge on that tab.
            setNotification("", tab)
        }
    }

    /**
     * Back goes in this order: the current page's BaseFragment takes it when allowsBackNavigation
     * returns true, otherwise the presenter is asked, and the default behaviour runs only if the
     * presenter returns false.
     */
    override fun onBackPressed() {
        // First: if a fragment handles its own back navigation, let it do so
        if (this@BaseMainActivity::mainPagerAdapter.isInitialized) {
            val fragment = mainPagerAdapter.getRegisteredFragment(binding.viewPager.currentItem)
            if (fragment is pl.lanvovio.dietandtraining.mvp.BaseFragment<*> && fragment.allowsBackNavigation()) return
        }
        // Delegate entirely to presenter — it decides what to do
        if (!presenter.handleBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Hides the content and action bar, then places the video view in a new black, full-size
     * FrameLayout that becomes the whole content view.
     */
    override fun onEnterFullScreen(view: View) {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        binding.content.setGone()
        supportActionBar?.hide()

        view?.layoutParams = layoutParams

        fullScreenContainer = FrameLayout(this).apply {
            this.layoutParams = layoutParams
            setBackgroundResource(android.R.color.black)
            addView(view)
        }

        setContentView(fullScreenContainer)
    }

    /**
     * Detaches the video view from the black frame and makes binding.content the content view
     * again.
     */
    override fun onCloseFullScreen(view: View) {
        binding.content.setVisible()
        supportActionBar?.show()

        fullScreenContainer?.removeView(view)
        setContentView(binding.content)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // On API levels 21 and 22 the override configuration is ignored and the activity keeps its
        // base configuration.
        if (Build.VERSION.SDK_INT in 21..22) return
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    companion object MainIntentFactory {
        @JvmStatic
        fun createIntentForDate(context: Context, date: String): Intent {
            return createIntent(context, date = date)
        }
        fun createIntent(context: Context, date: String? = null, url: String? = null): Intent {
            val intent = Intent(context, MainActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK makes the new MainActivity the only activity in its
                // task; its extras are then read by hasPendingNavigation, and null arguments add
                // no extra.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                date?.let { putExtra("extra_date", it) }
                url?.let { putExtra("extra_url", it) }
            }
            return intent
        }
    }
}
