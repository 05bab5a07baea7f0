/*
 * Gives every Player.EventListener callback an empty body, so a listener can extend this class and
 * override only the ExoPlayer events it needs. Every other event, playback errors included, is
 * ignored.
 */
package pl.lanvovio.dietandtraining.core.common;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Default implementation of events.
 *
 */
public class PlayerEventAdapter implements Player.EventListener {

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean timelineChanged) {

    }

    @Override
    public void onPositionDiscontinuity(int state) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    /**
     * An error reaches no handler unless a subclass overrides this method.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }
}
