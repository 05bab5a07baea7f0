package kaaes.spotify.webapi.android.models;

import java.util.List;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): one page of a list. */
public class Pager<T> {
    public String href;
    public List<T> items;
    public int limit;
    public String next;
    public int offset;
    public String previous;
    public int total;
}
