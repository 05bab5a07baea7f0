/*
 * Shows a pricing page with a horizontal list of product plans and buttons that open the terms,
 * privacy policy and payment info pages in a web view. newInstance stores the plans and page model
 * in the arguments. onCreateView injects dependencies, inflates the layout, wires the link buttons
 * and binds the model. onViewCreated then binds the first plan and, for the MODERN style only,
 * builds the animated list. Tapping a plan is passed to the parent fragment if it implements
 * ProductSelectionListener.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.binding.ModernPricingPageBinding
import pl.lanvovio.dietandtraining.binding.ProductItemBinding
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import pl.lanvovio.dietandtraining.mvp.BaseView
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.network.KnowledgePaths
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle
import pl.lanvovio.dietandtraining.ui.webview.WebViewActivity

class ModernPricingPageFragment :  BaseFragment<BaseView>(), BaseView {

	/**
	 * Filled by the injection call in onCreateView, so it must not be read before that runs.
	 */
	@Inject
	lateinit var analyticManager: AnalyticsTracker
	@Inject
	lateinit var hostManager: HostManager
	/**
	 * Assigned in onCreateView; onViewCreated and the view holders depend on it being set first.
	 */
	private lateinit var binding: ModernPricingPageBinding

	/**
	 * Implemented by the parent fragment to receive the plan the user tapped.
	 */
	interface ProductSelectionListener {
		fun onProductSelected(item: ProductPlanItem)
	}

	/**
	 * Lays the list out horizontally, then fades it in from the left after a one-second delay,
	 * over one second.
	 */
	private fun animateProducts(programs: List<ProductPlanItem>): YoYo.YoYoString {
		this.binding.programsList.layoutManager = LinearLayoutManager(this.binding.programsList.context, LinearLayoutManager.HORIZONTAL, false)
		this.binding.programsList.adapter = ProgramAdapter(programs)
		return YoYo.with(Techniques.FadeInLeft)
		           .delay(1000)
		           .duration(1000)
		           .playOn(this.binding.programsList)
	}

	/**
	 * Inner class, so it can use the fragment's resources and notifyProductSelected.
	 */
	inner class ProgramAdapter(private val items: List<ProductPlanItem>) : RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder>() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
			val binding = ProductItemBinding.inflate(LayoutInflater.from(parent.context))
			return ProgramViewHolder(binding)
		}

		override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
			holder.bind(items[position])
		}

		override fun getItemCount()= items.size

		inner class ProgramViewHolder(private val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {

			/**
			 * The plan's duration in days is divided as an integer, so 90 gives 3 months, 45 gives
			 * 1, and anything under 30 gives 0. The result is used both to pick the plural form
			 * and as the number shown.
			 */
			fun bind(item: ProductPlanItem) {
				this.binding.setItem(item)
				// Duration is counted in days and shown as whole months
				this.binding.durationText.text = resources.getQuantityString(R.plurals.months,
				                                                      item.duration / 30,
				                                                      item.duration / 30)
				this.binding.itemContainer.setOnClickListener {
					notifyProductSelected(item)
				}
				// Applies the new item at once, so a recycled row does not briefly show the
				// previous plan.
				this.binding.executePendingBindings()
			}

		}

	}

	/**
	 * The safe cast drops the tap when there is no parent or the parent does not implement the
	 * listener.
	 */
	private fun notifyProductSelected(item: ProductPlanItem) {
		(parentFragment as? ProductSelectionListener)?.onProductSelected(item)
	}

	private fun openLink(type: LinkType) {
		startActivity(WebViewActivity.createIntent(requireContext(), when (type) {
			LinkType.TERMS -> hostManager.buildUrl(KnowledgePaths.termsOfServicePath)
			LinkType.POLICY -> hostManager.buildUrl(KnowledgePaths.privacyPolicyPath)
			LinkType.PAYMENT -> hostManager.buildUrl(KnowledgePaths.paymentInfoPath)
		}))
	}

	/**
	 * Nothing is bound unless both arguments are present and the plan list is non-empty. The first
	 * plan fills the page's own item binding.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(arguments?.getSerializable("extra_payment_model") as? PageBinding)?.let { model ->
			arguments?.getParcelableArrayList<ProductPlanItem>("extra_payment_items")?.let { items ->
				if (items.isNotEmpty()) {
					this.binding.setItem(items[0])
					when (model.style) {
						PricingDesignStyle.MODERN -> animateProducts(items)
						else -> {}
					}
					this.binding.executePendingBindings()
				}
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
										): View {
		// Must run before any link button can be used, because openLink reads hostManager.
		BaseApplication.getComponent().injectPricingPresenter(this)
		this.binding = ModernPricingPageBinding.inflate(inflater, container, false)
		this.binding.termsButton.setOnClickListener {
			openLink(LinkType.TERMS)
		}
		this.binding.policyButton.setOnClickListener {
			openLink(LinkType.POLICY)
		}
		this.binding.paymentButton.setOnClickListener {
			openLink(LinkType.PAYMENT)
		}
		this.binding.setPageBinding(arguments?.getSerializable("extra_payment_model") as PageBinding)
		return this.binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {
		/**
		 * Keys must match the ones read in onCreateView and onViewCreated. The list is copied into
		 * an ArrayList because the Bundle method requires one.
		 */
		fun newInstance(programs: List<ProductPlanItem>, model: PageBinding): ModernPricingPageFragment {
			return ModernPricingPageFragment().apply {
				arguments = Bundle().apply {
					putParcelableArrayList("extra_payment_items", ArrayList(programs))
					putSerializable("extra_payment_model", model)
				}
			}
		}

		enum class LinkType {
			TERMS,
			POLICY,
			PAYMENT
		}

	}

}
