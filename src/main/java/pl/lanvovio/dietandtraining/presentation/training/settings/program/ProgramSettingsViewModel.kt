package pl.lanvovio.dietandtraining.presentation.training.settings.program

/**
 * The program settings screen's view model variable (its binding accepts it, reads nothing).
 */
class ProgramSettingsViewModel
