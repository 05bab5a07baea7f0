/*
 * Holds the programs screen data: an optional active program, an untyped category list and a
 * program list, all defaulting to empty. Its load state starts at STANDBY and is the only property
 * that can be reassigned.
 */
package pl.lanvovio.dietandtraining.training.programs

import pl.lanvovio.dietandtraining.ui.LoadingState
import pl.lanvovio.dietandtraining.program.info.TrainingProgramMetadata

data class ProgramsView(
        val activeProgram: TrainingProgramMetadata? = null,
        val categories: List<Any> = emptyList(),
        val programs: List<TrainingProgramMetadata> = emptyList(),
        var state: LoadingState = LoadingState.STANDBY
)
