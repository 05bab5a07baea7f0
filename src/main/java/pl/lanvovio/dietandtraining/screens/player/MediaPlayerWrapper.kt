package pl.lanvovio.dietandtraining.screens.player

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource

/**
 * Plays one exercise: the video on the first player, and the audio cues on the three audio players
 * in turn, each started at its own second of the exercise. In repeat (lector) mode every cue plays;
 * otherwise only the start and end preludes do.
 */
class MediaPlayerWrapper(
    private val videoPlayer: SimpleExoPlayer,
    firstAudio: SimpleExoPlayer,
    secondAudio: SimpleExoPlayer,
    thirdAudio: SimpleExoPlayer
) {

    /**
     * Resumed when playback starts, paused when it stops or a queued track has ended.
     */
    interface PlaybackListener {
        fun onPlaybackPaused()

        fun onPlaybackResumed()
    }

    private class QueuedAudio(val position: Int, val source: MediaSource, val prelude: Boolean)

    private val audioPlayers = listOf(firstAudio, secondAudio, thirdAudio)
    private val audioQueue = ArrayList<QueuedAudio>()
    private var nextChannel = 0
    private var repeatMode = false
    private var playbackListener: PlaybackListener? = null

    val isRepeatMode: Boolean
        get() = repeatMode

    fun setRepeatMode(repeat: Boolean) {
        repeatMode = repeat
    }

    fun setPlaybackListener(listener: PlaybackListener) {
        playbackListener = listener
    }

    fun getPlayer(): SimpleExoPlayer = videoPlayer

    /**
     * Keeps the source to be played when the exercise reaches the given second.
     */
    fun updateQueue(position: Int, source: MediaSource?, prelude: Boolean) {
        if (source != null) audioQueue.add(QueuedAudio(position, source, prelude))
    }

    /**
     * Plays the source at once. The listener hears when it ends (or at once when there is nothing to
     * play).
     */
    fun queue(source: MediaSource?, listener: PlaybackListener) {
        if (source == null) {
            listener.onPlaybackPaused()
            return
        }
        val player = nextAudioPlayer()
        player.addListener(object : Player.EventListener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    player.removeListener(this)
                    listener.onPlaybackPaused()
                }
            }
        })
        play(player, source)
        listener.onPlaybackResumed()
    }

    /**
     * Called each second of the exercise; starts the cues queued for that second.
     */
    fun setProgress(progress: Int) {
        audioQueue.filter { it.position == progress && (it.prelude || repeatMode) }
            .forEach { play(nextAudioPlayer(), it.source) }
    }

    fun start() {
        videoPlayer.playWhenReady = true
        audioPlayers.filter { it.playbackState == Player.STATE_READY || it.playbackState == Player.STATE_BUFFERING }
            .forEach { it.playWhenReady = true }
        playbackListener?.onPlaybackResumed()
    }

    fun pause() {
        videoPlayer.playWhenReady = false
        audioPlayers.forEach { it.playWhenReady = false }
        playbackListener?.onPlaybackPaused()
    }

    fun release() {
        videoPlayer.release()
        audioPlayers.forEach { it.release() }
    }

    private fun nextAudioPlayer(): SimpleExoPlayer {
        val player = audioPlayers[nextChannel]
        nextChannel = (nextChannel + 1) % audioPlayers.size
        return player
    }

    private fun play(player: SimpleExoPlayer, source: MediaSource) {
        player.prepare(source)
        player.playWhenReady = true
    }
}
