/*
 * Lists four loading phases: standby, downloading, and the two outcomes.
 */
package pl.lanvovio.dietandtraining.ui

enum class LoadingState {STANDBY, DOWNLOADING, SUCCESS, ERROR}
