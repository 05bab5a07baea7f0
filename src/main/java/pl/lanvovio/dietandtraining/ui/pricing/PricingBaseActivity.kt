/*
 * Base of the pricing screens. It picks a design style and an exit-offer variant, then shows the
 * matching paywall. The style comes from the intent's forwarding request, else from preferences,
 * else asynchronously from remote config. applyDesignStyle then chooses between the exit offer and
 * the variant lookup, which ends in showExitOffer. The progress bar shows from onCreate until a
 * fragment is committed. Subclasses supply showExitOfferFragment, which onPricingCompleted also
 * calls.
 */
package pl.lanvovio.dietandtraining.ui.pricing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.ToolbarProgressBinding
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider
import pl.lanvovio.dietandtraining.json.navigation.setMargins
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.mvp.ProgressView
import pl.lanvovio.dietandtraining.ui.main.PricingForwardingRequest
import pl.lanvovio.dietandtraining.ui.pricing.checkout.YearlyPricingBaseFragment
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingFragment
import pl.lanvovio.dietandtraining.ui.pricing.modern.StandardPricingListener

abstract class PricingBaseActivity : BaseActivity<ProgressView>(), ProgressView,
    YearlyPricingBaseFragment.Companion.YearlyPricingListener, StandardPricingListener {

    @Inject internal lateinit var prefs: PreferencesStore
    @Inject lateinit var compositeDisposable : CompositeDisposable
    lateinit var binding: ToolbarProgressBinding
    @Inject lateinit var remoteConfigProvider: RemoteConfigProvider

    /**
     * Holds only the design-style request, so onDestroy can cancel it. The variant request goes to
     * compositeDisposable instead.
     */
    private var remoteConfigDisposable : Disposable? = null

    private var dialog: MaterialDialog? = null

    /**
     * Set only by applyDesignStyle. Because it is lateinit, reading it before then, as
     * showExitOffer and onPricingCompleted do, throws.
     */
    private lateinit var designStyle: PricingDesignStyle

    private fun setupToolbar(binding: ToolbarProgressBinding) {
        setLightStatusBar(false)
        setTransparentTheme()
        binding.toolbar.setMargins(0, statusBarHeight, 0, 0)
        // finish is overridden below, so closing from the toolbar also plays the slide-out
        // animation.
        binding.toolbar.setNavigationOnClickListener { _ ->
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersiveMode()
        BaseApplication.getComponent().injectPricingDialog(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pricing)
        setupToolbar(binding)
        // Hidden again by whichever method commits a pricing fragment.
        showProgressDialog()

        // Runs only on first creation. After recreation the restored fragment stays and no style
        // lookup runs.
        if (savedInstanceState == null) {
            if (forwardingRequest.designStyle != null) {
                applyDesignStyle(forwardingRequest.designStyle!!)
            } else {
                val storedDesignStyle = getStoredDesignStyle()
                if (storedDesignStyle == null) {
                    // No stored design style: ask remote config which one to use
                    remoteConfigDisposable =
                        remoteConfigProvider
                            .getPricing()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { style -> applyDesignStyle(style) }
                } else {
                    applyDesignStyle(storedDesignStyle)
                }
            }
        }
    }

    /**
     * Does nothing here, so a subclass that does not override it leaves the progress bar showing
     * on every exit-offer path.
     */
    open fun showExitOfferFragment(fullPrice: Boolean, designStyle: PricingDesignStyle, sub: String? = null) {}

    /**
     * Returns false when the intent has no extras or lacks the key.
     */
    protected fun isBackToPreviousView() : Boolean {
        var backToPreviousView = false
        if (intent.extras != null) {
            backToPreviousView = intent.extras!!.getBoolean("extra_back_to_previous_view", false)
        }
        return backToPreviousView;
    }

    private fun applyDesignStyle(designStyle: PricingDesignStyle) {
        this.designStyle = designStyle

        // There are three cases. With no special offer, the variant is fetched. A special offer
        // with a tag opens the exit offer at once, so tag abc becomes sub mobile:android:abc. A
        // special offer without a tag marks the exit offer shown and then fetches the variant, so
        // a non-empty variant without back navigation opens the exit offer.
        if (!forwardingRequest.showSpecialOffer) {
            fetchExitOfferVariant()
        } else {
            if (!forwardingRequest.specialOfferTag.isNullOrEmpty()) {
                showExitOfferFragment(true, designStyle, "mobile:android:" + forwardingRequest.specialOfferTag)
            } else {
                prefs.putBoolean("pref_exit_offer_shown", true)
                fetchExitOfferVariant()
            }
        }
    }

    private fun fetchExitOfferVariant() {
        val storedVariant = getStoredExitOfferVariant()

        // Any stored value, even an empty string, skips the remote call. Only null triggers it.
        if (storedVariant != null) {
            showExitOffer(storedVariant);
        } else {
            val disposable = remoteConfigProvider
                .getDescription().defaultIfEmpty("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { specialOffer ->
                    prefs.putString("pref_exit_offer_variant", specialOffer)
                    showExitOffer(specialOffer)
                }
            // Added to compositeDisposable rather than remoteConfigDisposable, so onDestroy here
            // does not dispose it.
            disposable.addTo(compositeDisposable)
        }
    }

    private fun showExitOffer(storedVariant: String) {
        // An exit offer that was already shown goes straight to its fragment unless the user can go back
        if (storedVariant.isNotEmpty()) {
            val shownEarlier = prefs.getBoolean("pref_exit_offer_shown", false)
            if (shownEarlier && !isBackToPreviousView()) {
                showExitOfferFragment(false, designStyle)
                return
            }
        }
        // Reached for an empty variant, for an exit offer not yet shown, or when the user can go
        // back. A non-empty variant with the shown flag true and the back flag false returns above
        // instead.
        when (designStyle) {
            PricingDesignStyle.MODERN -> showModernPricingFragment()
            PricingDesignStyle.YEARLY -> showYearlyPricingFragment()
        }
    }

    private fun getStoredExitOfferVariant(): String? {
        return prefs.getString("pref_exit_offer_variant", null)
    }

    /**
     * Re-read from the intent on each access. The cast fails if the extra is missing.
     */
    private val forwardingRequest: PricingForwardingRequest
        get() = intent.getSerializableExtra("extra_forwarding_request") as PricingForwardingRequest

    /**
     * A missing, empty or unrecognised value yields null, which sends onCreate to remote config.
     * For example, yearly yields YEARLY.
     */
    private fun getStoredDesignStyle(): PricingDesignStyle? {
        val storedDesign = prefs.getString("pref_pricing_design_style", "")
        if (storedDesign == null || storedDesign.isEmpty()) {
            return null
        }
        return PricingDesignStyle.fromValue(storedDesign)
    }

    private fun showModernPricingFragment() {
        val inTransaction = supportFragmentManager.beginTransaction()
        // Uses add because this runs only during first creation.
        inTransaction.add(R.id.container_fragment, ModernPricingFragment.newInstance(isBackToPreviousView(), forwardingRequest.selectedPlan, designStyle))
        inTransaction.commit()
        hideProgressDialog()
    }

    private fun showYearlyPricingFragment() {
        val inTransaction = supportFragmentManager.beginTransaction()
        inTransaction.add(R.id.container_fragment, YearlyPricingBaseFragment.newInstance(isBackToPreviousView()))
        inTransaction.commit()
        hideProgressDialog()
    }

    override fun setDialog(dialog: MaterialDialog?) {
        this.dialog = dialog
    }

    override fun getDialog(): MaterialDialog? {
        return dialog
    }

    override fun showProgressDialog() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun getDialogMessageResId(): Int {
        return R.string.empty_string
    }

    override fun getHostActivity(): Activity {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.container_fragment)
        // Passes each result on to whichever fragment is in the container, if any.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending remote style request so its callback cannot touch a destroyed
        // activity.
        if (remoteConfigDisposable != null && !remoteConfigDisposable!!.isDisposed)
            remoteConfigDisposable!!.dispose()
    }

    override fun onPricingCompleted() {
        showExitOfferFragment(true, designStyle)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide transition replaces the default closing
        // animation.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }
}
