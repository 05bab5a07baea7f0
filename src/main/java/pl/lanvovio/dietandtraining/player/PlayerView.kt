/*
 * Declares the operations a player screen offers to whatever drives it, on top of BaseView. These
 * cover ExoPlayer MediaSource playback (play, queue, prepare, seek, skip, repeat, pause, resume,
 * stop), title, subtitle and loading display, dialogs, navigation, opening a URL, and storing
 * SpotifyTokens. The interface itself imposes no call order.
 */
package pl.lanvovio.dietandtraining.player

import com.google.android.exoplayer2.source.MediaSource
import pl.lanvovio.dietandtraining.core.model.SpotifyTokens
import pl.lanvovio.dietandtraining.mvp.BaseView

interface PlayerView : BaseView {
    fun setPlaying(playing: Boolean)
    fun seekTo(windowIndex: Int, positionMs: Int)
    fun playMediaSource(mediaSource: MediaSource, windowIndex: Int, resetPosition: Boolean)
    /**
     * Only this method accepts a null MediaSource, and implementers decide what null means.
     */
    fun queueMediaSource(mediaSource: MediaSource?)
    fun skipNext()
    fun prepareSource(mediaSource: MediaSource)
    fun setRepeatMode(repeat: Boolean)
    fun saveSpotifyTokens(tokens: SpotifyTokens)
    fun showSubtitle(subtitle: String)
    fun showTitle(title: String)
    fun updateControls(loading: Boolean, controlsVisible: Boolean)
    fun showLoading()
    fun hideLoading2()
    fun showAuthorizationError()
    fun setControlsVisible(visible: Boolean)
    fun showExerciseGroupTitle(title: String)
    fun finishTraining()
    fun stopPlayback()
    fun resumePlayback()
    fun pausePlayback()
    fun showEndDialog()
    fun showPauseDialog()
    fun navigateToTrainingEnd()
    fun hidePlayer()
    fun openUrl(url: String)
}
