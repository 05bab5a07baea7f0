/*
 * Quiz with numeric id, string identifier and a nullable questions list.
 */
package pl.lanvovio.dietandtraining.core.model

data class CurrentQuiz(
    var id: Int?,
    var identifier: String?,
    var questions: List<QuestionDetails>?,
)
