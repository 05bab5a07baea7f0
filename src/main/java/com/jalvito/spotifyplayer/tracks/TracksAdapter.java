/*
 * Shows a playlist's tracks in a RecyclerView; each row has album art, the track name, and a line
 * giving the artist and album. Tracks are appended by addTracks. A tap reports the row position
 * and the PlaylistTrack to the single registered OnTrackClickListener. Binding checks each level
 * of the track model for null, so partial entries still render, with blank parts.
 */
package com.jalvito.spotifyplayer.tracks;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvito.spotifyplayer.ResourceIds;
import com.jalvito.spotifyplayer.LayoutIds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kaaes.spotify.webapi.android.models.PlaylistTrack;

public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.TrackViewHolder> {

    private List<PlaylistTrack> tracks = new ArrayList<>();
    private OnTrackClickListener listener;

    public TracksAdapter(Context context) {

    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_list_track, parent, false);
        return new TrackViewHolder(view);
    }

    public void setOnTrackClickListener(OnTrackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    /**
     * Appends and redraws all rows; positions reported on click are indexes into this combined
     * list.
     */
    public void addTracks(List<PlaylistTrack> tracks) {
        this.tracks.addAll(tracks);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        PlaylistTrack track = tracks.get(position);
        // The first album image is the cover; a missing level at any depth goes straight to
        // clearing the view.
        if(track != null && track.track != null && track.track.album != null
                && track.track.album.images != null && track.track.album.images.size() > 0) {
            Picasso.with(holder.itemView.getContext())
                    .load(track.track.album.images.get(0).url)
                    .into(holder.cover);
        } else {
            // Cancelling the pending load and clearing the drawable keeps a recycled row from
            // showing another track's art.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.cover);
            holder.cover.setImageDrawable(null);
        }

        // A null name also clears any text left from an earlier binding.
        holder.name.setText(track != null && track.track != null ? track.track.name : null);
        // Only the first artist is shown. A missing artist or album becomes "", so the line can
        // read " · Album" or "Artist · ".
        String artist = track != null && track.track != null && track.track.artists != null
                && !track.track.artists.isEmpty() ? track.track.artists.get(0).name : "";
        String album = track != null && track.track != null && track.track.album != null
                ? track.track.album.name : "";
        // Html.fromHtml turns &middot; into a middle dot. The artist and album names are inserted
        // without escaping.
        holder.info.setText(Html.fromHtml(String.format("%s &middot; %s", artist, album)));

        holder.root.setOnClickListener(v -> {
            if(listener != null) {
                // position is the value captured at bind time; for example, the fourth row reports
                // 3.
                listener.onTrackClick(position, track);
            }
        });
    }

    class TrackViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView cover;
        TextView name;
        TextView info;

        public TrackViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(ResourceIds.root);
            cover = itemView.findViewById(ResourceIds.iv_cover);
            name = itemView.findViewById(ResourceIds.tv_name);
            info = itemView.findViewById(ResourceIds.tv_info);
        }
    }

    public interface OnTrackClickListener {
        void onTrackClick(int position, PlaylistTrack track);
    }
}
