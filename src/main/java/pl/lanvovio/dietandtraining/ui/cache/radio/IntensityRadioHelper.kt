/*
 * Builds a single-choice list from a string array resource by inflating one checkable row per
 * entry into the given container. The first entry starts checked. Tapping a row checks it and
 * unchecks every other Checkable child of the same parent, which gives radio-button behaviour
 * without a RadioGroup.
 */
package pl.lanvovio.dietandtraining.ui.cache.radio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.binding.CheckableItemLayoutBinding

object IntensityRadioHelper {

    private fun uncheckSiblings(checkable: Checkable) {
        // Assumes the Checkable is itself a ViewGroup placed directly inside the container; any
        // other view type throws a ClassCastException here.
        val container = (checkable as ViewGroup).parent as ViewGroup
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is Checkable && child !== checkable) (child as Checkable).isChecked = false
        }
    }

    @JvmStatic
    fun addRadioRows(context: Context, container: ViewGroup, inflater: LayoutInflater?) {
        val intensivity = context.resources.getStringArray(R.array.intensivity)
        for (intensity in intensivity) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater!!,
                R.layout.item_radio_row,
                container,
                false
            ) as CheckableItemLayoutBinding
            binding.titleText.text = intensity
            // Compares by text, so a later entry equal to the first also starts checked.
            binding.checkableLayout.isChecked = intensity == intensivity[0]
            binding.checkableLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    binding.checkableLayout.isChecked = true
                    uncheckSiblings(binding.checkableLayout)
                }
            })
            container.addView(binding.root)
        }
    }
}
