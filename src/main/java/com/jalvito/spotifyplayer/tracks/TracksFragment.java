/*
 * Loads one playlist's tracks and returns the tapped track to the activity that launched its host.
 * newInstance packs the owner id, playlist id and URI into the arguments. onViewCreated reads them
 * back, fetches the tracks with the stored token and fills a TracksAdapter. A tap sets RESULT_OK
 * on the host with the playlist id, URI and position, then finishes the host.
 */
package com.jalvito.spotifyplayer.tracks;

import android.app.Activity;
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

import kaaes.spotify.webapi.android.SpotifyApi;
import kaaes.spotify.webapi.android.models.Pager;
import kaaes.spotify.webapi.android.models.PlaylistTrack;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TracksFragment extends Fragment {

    RecyclerView trackRecycler;

    private TracksAdapter tracksAdapter;

    /**
     * The argument keys are the same strings as the activity extras, so both sides must keep
     * "extra-user-id", "extra-playlist-id" and "extra-playlist-uri" in step.
     */
    public static TracksFragment newInstance(String userId, String playlistId, String playlistUri) {
        TracksFragment fragment = new TracksFragment();
        Bundle args = new Bundle();
        args.putString("extra-user-id", userId);
        args.putString("extra-playlist-id", playlistId);
        args.putString("extra-playlist-uri", playlistUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trackRecycler = view.findViewById(ResourceIds.rv_tracks);

        // These reads depend on the arguments set by newInstance.
        String userId = getArguments().getString("extra-user-id");
        String playlistId = getArguments().getString("extra-playlist-id");
        String playlistUri = getArguments().getString("extra-playlist-uri");

        tracksAdapter = new TracksAdapter(getActivity());
        // The result is set on the host activity, which is then finished, so the choice travels
        // back through the playlist screen's handler for request code 1338.
        tracksAdapter.setOnTrackClickListener((position, track) -> {
            Intent intent = new Intent();
            intent.putExtra("extra-playlist-id", playlistId);
            intent.putExtra("extra-playlist-uri", playlistUri);
            intent.putExtra("extra-track-position", position);
            // The playlist id is included, but the playlist screen passes on only the URI and the
            // position.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
        trackRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        trackRecycler.setAdapter(tracksAdapter);

        SpotifyApi api = new SpotifyApi();
        api.setAccessToken(PlayerPreferences.getInstance(getActivity()).getString("token", ""));

        // The owner id and playlist id select the playlist. Only the returned page's items are
        // added, so click positions are indexes within that page.
        api.getService().getPlaylistTracks(userId, playlistId, new Callback<Pager<PlaylistTrack>>() {
            @Override
            public void success(Pager<PlaylistTrack> pager, Response response) {
                tracksAdapter.addTracks(pager.items);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_tracks, container, false);
    }
}
