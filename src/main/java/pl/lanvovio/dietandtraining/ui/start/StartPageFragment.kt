/*
 * Shows one onboarding page. newInstance stores a StartModel in the arguments Bundle, and
 * onCreateView inflates the page layout through data binding and hands that model to the binding.
 */
package pl.lanvovio.dietandtraining.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.binding.CounterBaseBinding
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import pl.lanvovio.dietandtraining.mvp.BaseView

class StartPageFragment : BaseFragment<BaseView>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<CounterBaseBinding>(inflater, R.layout.fragment_start_page, container, false)
        // requireArguments throws if the fragment was created without arguments, so build it
        // through newInstance; a missing key yields a null model.
        binding.setCounts(requireArguments().getParcelable<StartModel>(KEY_ON_BOARDING_MODEL))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ON_BOARDING_MODEL = "on_boarding_model"

        /**
         * Arguments survive recreation of the fragment by the system, which a constructor
         * parameter would not.
         */
        fun newInstance(model: StartModel): StartPageFragment {
            val fragment = StartPageFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_ON_BOARDING_MODEL, model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
