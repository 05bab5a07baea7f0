/*
 * Hosts the playlist picker and passes the user's choice back to whoever started it. A track pick
 * made on the deeper track screen comes back here with request code 1338. The activity copies the
 * playlist URI and track position into its own result and closes, so its own caller receives the
 * choice directly. The up button closes it without setting a result.
 */
package com.jalvito.spotifyplayer.playlists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.jalvito.spotifyplayer.LayoutIds;
import com.jalvito.spotifyplayer.StringIds2;

public class PlaylistsActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 1338 result is passed on; a cancelled track screen leaves this
        // activity open. A missing position defaults to 0.
        if(requestCode == 1338 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("extra-playlist-uri", data.getStringExtra("extra-playlist-uri"));
            intent.putExtra("extra-track-position", data.getIntExtra("extra-track-position", 0));
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_playlists);

        getSupportActionBar().setTitle(getString(StringIds2.tv_choose_playlist));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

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
