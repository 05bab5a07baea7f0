/*
 * Abstract fragment for a tabbed pricing screen, driven by an injected presenter through the
 * ModernPricingView callbacks, while the fragment passes lifecycle events and user actions back to
 * it. onCreate injects dependencies, requires the host activity to implement
 * StandardPricingListener, sends back presses to presenter.onExit and attaches the presenter.
 * onViewCreated then passes the exit-offer tag to the presenter and starts payments, and onResume
 * resumes them. When categories arrive in the MODERN style, a pager with one page per category is
 * linked to the tab strip, and subclasses draw the tabs through two hook extensions. Argument keys
 * are shared with ModernPricingFragment.newInstance.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.binding.TabbedBaseBinding
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import pl.lanvovio.dietandtraining.json.navigation.setResultOkAndFinish
import pl.lanvovio.dietandtraining.json.navigation.setVisibilityWithFade
import pl.lanvovio.dietandtraining.ui.components.FadePageTransformer
import pl.lanvovio.dietandtraining.ui.main.MainScreen
import pl.lanvovio.dietandtraining.ui.pricing.ModernV2Event
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle

abstract class ModernPricingBaseFragment : BaseFragment<ModernPricingView>(), ModernPricingView,
        ModernPricingPageFragment.ProductSelectionListener {

    /**
     * Injected in onCreate before attachPresenter, so any use before onCreate fails as an
     * uninitialized lateinit.
     */
    @Inject
    lateinit var presenter: PricingPresenter
    @Inject
    lateinit var analyticManager: AnalyticsTracker
    /**
     * Assigned by the subclass in onCreateView; every view method here reads it, so it must be set
     * before onViewCreated runs.
     */
    lateinit var binding: TabbedBaseBinding
    private var dialog: MaterialDialog? = null

    /**
     * Set in onCreate by attachListener and read only by onPricingDone.
     */
    private lateinit var listener: StandardPricingListener

    private fun attachListener() {
        // A host activity of the wrong type fails during onCreate, with the activity named in the
        // ClassCastException, rather than later when pricing completes.
        listener = try {
            requireActivity() as StandardPricingListener
        } catch (exception: Exception) {
            throw ClassCastException("${requireActivity()} must implement StandardPricingListener")
        }
    }


    override fun hideLoading() {
        binding.networkErrorView.root.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        presenter.resumePayments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ModernPricingFragment.newInstance does not put this key, so for fragments made there the
        // tag is null.
        presenter.exitOfferTag = arguments?.getString("extra_exit_offer_tag")
        presenter.initPayments()
        // The retry button only reloads products; payments stay as initialized above.
        binding.networkErrorView.retryButton.setOnClickListener {
            presenter.loadProducts()
        }
    }


    override fun getDialogMessageResId() = R.string.label_login_progress

    fun showErrorDialog(message: String) {
        val activity = getHostActivity()
        // The dialog is skipped while the activity is finishing, so it is never shown over a
        // window that is going away.
        if (!activity.isFinishing) {
            AlertDialog.Builder(activity).apply {
                setTitle(R.string.error)
                setMessage(message)
            }.show()
        }
    }


    override fun onRetry() {

    }

    override fun showMessage(message: String) {

    }

    override fun onProductSelected(productPlanItem: ProductPlanItem) {
        // The order matters: purchaseSelectedItem acts on the item set just before it, so a tap
        // buys at once.
        presenter.setSelectedItem(productPlanItem)
        presenter.purchaseSelectedItem()
    }

    override fun getHostActivity(): Activity = requireActivity()

    fun isBackToPreviousView(): Boolean {
        // Checking arguments first avoids requireArguments throwing when none were given; a
        // missing key reads as false.
        return arguments != null && requireArguments().getBoolean("extra_back_to_previous_view", false)
    }


    override fun showProgressDialog() {
        binding.progressIndicator.visibility = View.VISIBLE
    }

    override fun setDialog(dialog: MaterialDialog?) {
        this.dialog = dialog
    }

    override fun getDialog(): MaterialDialog? = dialog

    override fun hideProgressDialog() {
        // Fades the indicator out over 100 ms instead of hiding it at once.
        binding.progressIndicator.setVisibilityWithFade(false, 100L)
    }


    override fun clearErrors() {
        binding.networkErrorView.root.visibility = View.GONE
    }

    override fun finishActivity() {
        getHostActivity().finish()
    }

    override fun showContent() {
        // The analytics event is logged each time content is shown, then the layout fades in from
        // alpha 0 to 1 over 500 ms.
        analyticManager.logEvent(baseActivity, ModernV2Event)
        binding.modernLayout.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null)
        }
    }


    private val selectedPlan: PricingLayout?
        get() = arguments?.getSerializable("extra_selected_plan") as? PricingLayout

    private val designStyle: PricingDesignStyle?
        get() = arguments?.getSerializable("extra_design_style") as? PricingDesignStyle

    override fun showProductCategories(productCategories: List<ProductCategory>) {
        // Only the MODERN style builds the pager; any other or null style leaves the screen
        // unchanged.
        when (designStyle) {
            PricingDesignStyle.MODERN -> {
                binding.modernPager.adapter = ProductCategoryAdapter(
                    childFragmentManager,
                    productCategories,
                    designStyle!!
                )

                with(binding.modernTabs) {
                    setupWithViewPager(binding.modernPager)

                    binding.modernPager.addOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        // Each page change is reported to the presenter and passed to the subclass
                        // hook that restyles the tabs.
                        override fun onPageSelected(position: Int) {
                            presenter.onPageChanged(position)
                            setTabSelected(position)
                        }
                    })
                    // SEPARATE opens the second category at index 1; any other plan, including
                    // null, opens the first.
                    binding.modernPager.currentItem =
                        if (selectedPlan == PricingLayout.SEPARATE) 1 else 0
                    val modernTabNames =
                        productCategories.map { it.name.replace(" ", "\n") }
                    // Only the first two reach the hook; a missing second one is empty.
                    initModernTabs(modernTabNames[0],modernTabNames.getOrElse(1) { "" })
                    // Called directly because ViewPager does not fire onPageSelected when the
                    // start page is 0, its current page already.
                    setTabSelected(binding.modernPager.currentItem)

                    binding.modernPager.setPageTransformer(true, FadePageTransformer())
                }
                // The first page shown is tracked here, since the listener only reports later
                // changes.
                presenter.trackPageView(binding.modernPager.currentItem)
            }
         else -> Unit
        }
    }

    /**
     * Both hooks do nothing by default; subclasses override them to draw and highlight the tabs.
     */
    open fun TabLayout.initModernTabs(leftTabName: String, rightTabName: String) {

    }

    open fun TabLayout.setTabSelected(productIndex: Int) {

    }

    override fun showTransactionError() {
        showErrorDialog(getString(R.string.label_transaction_failed))
    }

    override fun openFaq(): Unit? = getHostActivity()?.let { it.setResultOkAndFinish() }

    /**
     * A screen opened to return to its caller finishes with RESULT_OK; otherwise MainScreen is
     * started and this activity stays.
     */
    override fun openMainScreen(): Unit? {
        if (isBackToPreviousView()) {
            getHostActivity().setResultOkAndFinish()
        } else {
            startActivity(MainScreen.createIntent(baseActivity!!))

        }
        return Unit
    }


    /**
     * One category becomes one tab and one pager page.
     */
    data class ProductCategory(
        val name: String,
        val products: List<ProductPlanItem>
    )

    /**
     * Each page gets its category's products plus a PageBinding of style and position; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
     */
    inner class ProductCategoryAdapter(
        fm: FragmentManager,
        private val items: List<ModernPricingBaseFragment.ProductCategory>,
        private val style: PricingDesignStyle
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int) = ModernPricingPageFragment.newInstance(
            items[position].products,
            PageBinding(style, position)
        )

        override fun getCount() = items.size


        override fun getPageTitle(position: Int) = items[position].name

        // Pages are always recreated when the data set changes
        override fun getItemPosition(o: Any) = PagerAdapter.POSITION_NONE
    }

    override fun onPricingDone() {
        listener.onPricingCompleted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getComponent().injectPricingView(this)
        attachListener()
        // The callback is tied to this fragment's lifecycle and enabled from the start, so while
        // the fragment is active, back goes to presenter.onExit instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.onExit()
                }

            })
        attachPresenter(presenter)
    }

    override fun onDestroyView() {
        // The presenter is released before the view is torn down by super.
        presenter.onDestroy()
        super.onDestroyView()
    }

}
