/*
 * Knowledge-section paths that inherit the shared paths and the segment comparison from
 * EndpointPaths.
 */
package pl.lanvovio.dietandtraining.network

object KnowledgePaths : EndpointPaths() {
    val knowledgePath: String
        get() = "/knowledge"

    val knowledgeSlashPath: String
        get() = "/knowledge/"

    // The diet tab's settings screen.
    fun dietPlanScreen() = dietSettingsPath
}
