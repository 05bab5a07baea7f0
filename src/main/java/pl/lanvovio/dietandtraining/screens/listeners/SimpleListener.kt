/*
 * Callback contract for a start and a stop notification, neither taking arguments.
 */
package pl.lanvovio.dietandtraining.screens.listeners

interface SimpleListener {
  fun onStart2()
  fun onStop()
}
