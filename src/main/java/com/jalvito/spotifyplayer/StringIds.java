package com.jalvito.spotifyplayer;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

public final class StringIds {
  /**
   * Exposes the track label plural id under its R.plurals name.
   */
  public static final int label_track = R.plurals.label_track;
}
