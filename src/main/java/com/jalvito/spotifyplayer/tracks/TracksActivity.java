/*
 * Shows one playlist's tracks by placing a TracksFragment in its container. The three extras sent
 * by the playlist screen go to the fragment unchanged. The fragment itself sets this activity's
 * result and finishes it when a track is chosen. The up button closes it without a result.
 */
package com.jalvito.spotifyplayer.tracks;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.jalvito.spotifyplayer.ResourceIds;
import com.jalvito.spotifyplayer.LayoutIds;

public class TracksActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_tracks);

        getSupportActionBar().setTitle("Lista utworów");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An absent extra is read as null and stored in the fragment's arguments as null.
        TracksFragment fragment = TracksFragment.newInstance(getIntent().getStringExtra("extra-user-id"), getIntent().getStringExtra("extra-playlist-id"), getIntent().getStringExtra("extra-playlist-uri"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.container, fragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
