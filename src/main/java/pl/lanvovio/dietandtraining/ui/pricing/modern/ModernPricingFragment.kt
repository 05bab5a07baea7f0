/*
 * Concrete modern pricing screen. It inflates the layout into the binding that the base class
 * uses, and newInstance packs the arguments that the base class reads back.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle

class ModernPricingFragment: ModernPricingBaseFragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting binding here meets the base class's requirement that it exists before
        // onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modern_pricing, container, false)
        return binding.root
    }

    companion object {

        fun newInstance(
            backToPreviousView: Boolean,
            selectedPlan: PricingLayout,
            designStyle: PricingDesignStyle
        ) =
            ModernPricingFragment().apply {
                // Keys must match the base class getters; a mismatch makes them return null, so
                // showProductCategories would build nothing.
                arguments = Bundle().apply {
                    putBoolean("extra_back_to_previous_view", backToPreviousView)
                    putSerializable("extra_selected_plan", selectedPlan)
                    putSerializable("extra_design_style", designStyle)
                }
            }

    }

}
