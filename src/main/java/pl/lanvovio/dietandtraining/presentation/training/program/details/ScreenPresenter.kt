package pl.lanvovio.dietandtraining.presentation.training.program.details

/**
 * The workout summary shown on the workout screen: its title.
 */
class ScreenPresenter(val title: String?)
