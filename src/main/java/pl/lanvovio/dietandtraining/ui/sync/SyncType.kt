package pl.lanvovio.dietandtraining.ui.sync

/**
 * What the Google Fit connection screen synchronises: workouts or mindfulness sessions.
 */
enum class SyncType {
    TRAININGS,
    MINDFULNESS
}
