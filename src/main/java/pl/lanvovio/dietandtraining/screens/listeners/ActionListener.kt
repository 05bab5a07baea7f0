/*
 * Callback contract for a back action and a reset action, both without arguments.
 */
package pl.lanvovio.dietandtraining.screens.listeners

interface ActionListener {
  fun onBack()
  fun onReset()
}
