/*
 * Hosts a WebView screen that loads pages with extra request headers, runs navigation inside the
 * loaded page through JavaScript, and relays calls from a JavaScript bridge to the host activity.
 * In onActivityCreated the toolbar, then the WebView settings and bridge, are set up before the
 * argument URL is loaded. showPage is the common entry: it records the URL, then either loads it
 * (or hands it to an external app) or shows the no-internet layout. Calls from the page arrive
 * through AppBridge and are posted to the UI thread before they reach the callbacks. Page progress
 * from the web client switches between the progress bar and the WebView.
 */
package pl.lanvovio.dietandtraining.ui.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.BuildConfig
import pl.lanvovio.dietandtraining.binding.WebviewErrorBinding as LayoutWebviewErrorBinding
import pl.lanvovio.dietandtraining.binding.WebViewBinding
import pl.lanvovio.dietandtraining.core.VersionChecker
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.core.util.ConnectivityUtils as AppUtils
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import pl.lanvovio.dietandtraining.mvp.BaseView
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.network.api.auth.AuthApi
import pl.lanvovio.dietandtraining.network.isInternalDomains as isInternalDomain
import pl.lanvovio.dietandtraining.ui.main.model.RouteChange
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity
import pl.lanvovio.dietandtraining.ui.webview.client.FullScreenChromeClient
import pl.lanvovio.dietandtraining.ui.webview.client.UrlWebViewClient
import pl.lanvovio.dietandtraining.ui.webview.client.WebClientListener
import pl.lanvovio.dietandtraining.json.navigation.isNotNull
import pl.lanvovio.dietandtraining.json.navigation.postMessage
import pl.lanvovio.dietandtraining.json.navigation.gone as setGone
import pl.lanvovio.dietandtraining.json.navigation.hide as setInvisible
import pl.lanvovio.dietandtraining.json.navigation.show as setVisible
import androidx.transition.Fade
import androidx.transition.TransitionManager
import pl.lanvovio.dietandtraining.binding.NetworkErrorLayoutBinding
import pl.lanvovio.dietandtraining.binding.ToolbarBinding
import timber.log.Timber
import pl.lanvovio.dietandtraining.json.config.AppVersion

open class WebViewFragment : BaseFragment<BaseView>(), BaseView, AppBridge.Companion.WebViewListener,
    WebClientListener {

    /**
     * Built lazily on first use, so the token and user agent are read once and reused for every
     * later load. setupWebView runs before the first load, so the captured user agent already
     * carries the appended webview suffix.
     */
    private val headers: Map<String, String> by lazy {
        HashMap<String, String>().apply {
            accountManager.authToken?.let { put("X-Authentication", it) }
            put("X-MobileAppMode", 1.toString())
            put(
                "User-Agent",
                "${binding?.awvContainer?.settings?.userAgentString}"
            )
            put("X-Features", "training-restriction-acceptance")
        }
    }

    /**
     * Stays null if inflation fails in onCreateView, so every binding?. call then does nothing on
     * the error screen.
     */
    var binding: WebViewBinding? = null
        private set

    @Inject
    lateinit var accountManager: SessionStore

    private var versionChecker: VersionChecker? = null

    private var argUrl: String? = null
    private var argTitle: String? = null
    private var hideToolbar: Boolean = false

    /**
     * Set by showPage and read by reloadPage; onResume reloads from the WebView's own URL instead.
     */
    private var currentUrl: String? = null
    private var currentTitle: String? = null


    /**
     * Set only when the host context implements the listener, so otherwise every callbacks?. call
     * is skipped.
     */
    private var callbacks: WebViewFragmentListener? = null

    @Inject
    lateinit var hostManager: HostManager

    /**
     * Subclasses may supply another client; the fragment is passed as its listener and receives
     * page start and finish events.
     */
    open fun createWebViewClient(): UrlWebViewClient = UrlWebViewClient(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getComponent().injectWebViewPresenter(this)
        val args = requireArguments()
        argUrl = args.getString("ARG_URL")
        argTitle = args.getString("ARG_TITLE")
        hideToolbar = args.getBoolean("ARG_HIDE_TOOLBAR", false)
        attachCallbacks()
    }

    private fun attachCallbacks() {
        if (context is WebViewFragmentListener) {
            callbacks = context as WebViewFragmentListener
        }
    }

    fun setTitle(title: String) {
        if (!TextUtils.isEmpty(title)) {
            binding?.toolbarLayout?.title?.text = title
        }
    }

    /**
     * If a page is already showing and both the current and new URLs are on supported hosts, only
     * the in-page route changes through window.goTo. A full load is used when the WebView has no
     * URL, either host is external, or it shows a chrome-error page. If binding is null the JS
     * route path is taken directly.
     */
    fun navigateTo(url: String?, title: String) {
        if (url != null) {
            binding?.let {
                val isUrlNullOrEmpty = it.awvContainer.url.isNullOrEmpty()
                val isCurrentHostExternal = !HostManager.isSupportedHost(it.awvContainer.url)
                val isNewHostExternal = !HostManager.isSupportedHost(url)
                var isChromeError = false
                if (it.awvContainer.url.isNotNull()) {
                    isChromeError = isChromeError(it.awvContainer.url)
                }
                if (isUrlNullOrEmpty || isCurrentHostExternal || isNewHostExternal || isChromeError) {
                    showPageWithQuery(url, title)
                    return
                }
            }
        }
        goToPath(url)
        binding?.toolbarLayout?.title?.text = title
    }

    private fun goToPath(url: String?) {
        try {
            // quotes and backslashes are escaped so the path stays inside the JS string literal
            val path = pathWithQueryAndFragment(url).replace("\\", "\\\\").replace("'", "\\'")
            runJavascript("window.goTo('$path');")
        } catch (e: URISyntaxException) {
            Timber.e("$e")
        }
    }

    /**
     * Drops scheme and host; a query or fragment that is empty is left out rather than adding a
     * bare "?" or "#".
     */
    private fun pathWithQueryAndFragment(url: String?): String {
        val uri = URI(url!!)
        var urlWithoutHost = uri.path
        if (uri.query != null && uri.query.isNotEmpty()) {
            urlWithoutHost = urlWithoutHost + "?" + uri.query
        }
        if (uri.fragment != null && uri.fragment.isNotEmpty()) {
            urlWithoutHost = urlWithoutHost + "#" + uri.fragment
        }
        return urlWithoutHost
    }

    private fun showPageWithQuery(url: String, title: String) {
        // "page" becomes "page?" and "page?a=1" becomes "page?a=1&", so a query can follow.
        showPage(url + if (url.contains("?")) "&" else "?", title)
    }

    private fun String.appendQueryMarker(): String =
        if (HostManager.isSupportedHost(this)) this + (if (this.contains("?")) "&" else "?") else this

    private fun isChromeError(url: String): Boolean = url.startsWith("chrome-error")

    private fun runJavascript(code: String) {
        // Skipped when the fragment has no activity; the script's result is ignored.
        activity?.runOnUiThread {
            binding?.awvContainer?.evaluateJavascript(code, null)
        }
    }

    fun clearWebData() {
        // Removes all web storage and cookies; flush writes the cookie change to persistent
        // storage.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        versionChecker = VersionChecker()
        // Inflation can throw when the system WebView is missing or broken, so the failure path
        // returns a separate error layout instead of crashing.
        return try {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_web_view,
                container,
                false
            )
            // When nested in a parent fragment, the host is asked to navigate back as soon as the
            // view is created.
            if (parentFragment != null) {
                callbacks?.navigateBack()
            }
            binding?.getRoot()
        } catch (e: Exception) {
            Timber.e("An exception has occurred during WebView loading: $e")
            val errorBinding = LayoutWebviewErrorBinding.inflate(inflater, container, false)
            errorBinding.llRoot.setVisible()
            errorBinding.refreshButton.setOnClickListener {
                try {
                    // Opens the store listing for the system WebView package; if no app handles
                    // the market scheme, the same listing is opened as a web page.
                    val updateWebViewIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.webview")
                    )
                    startActivity(updateWebViewIntent)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?" +
                                        "id=com.google.android.webview"
                            )
                        )
                    )
                }
            }
            errorBinding.root
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: settings, client and bridge must be in place before the first load, and
        // the lazy headers read the user agent set in setupWebView.
        setupViews()
        setupWebView()
        loadInitialUrl()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadInitialUrl() {
        argUrl?.let { showPage(it, argTitle ?: "") }
    }

    override fun onPageStarted() = showProgress()

    override fun onPageFinished() = showContent()

    /**
     * Offline, the WebView is hidden, the progress bar cleared, and hideLoading shows the retry
     * layout; the URL is still stored so retry can reload it.
     */
    private fun showPage(url: String, title: String) {
        currentUrl = url
        currentTitle = title
        binding?.toolbarLayout?.title?.text = title

        if (AppUtils.isNetworkAvailable()) {
            showWebView()
            clearErrors()
            navigate(url)
        } else {
            hideWebView()
            showContent()
            hideLoading()
        }
    }

    private fun navigate(url: String) {
        // URLs not on a supported host open in another app through ACTION_VIEW; supported ones
        // load in the WebView with the custom headers and start a version fetch. versionChecker is
        // created in onCreateView, before any load.
        if (!HostManager.isSupportedHost(url)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            binding?.awvContainer?.loadUrl(url, headers)
            versionChecker!!.fetchLatestVersion()
        }
    }

    private fun openInDocsViewer(link: String) {
        try {
            // The link is appended unencoded as the url parameter of the viewer address.
            val url = "http://docs.google.com/gview?embedded=true&url=${link}"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            e.message
        }

    }

    /**
     * Loading about:blank first forces a fresh load even when the URL is unchanged. It expects
     * showPage to have run, since currentUrl is asserted non-null.
     */
    fun reloadPage() {
        binding?.awvContainer?.loadUrl("about:blank", headers)
        showPage(currentUrl!!, currentTitle ?: "")
    }

    private fun showWebView() {
        binding?.awvContainer?.setVisible()
    }

    private fun hideWebView() {
        binding?.awvContainer?.setGone()
    }

    private fun setupViews() {
        updateToolbarHeight()
        updateTitle()
        binding?.toolbarLayout?.toolbarContainer?.visibility = if (hideToolbar) View.GONE else View.VISIBLE
        updateBackButton()
    }

    fun hideBackButton() {
        binding?.toolbarLayout?.logoView?.setInvisible()
        binding?.toolbarLayout?.logoView?.setOnClickListener(null)
    }

    /**
     * A back control appears only when this fragment is nested and the parent's child back stack
     * has entries; tapping it pops that stack.
     */
    private fun updateBackButton() {
        val areCallbacksActive = parentFragment != null
        binding?.toolbarLayout?.setShowBackButton(areCallbacksActive)
        if (areCallbacksActive) {
            val fm = requireParentFragment().childFragmentManager

            if (fm.backStackEntryCount > 0) {
                binding?.toolbarLayout?.logoView?.setVisible()
                binding?.toolbarLayout?.logoView?.setOnClickListener {
                    requireParentFragment().childFragmentManager.popBackStack()
                }
            }
        }
    }

    private fun updateToolbarHeight() {
        baseActivity?.let {
            val params = binding?.toolbarLayout?.toolbarContainer?.layoutParams
            // If actionBarSize is 56 and statusBarHeight is 24, the toolbar becomes 80 tall so it
            // also covers the status bar area.
            params?.height = it.actionBarSize + it.statusBarHeight
            binding?.toolbarLayout?.toolbarContainer?.layoutParams = params
        }
    }

    private fun updateTitle() {
        binding?.toolbarLayout?.title?.text = argTitle
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding?.awvContainer?.let {
            addJsBridge()
            it.settings.javaScriptEnabled = true
            it.settings.cacheMode = WebSettings.LOAD_DEFAULT
            // File access is turned off for the page and for file URLs, while JavaScript and DOM
            // storage stay on for the web app.
            it.settings.pluginState = WebSettings.PluginState.ON
            it.settings.domStorageEnabled = true
            it.settings.useWideViewPort = true
            it.settings.loadWithOverviewMode = true
            it.settings.allowFileAccess = false
            it.settings.allowFileAccessFromFileURLs = false
            it.settings.allowUniversalAccessFromFileURLs = false
            // Appends the app's webview agent to the default string; headers later sends this
            // combined value.
            it.settings.userAgentString = it.settings.userAgentString + " " + AuthApi.webviewUserAgent
            it.webViewClient = createWebViewClient()
            it.webChromeClient = FullScreenChromeClient((activity as? FullScreenChromeClient.FullScreenListener))
        }
        try {
            // Remote debugging of page contents follows the build type, on only in debug builds.
            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        } catch (e: Exception) {
            Timber.e("An exception has occurred during WebView loading: $e")
        }
    }


    open fun addJsBridge() {
        // The name "Android" is what the scripts in onHistoryUpdated call, as in
        // Android.highlightTab.
        binding?.awvContainer?.addJavascriptInterface(AppBridge(this), "Android")
    }

    open fun showProgress() {
        // The WebView is made invisible rather than gone, so its layout space is kept while
        // loading.
        binding?.progressBar?.setVisible()
        binding?.awvContainer?.setInvisible()
    }

    // shows the no-internet layout with a retry action
    override fun hideLoading() {
        super.hideLoading()
        binding?.run {
            // Fades the retry layout in; tapping it calls reloadPage with the stored URL.
            TransitionManager.beginDelayedTransition(contentLayout, Fade(Fade.IN))
            noInternetLayout.rootLayout.setOnClickListener { reloadPage() }
            noInternetLayout.root.setVisible()
        }
    }

    open fun showContent() {
        binding?.progressBar?.setInvisible()
        binding?.awvContainer?.setVisible()
    }

    fun showBackNavigation() {
        binding?.toolbarLayout?.logoView?.setVisible()
        binding?.toolbarLayout?.logoView?.setOnClickListener { allowsBackNavigation() }
    }

    override fun allowsBackNavigation(): Boolean {
        // Returns true only when the WebView went back in its own history, also telling the host
        // to finish the web view; false leaves back handling to the caller.
        return if (binding?.awvContainer?.canGoBack() == true) {
            binding?.awvContainer?.goBack()
            callbacks?.finishWebView()
            true
        } else {
            false
        }
    }

    override fun removeLastRoute() {
        // Bridge calls can arrive off the main thread, so host callbacks are posted to the UI
        // thread.
        activity?.runOnUiThread {
            callbacks?.finishWebView()
        }
    }

    override fun openTab(url: String, tab: String) {
        // "buy-diet" opens pricing with request code 1335 on the activity, so the result goes to
        // the activity. Other internal URLs become host tabs; an external URL only sets the host's
        // title.
        if (tab == "buy-diet") {
            requireActivity().startActivityForResult(
                PricingActivity.createIntent(BaseApplication.context),
                1335
            )
        } else if(url.isInternalDomain()){
            activity?.runOnUiThread {
                callbacks?.openTab(url, tab)
            }
        } else{
            activity?.runOnUiThread { callbacks?.setTitle(url) }
        }
    }

    override fun openPdf(url: String) {
        openInDocsViewer(url)
    }

    override fun requestAppInfo() {
        // Reports platform, SDK level, build number and the session token, which may be null, as a
        // "response_app_info" message.
        sendToWeb(
            "response_app_info",
            hashMapOf(
                "os" to "Android",
                "osVersion" to Build.VERSION.SDK_INT.toString(),
                "appVersion" to AppVersion.getBuildNumber().toString(),
                "authenticationToken" to accountManager.authToken
            )
        )
    }

    private fun sendToWeb(type: String, data: HashMap<String, Any?>) {
        activity?.runOnUiThread {
            binding?.awvContainer?.let {
                // hostManager.frontHost is passed along with each message sent to the page.
                it.postMessage(type, data, hostManager.frontHost)
            }
        }
    }

    /**
     * Bridge-requested URLs get a query marker only for supported hosts and load with an empty
     * title.
     */
    override fun openUrl(url: String) = showPage(url.appendQueryMarker(), "")

    fun loadPage(url: String, title: String?) {
        showPage(url, title ?: "")
    }

    // hides the no-internet layout
    override fun clearErrors() {
        super.clearErrors()
        binding?.run {
            // Fades out and removes the retry layout, so it takes no space while a page is shown.
            TransitionManager.beginDelayedTransition(contentLayout, Fade(Fade.OUT))
            noInternetLayout.root.setGone()
        }
    }

    override fun onHistoryUpdated() {
        // Each script calls back only when both the page function and the bridge method exist,
        // otherwise it evaluates to an empty string, so pages without these hooks are unaffected.
        runJavascript("(typeof window.getActiveMobileAppTabIdentifier == 'function' && typeof Android.highlightTab == 'function') ? Android.highlightTab(window.getActiveMobileAppTabIdentifier()) : '';")
        runJavascript("(typeof window.getMobileAppTitle == 'function' && typeof Android.updateTitle == 'function') ? Android.updateTitle(window.getMobileAppTitle()) : '';")
    }

    override fun onResume() {
        super.onResume()
        // When an update check fires its callback, the page currently in the WebView is reloaded
        // with the title shown in the toolbar.
        versionChecker?.checkForUpdate(Runnable {
            requireActivity().runOnUiThread {
                binding?.let {
                    val url: String = it.awvContainer.url
                    val title = it.toolbarLayout.title.text.toString()
                    showPage(url, title)
                }
            }
        })
    }

    override fun highlightTab(tab: String) {
        activity?.runOnUiThread { callbacks?.showTitle(tab) }
    }

    override fun updateTitle(title: String) {
        activity?.runOnUiThread { setTitle(title) }
    }

    override fun routeChanged(route: RouteChange) {
        activity?.runOnUiThread {
            callbacks?.routeChanged(route)
        }
    }

    companion object {
        /**
         * These keys match the literal strings read in onCreate.
         */
        const val ARG_URL = "ARG_URL"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_HIDE_TOOLBAR = "ARG_HIDE_TOOLBAR"
    }
}

// Names this screen uses for the binding's views and for classes that stand under other names.
typealias WebViewFragmentListener = WebViewCallbacks
private val WebViewBinding.awvContainer get() = webView
private val WebViewBinding.toolbarLayout get() = toolbar
private val WebViewBinding.contentLayout get() = root
private val WebViewBinding.noInternetLayout get() = networkError
private val ToolbarBinding.title get() = titleView
private val NetworkErrorLayoutBinding.rootLayout get() = retryButton
private val LayoutWebviewErrorBinding.llRoot get() = rootLayout
private val SessionStore.authToken: String? get() = token
private val BaseApplication.Companion.context get() = instance
/**
 * "Supported" and "internal" are the same check here: both go through isInternalDomain.
 */
private fun HostManager.Companion.isSupportedHost(url: String?) = isInternalDomain(url)
/**
 * Receiver form of the imported isNotNull, used on the WebView's current URL.
 */
private fun String?.isNotNull() = isNotNull(this)
