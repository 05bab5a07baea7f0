/*
 * Lists the signed-in user's playlists and opens the track list for the one chosen. When its view
 * is created, it wires up a PlaylistsAdapter, then fetches playlists with the stored token and
 * appends the page that comes back. A click starts TracksActivity, with the owner id, playlist id
 * and URI as extras.
 */
package com.jalvito.spotifyplayer.playlists;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvito.spotifyplayer.PlayerPreferences;
import com.jalvito.spotifyplayer.ResourceIds;
import com.jalvito.spotifyplayer.LayoutIds;
import com.jalvito.spotifyplayer.tracks.TracksActivity;

import kaaes.spotify.webapi.android.SpotifyApi;
import kaaes.spotify.webapi.android.models.Pager;
import kaaes.spotify.webapi.android.models.PlaylistSimple;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlaylistsFragment extends Fragment {
    RecyclerView playlistRecycler;

    private PlaylistsAdapter playlistsAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        playlistRecycler = view.findViewById(ResourceIds.rv_playlists);

        playlistsAdapter = new PlaylistsAdapter(getActivity());
        playlistsAdapter.setOnPlaylistClickListener(playlist -> {
            Intent intent = new Intent(getActivity(), TracksActivity.class);
            intent.putExtra("extra-user-id", playlist.owner.id);
            intent.putExtra("extra-playlist-id", playlist.id);
            intent.putExtra("extra-playlist-uri", playlist.uri);
            // Started through the activity rather than the fragment, so the result with code 1338
            // reaches the hosting activity's onActivityResult and not this fragment's.
            getActivity().startActivityForResult(intent, 1338);
        });
        playlistRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        playlistRecycler.setAdapter(playlistsAdapter);

        SpotifyApi api = new SpotifyApi();
        // An unsaved token is sent as "".
        api.setAccessToken(PlayerPreferences.getInstance(getActivity()).getString("token", ""));
        // Runs on each view creation. Only the items of the single returned page are added; no
        // further pages are requested here.
        api.getService().getMyPlaylists(new Callback<Pager<PlaylistSimple>>() {
            @Override
            public void success(Pager<PlaylistSimple> pager, Response response) {
                playlistsAdapter.addPlaylists(pager.items);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_playlists, container, false);
    }
}
