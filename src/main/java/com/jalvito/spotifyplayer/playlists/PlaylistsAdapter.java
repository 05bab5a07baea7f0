/*
 * Shows the user's playlists in a RecyclerView, one row per PlaylistSimple with a cover, the name,
 * and a line giving the owner and track count. Rows are appended through addPlaylists. Each bound
 * row forwards clicks to the single registered OnPlaylistClickListener. The context passed to the
 * constructor resolves the label and plural strings.
 */
package com.jalvito.spotifyplayer.playlists;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvito.spotifyplayer.ResourceIds;
import com.jalvito.spotifyplayer.LayoutIds;
import com.jalvito.spotifyplayer.StringIds;
import com.jalvito.spotifyplayer.StringIds2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kaaes.spotify.webapi.android.models.PlaylistSimple;

public class PlaylistsAdapter extends RecyclerView.Adapter<PlaylistsAdapter.PlaylistViewHolder> {

    private List<PlaylistSimple> playlists = new ArrayList<>();
    private OnPlaylistClickListener listener;
    /**
     * Used in onBindViewHolder to resolve the owner label and the plural track label.
     */
    private Context context;

    public PlaylistsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_list_playlist, parent, false);
        return new PlaylistViewHolder(view);
    }

    public void setOnPlaylistClickListener(OnPlaylistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    /**
     * Appends to the current list without removing duplicates, then redraws every row.
     */
    public void addPlaylists(List<PlaylistSimple> playlists) {
        this.playlists.addAll(playlists);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        PlaylistSimple playlist = playlists.get(position);
        // The first image in the list is used as the cover.
        if(playlist != null && playlist.images != null && playlist.images.size() > 0) {
            Picasso.with(holder.itemView.getContext())
                    .load(playlist.images.get(0).url)
                    .into(holder.cover);
        } else {
            // A recycled row may still have a pending load or an old bitmap; cancelling and
            // clearing keeps another playlist's cover from showing.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.cover);
            holder.cover.setImageDrawable(null);
        }
        holder.name.setText(playlist.name);
        int tracksCount = playlist.tracks.total;
        String user = context.getString(StringIds2.label_user, playlist.owner.display_name);
        // tracksCount is passed twice, once to pick the plural form and once as the format
        // argument, so 1 and 12 each get the matching wording with the number filled in.
        String tracks = context.getResources().getQuantityString(StringIds.label_track, tracksCount, tracksCount);
        // Html.fromHtml turns &middot; into a middle dot between the owner label and the track
        // count. The owner label is escaped before it is inserted.
        holder.info.setText(Html.fromHtml(String.format("%s &middot; %s", TextUtils.htmlEncode(user), tracks)));

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.root.setOnClickListener(v -> {
            if(listener != null) {
                listener.onPlaylistClick(playlist);
            }
        });
    }

    class PlaylistViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView cover;
        TextView name;
        TextView info;

        public PlaylistViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(ResourceIds.root);
            cover = itemView.findViewById(ResourceIds.iv_cover);
            name = itemView.findViewById(ResourceIds.tv_name);
            info = itemView.findViewById(ResourceIds.tv_info);
        }
    }

    public interface OnPlaylistClickListener {
        void onPlaylistClick(PlaylistSimple playlist);
    }
}
