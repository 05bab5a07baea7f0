package pl.lanvovio.dietandtraining.ui.pricing.modern

import android.os.Bundle
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle

class ModernPricingFragment: ModernPricingBaseFragment(){


    companion object {

        /**
         * Stores the three values under the keys the base fragment reads back, so they come back
         * with the arguments when the fragment is recreated.
         */
        fun newInstance(
            backToPreviousView: Boolean,
            selectedPlan: PricingLayout,
            designStyle: PricingDesignStyle
        ) =
            ModernPricingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("extra_back_to_previous_view", backToPreviousView)
                    putSerializable("extra_selected_plan", selectedPlan)
                    putSerializable("extra_design_style", designStyle)
                }
            }

    }

}
