package pl.lanvovio.dietandtraining.config

/**
 * The app-variant part of the build flavour ("main" of mainGoogle), used in remote config keys.
 */
object AppVariant {
    fun key(): String = "main"
}
