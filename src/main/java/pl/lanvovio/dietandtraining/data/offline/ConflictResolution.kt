package pl.lanvovio.dietandtraining.data.offline

/**
 * Specifies how to handle an entry that already exists.
 */
enum class ConflictResolution {
    OVERWRITE_EXISTING,
    ADD_NEW,
    IGNORE,
}
