package pl.lanvovio.dietandtraining.core.model

/**
 * One question of a quiz; every field may be null.
 */
data class QuestionDetails(
    var id: Int?,
    var title: String?,
)
