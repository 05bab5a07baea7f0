/*
 * Mutable filter state for training programs. It holds four ProgramFiltersModel sets (all,
 * available, selected, unavailable), each starting as a fresh default instance, along with the
 * program list and an optional active program id that is null until set.
 */
package pl.lanvovio.dietandtraining.training.programsfilter

import pl.lanvovio.dietandtraining.program.filter.ProgramFiltersModel
import pl.lanvovio.dietandtraining.program.info.TrainingProgramMetadata

/**
 * Every property is a var and programs is a MutableList, so instances change in place. The
 * generated copy() is shallow, so copies share the same list and filter objects.
 */
data class ProgramsFilterView(
        // Filters
        var allFilters: ProgramFiltersModel = ProgramFiltersModel(),
        var availableFilters: ProgramFiltersModel = ProgramFiltersModel(),
        var selectedFilters: ProgramFiltersModel = ProgramFiltersModel(),
        var unavailableFilters: ProgramFiltersModel = ProgramFiltersModel(),
        // Programs
        var programs: MutableList<TrainingProgramMetadata> = ArrayList(),
        // App main active program
        var activeProgramId: Int? = null
)
