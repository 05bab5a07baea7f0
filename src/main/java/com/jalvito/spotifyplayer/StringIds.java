package com.jalvito.spotifyplayer;

public final class StringIds {
  /**
   * Exposes the track label string id under its R.string name.
   */
  public static final int label_track = R.string.label_track;
}
