/*
 * Implemented by the host activity, which the fragment notifies when pricing finishes.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern

interface StandardPricingListener {
    fun onPricingCompleted();
}
