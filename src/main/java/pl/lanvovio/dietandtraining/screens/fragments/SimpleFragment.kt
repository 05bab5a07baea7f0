/*
 * Minimal fragment with no view, state or lifecycle overrides, whose factory returns a new
 * instance.
 */
package pl.lanvovio.dietandtraining.screens.fragments

import androidx.fragment.app.Fragment

class SimpleFragment : Fragment() {

  companion object {
    fun newInstance(url: String?) = SimpleFragment()
  }

}
