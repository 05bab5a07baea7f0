/*
 * Builds a four-button player control from an inflated layout and forwards each click to a single
 * registered PlayerEventListener, dropping clicks while none is set. Playback state, given either
 * as a PlaybackState or as a plain flag, decides which of play and pause is shown, so only one of
 * them is visible at a time.
 */
package com.jalvito.spotifyplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.spotify.sdk.android.player.Metadata;
import com.spotify.sdk.android.player.PlaybackState;

public class SpotifySimplePlayerView extends FrameLayout {
  private PlayerEventListener listener;
  ImageView playButton;
  ImageView pauseButton;
  ImageView skipPrevButton;
  ImageView skipNextButton;

  public SpotifySimplePlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SpotifySimplePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupViews();
  }

  private void setupViews() {
    // The layout must be inflated into this view before the findViewById calls, because they
    // search its inflated children for the buttons.
    inflate(getContext(), LayoutIds.view_simple_player, this);

    playButton = findViewById(ResourceIds.btn_play);
    pauseButton = findViewById(ResourceIds.btn_pause);
    skipPrevButton = findViewById(ResourceIds.btn_skip_prev);
    skipNextButton = findViewById(ResourceIds.btn_skip_next);

    skipPrevButton.setOnClickListener(view -> {
      if (listener != null) {
        listener.onPreviousClicked();
      }
    });

    playButton.setOnClickListener(view -> {
      if (listener != null) {
        listener.onPlayClicked();
      }
    });

    pauseButton.setOnClickListener(view -> {
      if (listener != null) {
        listener.onPauseClicked();
      }
    });

    skipNextButton.setOnClickListener(view -> {
      if (listener != null) {
        listener.onNextClicked();
      }
    });
  }

  /**
   * Replaces any earlier listener; passing null silences all four buttons, since each click
   * handler checks for null.
   */
  public void setEventListener(PlayerEventListener eventListener) {
    this.listener = eventListener;
  }

  public void setMetadata(Metadata metadata) {
    if (metadata != null) {
      Metadata.Track currentTrack = metadata.currentTrack;
    }
  }

  public void setPlaybackState(PlaybackState playbackState) {
    playButton.setVisibility(playbackState.isPlaying ? GONE : VISIBLE);
    pauseButton.setVisibility(playbackState.isPlaying ? VISIBLE : GONE);
  }

  /**
   * Example: playing true hides play (GONE) and shows pause (VISIBLE), so the visible button is
   * always the one that reverses the current state.
   */
  public void setPlaying(boolean playing) {
    playButton.setVisibility(playing ? GONE : VISIBLE);
    pauseButton.setVisibility(playing ? VISIBLE : GONE);
  }
}
