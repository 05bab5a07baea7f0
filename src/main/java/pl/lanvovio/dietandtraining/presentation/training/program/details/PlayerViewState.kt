package pl.lanvovio.dietandtraining.presentation.training.program.details

/**
 * What the program screen shows of the program being played: its title.
 */
class PlayerViewState(val title: String?)
