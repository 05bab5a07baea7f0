package pl.lanvovio.dietandtraining.ui.start

/**
 * What the start screen asks of its presenter as it starts, pauses and is created.
 */
interface StartPresenterContract {
    fun saveAppInfo()
    fun release()
    fun start()
}
