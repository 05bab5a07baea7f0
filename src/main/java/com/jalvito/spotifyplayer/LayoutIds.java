/*
 * Each field holds the int of the R.layout entry with the same name, so passing LayoutIds.x to an
 * inflater gives the same layout as R.layout.x.
 */
package com.jalvito.spotifyplayer;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

/**
 * Republishes the module's R.layout ids under one class.
 */
public final class LayoutIds {
  /**
   * Names match the R fields one to one, so a layout renamed or removed in resources stops this
   * class compiling until it is changed here too.
   */
  public static final int activity_playlists = R.layout.activity_playlists;
  public static final int activity_tracks = R.layout.activity_tracks;
  public static final int fragment_playlists = R.layout.fragment_playlists;
  public static final int fragment_spotify_player = R.layout.fragment_spotify_player;
  public static final int fragment_tracks = R.layout.fragment_tracks;
  public static final int item_list_playlist = R.layout.item_list_playlist;
  public static final int item_list_track = R.layout.item_list_track;
  public static final int view_simple_player = R.layout.view_simple_player;
}
