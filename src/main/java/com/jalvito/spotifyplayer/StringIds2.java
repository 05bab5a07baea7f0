package com.jalvito.spotifyplayer;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

/**
 * Republishes the module's R.string ids used by the playlist picker.
 */
public final class StringIds2 {
  public static final int tv_choose_playlist = R.string.tv_choose_playlist;
  public static final int label_user = R.string.label_user;
  public static final int spotify_redirect_uri = R.string.spotify_redirect_uri;
}
