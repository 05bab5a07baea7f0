/*
 * Runs a workout video screen. WorkoutPresenter calls the view methods here, such as
 * prepareSource, showMessage and updateControls, and the fragment draws them on the PlayerBinding
 * views and a MediaPlayerWrapper. Clicks, controller events and playback callbacks go back to the
 * presenter through the private extension aliases at the end of the file. Music comes from a
 * nested Spotify PlayerFragment in fl_spotify_container, which setControlsVisible creates or
 * removes and which is looked up again on every use rather than kept in a field. Injection in
 * onCreate must come before onViewCreated attaches the presenter and loads the workout for the
 * EXTRA_DATE argument that newInstance stores.
 */
package pl.lanvovio.dietandtraining.screens.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView as SimpleExoPlayerView
import com.jalvito.spotifyplayer.PlayerFragment.PlayerCallbacks
import com.jalvito.spotifyplayer.PlayerFragment.RefreshTokenListener
import com.jalvito.spotifyplayer.PlayerFragment.TokenCallback
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.PlayerBinding
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.common.BitmapUtils
import pl.lanvovio.dietandtraining.core.common.PlayerController
import pl.lanvovio.dietandtraining.core.common.PlayerEventAdapter
import pl.lanvovio.dietandtraining.core.model.SpotifyTokens
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import pl.lanvovio.dietandtraining.json.navigation.gone
import pl.lanvovio.dietandtraining.json.navigation.show as visible
import pl.lanvovio.dietandtraining.binding.SubtitlesBinding
import pl.lanvovio.dietandtraining.binding.TextStatsLayoutBinding
import pl.lanvovio.dietandtraining.player.PlayerView
import pl.lanvovio.dietandtraining.player.WorkoutPresenter
import pl.lanvovio.dietandtraining.ui.player.container.PlayerActivity
import pl.lanvovio.dietandtraining.ui.compliments.container.ComplimentsActivity
import pl.lanvovio.dietandtraining.training.exercise.ExerciseGroupType
import pl.lanvovio.dietandtraining.ui.trainings.program.settings.container.ProgramSettingsActivity

/**
 * One instance serves as the presenter's view, the wrapper's PlaybackListener, the controller's
 * PlayerListener and the Spotify fragment's token, refresh and player callbacks, so each of them
 * calls back into the same state.
 */
class PlayerFragment : BaseFragment<PlayerView>(), PlayerView, MediaPlayerWrapper.PlaybackListener, PlayerController.PlayerListener, TokenCallback, RefreshTokenListener, PlayerCallbacks {
    
    /**
     * Set by the injector in onCreate; reading this or preferences before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var playerPresenter: WorkoutPresenter

    @Inject
    lateinit var preferences: PreferencesStore

    /**
     * Null until onCreateView inflates it; the methods that use !! on it may only run once the
     * view exists.
     */
    private var playerBinding: PlayerBinding? = null
    /**
     * Replaced by each prepareSource call after the old wrapper is released, and released again in
     * onDestroy.
     */
    private var mediaPlayer: MediaPlayerWrapper? = null
    /**
     * True between onMusicPaused and onMusicResumed; while it is set, video pause and resume leave
     * the Spotify music alone.
     */
    private var isPaused: Boolean = false

    // Margin in dp between the music and settings buttons
    private val optionsMargin = 72

    fun getScreenName(): String = PlayerFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills both @Inject fields; this must happen before onCreateView, whose hidePlayer call
        // already reads preferences.
        BaseApplication.getComponent().injectPlayerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated with attachToParent false; the fragment manager attaches the returned root
        // itself.
        playerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_player, container, false)
        // Subtitle colours are picked here, once per view, from the group type stored when the
        // view is made.
        hidePlayer()
        playerBinding?.apply {
            // After the presenter moves on, the button visibility is worked out again at once from
            // isFirstExercise and isLastExercise.
            btNextExercise.setOnClickListener {
                playerPresenter.onNextClicked()
                updateControls(playerPresenter.isFirstExercise(), playerPresenter.isLastExercise())
            }
            btPreviousExercise.setOnClickListener {
                playerPresenter.onPreviousClicked()
                updateControls(playerPresenter.isFirstExercise(), playerPresenter.isLastExercise())
            }
            containerOptions.button.setOnClickListener {
                playerPresenter.onMusicClicked()
            }
            containerOptions.ibMusicSettings.setOnClickListener {
                // Does nothing when the container holds no Spotify fragment, since
                // getSpotifyFragment then returns null.
                getSpotifyFragment()?.openPlaylists(false)
            }
            containerOptions.ibSettings.setOnClickListener {
                // Request code 1332 is matched in onActivityResult. requireArguments throws if the
                // fragment has no arguments bundle, though the date itself may be null.
                startActivityForResult(ProgramSettingsActivity.newIntent(context, requireArguments().getString(PlayerActivity.EXTRA_DATE)), 1332)
            }
            // Controller events such as onStarted, onStopped and onProgress now arrive at this
            // fragment's listener overrides.
            pcController.setControllerListener(this@PlayerFragment)
        }

        return playerBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachPresenter(playerPresenter)
        // The !! throws NullPointerException when EXTRA_DATE is missing or null, for example after
        // newInstance(null).
        playerPresenter.fetchData(arguments?.getString(PlayerActivity.EXTRA_DATE)!!)
        updateControls(playerPresenter.isFirstExercise(), playerPresenter.isLastExercise())
    }

    /**
     * Uses GONE rather than disabling. On the first exercise Previous is hidden, on the last Next
     * is hidden, and a one-exercise workout hides both.
     */
    override fun updateControls(isFirst: Boolean, isLast: Boolean) {
        playerBinding?.apply {
            btPreviousExercise.visibility = if (isFirst) View.GONE else View.VISIBLE
            btNextExercise.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy while the wrapper and the binding are still reachable.
        mediaPlayer?.release()
        playerBinding?.pcController?.release()
        super.onDestroy()
    }

    /**
     * A running controller is stopped and true is returned. True is also returned while the
     * options overlay is visible. Otherwise, including when no view exists, the result is false.
     */
    override fun allowsBackNavigation(): Boolean {
        playerBinding?.apply {
            if (pcController.isLoading) {
                pcController.releaseDrawables()
                return true
            }
            if (containerOptions.root.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    /**
     * Ignored until prepareSource has created a wrapper.
     */
    override fun playMediaSource(mediaSource: MediaSource, position: Int, state: Boolean) {
        mediaPlayer?.updateQueue(position, mediaSource, state)
    }

    /**
     * The total is given to the controller before the completed amount.
     */
    override fun seekTo(duration: Int, progress: Int) {
        playerBinding?.pcController?.setDuration(duration)
        playerBinding?.pcController?.setCompleted(progress)
    }

    /**
     * Showing first re-anchors ibMusicSettings' END to ibSettings' START with the margin in
     * pixels. Hiding skips that and only hides the Spotify container and the music button.
     */
    override fun setControlsVisible(visible: Boolean) {
        if (visible) {
            // clone copies the current constraints, so applyTo changes only the one connection
            // made below.
            val set = ConstraintSet()
            set.clone(playerBinding!!.containerOptions.clRoot)
            // The margin is in pixels: 72 dp at density 2.75 gives 198 px.
            set.connect(playerBinding!!.containerOptions.ibMusicSettings.id, ConstraintSet.END, playerBinding!!.containerOptions.ibSettings.id, ConstraintSet.START, (optionsMargin * requireContext().resources.displayMetrics.density).toInt())
            set.applyTo(playerBinding!!.containerOptions.clRoot)
        }
        playerBinding?.spotifyContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        playerBinding?.containerOptions?.ibMusicSettings?.visibility = if (visible) View.VISIBLE else View.GONE

        // A fragment already in the container, for example one restored by the child fragment
        // manager, gets its three callbacks set again to this instance.
        val fragment = childFragmentManager.findFragmentById(R.id.fl_spotify_container)
        if (fragment == null) {
            if (visible) {
                // The three callbacks are set before the transaction adds the fragment, so they
                // are in place on its first lifecycle call.
                val spotifyFragment = com.jalvito.spotifyplayer.PlayerFragment().apply {
                    setTokenCallback(this@PlayerFragment)
                    setRefreshTokenListener(this@PlayerFragment)
                    setCallbacks(this@PlayerFragment)
                }
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_spotify_container, spotifyFragment)
                    .commit()
            }
        } else {
            // Any other kind of fragment in the container is left untouched.
            if (fragment !is com.jalvito.spotifyplayer.PlayerFragment) return
            fragment.setTokenCallback(this)
            fragment.setRefreshTokenListener(this)
            fragment.setCallbacks(this)
            // Hiding stops the music before removal. commit is asynchronous, so findFragmentById
            // may still return the fragment until the transaction runs.
            if (!visible) {
                fragment.stop()
                childFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }

    /**
     * Changes only the subtitles: it hides the extra line and shows player_start in capitals. The
     * media player is not touched.
     */
    override fun pausePlayback() {
        playerBinding?.containerSubtitles?.apply {
            tvAdditional.gone()
            tvMain.isAllCaps = true
            tvMain.text = getString(R.string.player_start)
        }
    }

    /**
     * The !! needs a wrapper from prepareSource. The queued source gets its own listener, whose
     * pause starts the presenter's title timer and whose resume does nothing.
     */
    override fun queueMediaSource(mediaSource: MediaSource?) {
        mediaPlayer!!.queue(mediaSource, object : MediaPlayerWrapper.PlaybackListener {
            override fun onPlaybackPaused() {
                playerPresenter.onLocalTrackPreview()
            }

            override fun onPlaybackResumed() {}
        })
    }

    /**
     * Handled like the video ending: onVideoFinished maps to the presenter's onNext, the same call
     * the STATE_ENDED listener in prepareSource makes.
     */
    override fun onComplete() {
        playerPresenter.onVideoFinished()
    }

    /**
     * Fades the subtitles in over 500 ms. withStartAction makes the root visible as the fade
     * begins, so a root left GONE by showLoading appears again.
     */
    override fun showMessage(message: String) {
        playerBinding?.containerSubtitles?.apply {
            tvAdditional.text = getString(R.string.player_prepare_yourself)
            tvMain.isAllCaps = false
            tvMain.text = message
            tvAdditional.visible()
            tvCounter.gone()
            root.animate()
                .alpha(1f)
                .setDuration(500)
                .withStartAction {
                    this@apply.root.visible()
                }
        }
    }

    /**
     * Fades the title out, then at the end hides it and clears its text; navigateToTrainingEnd
     * fades it back in.
     */
    override fun stopPlayback() {
        playerBinding!!.exerciseTitle.apply {
            animate()
                .alpha(0f)
                .withEndAction {
                    visibility = View.GONE
                    this.text = ""
                }
        }
    }

    /**
     * For yoga every subtitle colour and the scrim become transparent, so the text is invisible
     * while the views keep their layout space.
     */
    @SuppressLint("ResourceAsColor")
    override fun hidePlayer() {
        val isYogaGroup = isYogaGroup()
        playerBinding?.containerSubtitles?.apply {
            root.setBackgroundColor(resources.getColor(if (isYogaGroup) android.R.color.transparent else R.color.colorScrimPlayer))
            tvAdditional.setTextColor(resources.getColor(if (isYogaGroup) android.R.color.transparent else android.R.color.white))
            tvCounter.setTextColor(resources.getColor(if (isYogaGroup) android.R.color.transparent else android.R.color.white))
            tvExerciseGroupTitle.setTextColor(resources.getColor(if (isYogaGroup) android.R.color.transparent else android.R.color.white))
            tvMain.setTextColor(resources.getColor(if (isYogaGroup) android.R.color.transparent else android.R.color.white))
        }
    }

    /**
     * Like showMessage, but with no fade and with the counter left as it is.
     */
    override fun showTitle(title: String) {
        playerBinding?.containerSubtitles?.apply {
            tvAdditional.setText(R.string.player_prepare_yourself)
            tvAdditional.visible()
            tvMain.isAllCaps = false
            tvMain.text = title
        }
    }

    /**
     * Only the text changes; visibility and alpha stay as stopPlayback or navigateToTrainingEnd
     * left them.
     */
    override fun openUrl(url: String) {
        playerBinding?.apply {
            exerciseTitle.text = url
        }
    }

    /**
     * The play button's enabled state follows isPlaying directly.
     */
    override fun setPlaying(isPlaying: Boolean) {
        playerBinding?.pcController?.binding?.playButton?.isEnabled = isPlaying
    }

    override fun skipNext() {
        requireActivity().finish()
    }

    override fun showExerciseGroupTitle(title: String) {
        playerBinding?.apply {
            containerSubtitles.tvExerciseGroupTitle.text = title
        }
    }

    /**
     * Alpha is set to 0 and the title made visible before animating, so it fades in from
     * transparent even after stopPlayback hid it. The end action pins alpha at 1.
     */
    override fun navigateToTrainingEnd() {
        playerBinding?.exerciseTitle?.alpha = 0f
        playerBinding?.exerciseTitle?.visibility = View.VISIBLE
        playerBinding?.exerciseTitle?.animate()?.alpha(1f)?.withEndAction {
            playerBinding?.exerciseTitle?.alpha = 1f
        }
    }

    /**
     * A playlist request from the Spotify fragment stops the workout, since onSpotifyVideoPreview
     * maps to onStop.
     */
    override fun onPlaylistRequested() {
        playerPresenter.onSpotifyVideoPreview()
    }

    /**
     * The old wrapper is released first. The new one takes the previous wrapper's isRepeatMode, or
     * false when there was none.
     */
    override fun prepareSource(mediaSource: MediaSource) {
        mediaPlayer?.release()
        mediaPlayer = createMediaPlayer(mediaSource, mediaPlayer?.isRepeatMode ?: false)
        mediaPlayer?.setPlaybackListener(this)
        // Only STATE_ENDED is acted on; every other state change is ignored.
        mediaPlayer?.getPlayer()?.addListener(object : PlayerEventAdapter() {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    playerPresenter.onVideoFinished()
                }
            }
        })
        // Attaches the player to the PlayerView, whose video surface captureVideoFrame later
        // reads.
        playerBinding?.player?.setPlayer(mediaPlayer?.getPlayer())
    }

    override fun setRepeatMode(repeat: Boolean) {
        mediaPlayer?.setRepeatMode(repeat)
    }

    /**
     * These two set the flag that onPlaybackPaused and onPlaybackResumed check.
     */
    override fun onMusicPaused() {
        isPaused = true
    }

    override fun onMusicResumed() {
        isPaused = false
    }

    /**
     * Controller progress is passed straight to the wrapper.
     */
    override fun onProgress(progress: Int) {
        mediaPlayer?.setProgress(progress)
    }

    /**
     * Starts the video, fades the options overlay out and then sets it GONE, and tells the
     * presenter, which stops its timer.
     */
    override fun onStarted() {
        mediaPlayer?.start()
        playerBinding?.containerOptions?.apply {
            root.animate()
                .alpha(0f)
                .withEndAction {
                    playerBinding!!.containerOptions.root.gone()
                }
        }
        playerPresenter.onVideoStarted()
    }

    /**
     * Stops the presenter, the controller and the Spotify music before the fragment pauses.
     */
    override fun onPause() {
        playerPresenter.onPause()
        playerBinding?.pcController?.releaseDrawables()
        stopSpotify()
        super.onPause()
    }

    /**
     * Pauses the video and fades the options overlay in over 200 ms. The presenter is told right
     * away, not when the fade ends.
     */
    override fun onStopped() {
        mediaPlayer?.pause()
        playerBinding?.apply {
            containerOptions.root.animate()
                .alpha(1f)
                .setDuration(200)
                .withStartAction {
                    // As the fade starts, a blurred copy of the current frame becomes the overlay
                    // background. Alpha is then reset to 0 so the overlay fades from 0 to 1.
                    val bitmap = captureVideoFrame(playerBinding!!.player)
                    if (bitmap != null) {
                        containerOptions.ivBackground.setImageBitmap(BitmapUtils.blurBitmap(context, bitmap))
                    }
                    containerOptions.root.alpha = 0f
                    containerOptions.root.visible()
                }
            playerPresenter.onVideoStopped()
        }
    }

    /**
     * Marks the host activity RESULT_OK and opens ComplimentsActivity for the same date; the host
     * stays open.
     */
    override fun resumePlayback() {
        requireActivity().setResult(Activity.RESULT_OK)
        startActivity(ComplimentsActivity.newIntent(requireContext(), requireArguments().getString(PlayerActivity.EXTRA_DATE)))
    }


    /**
     * Alpha is forced back to 1 because showLoading leaves the root at alpha 0 and GONE.
     */
    override fun showSubtitle(text: String) {
        playerBinding?.containerSubtitles?.apply {
            tvAdditional.gone()
            root.alpha = 1f
            root.visible()
            tvMain.text = text
        }
    }

    override fun finishTraining() {
        playerBinding!!.containerOptions.root.visibility = View.GONE
    }

    /**
     * Returns null when the video surface isn't a TextureView or has no frame; onStopped then
     * keeps the old background.
     */
    private fun captureVideoFrame(view: SimpleExoPlayerView): Bitmap? {
        val textureView = view.videoSurfaceView as? TextureView
        return textureView?.bitmap
    }

    /**
     * Only request 1332 with RESULT_OK is handled. data!! requires a result intent, and a missing
     * extra counts as false, which is passed to resumeOrLoad.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1332 && resultCode == Activity.RESULT_OK) {
            playerPresenter.onProgramSettingsChanged(data!!.getBooleanExtra("extra-changed-intensity", false))
        }
    }

    /**
     * Fades the subtitles out, then hides them and clears the counter; showSubtitle and
     * showMessage bring them back.
     */
    override fun showLoading() {
        playerBinding!!.containerSubtitles?.also {
            it.root.animate()
                .alpha(0f)
                .withEndAction {
                    it.root.visibility = View.GONE
                    it.tvCounter.text = ""
                }
        }
    }

    override fun hideLoading() {
        playerBinding?.pcController?.hideLoading()
    }

    /**
     * Both of these simply delegate to other view methods.
     */
    override fun showPauseDialog() = finishTraining()

    override fun hideLoading2() = showAuthorizationError()

    override fun showEndDialog() {
        playerBinding?.apply {
            containerSubtitles.root.gone()
        }
    }

    /**
     * Builds four SimpleExoPlayer instances that share one DefaultTrackSelector. Only the first is
     * prepared with the source; the reset argument becomes the wrapper's repeat mode.
     */
    private fun createMediaPlayer(mediaSource: MediaSource, reset: Boolean): MediaPlayerWrapper {
        val trackSelector = DefaultTrackSelector()
        val player = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector).build()
        player.prepare(mediaSource)
        return MediaPlayerWrapper(player, SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector).build(), SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector).build(), SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector).build()).apply {
            setRepeatMode(reset)
        }
    }

    companion object {

        /**
         * The date goes under EXTRA_DATE, which onViewCreated and the settings and compliments
         * intents read back.
         */
        fun newInstance(date: String?): PlayerFragment {
            val fragment = PlayerFragment()
            val args = Bundle()
            args.putString(PlayerActivity.EXTRA_DATE, date)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both Spotify callbacks go straight to the presenter, which answers with saveSpotifyTokens or
     * showAuthorizationError.
     */
    override fun refreshToken(refreshToken: String) {
        playerPresenter.refreshSpotifyToken(refreshToken)
    }

    override fun onAuthCode(code: String) {
        playerPresenter.onAuthCodeReceived(code)
    }

    /**
     * Null when the container is empty or holds another kind of fragment.
     */
    private fun getSpotifyFragment(): com.jalvito.spotifyplayer.PlayerFragment? {
        return childFragmentManager.findFragmentById(R.id.fl_spotify_container) as? com.jalvito.spotifyplayer.PlayerFragment
    }

    /**
     * Reads the preference on every call, so a changed group type takes effect at the next pause,
     * resume or hidePlayer call.
     */
    private fun isYogaGroup() = preferences.getString("pref_current_group_type", "") == ExerciseGroupType.YOGA.name

    private fun setSpotifyVolume(volume: Float) {
        getSpotifyFragment()?.setVolume(volume)
    }

    private fun pauseSpotify() {
        getSpotifyFragment()?.pause()
    }

    private fun resumeSpotify() {
        getSpotifyFragment()?.resume()
    }

    private fun stopSpotify() {
        getSpotifyFragment()?.stop()
    }

    /**
     * expiresIn is turned from seconds into milliseconds from now: 3600 gives now plus 3,600,000
     * ms. Nothing is stored when no Spotify fragment is present.
     */
    override fun saveSpotifyTokens(spotifyTokens: SpotifyTokens) {
        val spotifyFragment = childFragmentManager.findFragmentById(R.id.fl_spotify_container)
        if (spotifyFragment != null && spotifyFragment is com.jalvito.spotifyplayer.PlayerFragment) {
            spotifyFragment.saveSpotifyToken(spotifyTokens.accessToken)
            spotifyFragment.saveSpotifyRefreshToken(spotifyTokens.refreshToken)
            spotifyFragment.setExpiryDate(System.currentTimeMillis() + (spotifyTokens.expiresIn * 1000))
        }
    }

    /**
     * Called when the video wrapper pauses. Nothing happens while isPaused is set by
     * onMusicPaused.
     */
    override fun onPlaybackPaused() {
        if (!isPaused) {
            // Yoga sessions turn the music down instead of pausing it
            if (isYogaGroup()) {
                setSpotifyVolume(0.25f)
            } else {
                pauseSpotify()
            }
        }
    }

    /**
     * Mirrors onPlaybackPaused: volume goes from the 0.25 duck back to 1 for yoga, and other
     * groups resume the paused music.
     */
    override fun onPlaybackResumed() {
        if (!isPaused) {
            if (isYogaGroup()) {
                setSpotifyVolume(1f)
            } else {
                resumeSpotify()
            }
        }
    }

    override fun showAuthorizationError() {
        showErrorResource(R.string.player_spotify_authorization_error)
    }

}

// Names the fragment uses for the binding's fields and the controller's calls.
private val PlayerBinding.btNextExercise get() = nextButton
private val PlayerBinding.btPreviousExercise get() = previousButton
private val PlayerBinding.pcController get() = playerController
private val PlayerBinding.containerOptions get() = pauseOptions
private val PlayerBinding.containerSubtitles get() = subtitles
/**
 * These read fields from SubtitlesBinding, the type containerOptions returns.
 */
private val SubtitlesBinding.ibMusicSettings get() = backButton
private val SubtitlesBinding.ibSettings get() = forwardButton
private val SubtitlesBinding.ivBackground get() = icon
private val SubtitlesBinding.clRoot get() = root
private val TextStatsLayoutBinding.tvAdditional get() = caloriesText
private val TextStatsLayoutBinding.tvMain get() = fatText
private val TextStatsLayoutBinding.tvCounter get() = proteinText
private val TextStatsLayoutBinding.tvExerciseGroupTitle get() = carbsText
/**
 * allowsBackNavigation's loading check is really the controller's isRunning.
 */
private val PlayerController.isLoading get() = isRunning
/**
 * releaseDrawables and hideLoading both call stop, and release calls reset.
 */
private fun PlayerController.releaseDrawables() = stop()
private fun PlayerController.release() = reset()
private fun PlayerController.hideLoading() = stop()
private fun WorkoutPresenter.onNextClicked() = onNextExercise()
private fun WorkoutPresenter.onPreviousClicked() = onPrevious()
private fun WorkoutPresenter.onMusicClicked() = onResume()
private fun WorkoutPresenter.fetchData(date: String) = loadWorkout(date)
/**
 * Both video-end paths, onComplete and STATE_ENDED, lead to the presenter's onNext.
 */
private fun WorkoutPresenter.onVideoFinished() = onNext()
private fun WorkoutPresenter.onLocalTrackPreview() = startTitleTimer()
/**
 * Three view events, a Spotify playlist request, onPause and onStopped, all end in the presenter's
 * onStop.
 */
private fun WorkoutPresenter.onSpotifyVideoPreview() = onStop()
private fun WorkoutPresenter.onVideoStarted() = stopTimer()
private fun WorkoutPresenter.onPause() = onStop()
private fun WorkoutPresenter.onVideoStopped() = onStop()
private fun WorkoutPresenter.onProgramSettingsChanged(changed: Boolean) = resumeOrLoad(changed)
private fun WorkoutPresenter.refreshSpotifyToken(token: String) = refreshSpotifyTokens(token)
private fun WorkoutPresenter.onAuthCodeReceived(code: String) = fetchSpotifyTokens(code)
