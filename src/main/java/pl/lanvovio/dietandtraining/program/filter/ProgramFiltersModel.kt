package pl.lanvovio.dietandtraining.program.filter

/**
 * Program filters model
 */
data class ProgramFiltersModel(
    var difficulty: List<Any> = mutableListOf(),
    var instructors: List<Any> = mutableListOf(),
    var labels: List<Any> = mutableListOf(),
    var days: List<Any> = mutableListOf(),
    var duration: List<Any> = mutableListOf(),
    var equipment: List<Any> = mutableListOf()
)
