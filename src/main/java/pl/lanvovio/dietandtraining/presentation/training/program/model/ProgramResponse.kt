package pl.lanvovio.dietandtraining.presentation.training.program.model

import pl.lanvovio.dietandtraining.ui.training.remote.model.ScreenPresenter

/**
 * A day-plan response as DayPlanLoader hands it on.
 */
class ProgramResponse(val data: ScreenPresenter)
