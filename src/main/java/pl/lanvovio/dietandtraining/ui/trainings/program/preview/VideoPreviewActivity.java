package pl.lanvovio.dietandtraining.ui.trainings.program.preview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.c0;
import com.google.android.exoplayer2.f0.c;
import com.google.android.exoplayer2.source.h_2;
import com.google.android.exoplayer2.source.l_2;
import com.google.android.exoplayer2.upstream.g_2;
import com.google.android.exoplayer2.upstream.i_2;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.BaseApplication;
import pl.lanvovio.dietandtraining.binding.VideoBinding;
import pl.lanvovio.dietandtraining.core.ConnectionReceiver;
import pl.lanvovio.dietandtraining.core.common.PlayerEventAdapter;
import pl.lanvovio.dietandtraining.mvp.BaseActivity;
import pl.lanvovio.dietandtraining.json.config.BuildFlavor;

/**
 * Preview screen that plays the URL from the "extra-url" extra. It closes itself when playback
 * ends or fails, when connectivity drops, or when the user taps it.
 */
public class VideoPreviewActivity extends BaseActivity<Object> implements ConnectionReceiver.ConnectivityListener {

    private c0 player;
    private VideoBinding binding;

    private l_2 createMediaSource(Uri uri) {
        String userAgent = "ua";
        return new  h_2(uri, new  i_2(userAgent),
                new c(), null, null);
    }

    private void checkInternetConnection() {
        if (!ConnectionReceiver.isConnected()) {
            Toast.makeText(this, R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private c0 createPlayer() {
        g_2 bandwidthMeter = new g_2();
        com.google.android.exoplayer2.g0.a.a_2 trackSelectionFactory = new com.google.android.exoplayer2.g0.a.a_2(
                bandwidthMeter);

        com.google.android.exoplayer2.g0.c trackSelector = new com.google.android.exoplayer2.g0.c(
                trackSelectionFactory);

        return com.google.android.exoplayer2.i_2.a(this, trackSelector);
    }

    private void initializePlayer() {
        // The field is assigned before preparePlayer runs, so onDestroy can reach the same
        // instance.
        c0 newPlayer = player = createPlayer();
        binding.player.setPlayer(newPlayer);
        // Uri.parse throws on a null string, so a missing "extra-url" extra lands in the catch
        // block in onCreate.
        preparePlayer(player, getIntent().getStringExtra("extra-url"));

    }

    private void preparePlayer(c0 player, String url) {
        player.b(createMediaSource(Uri.parse(url)), true, true);
        player.o(true);
        player.i(new PlayerEventAdapter() {
            @Override
            public void c(boolean isLoading) {
                binding.overlay.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }

            @Override
            public void j(boolean playWhenReady, int playbackState) {
                super.j(playWhenReady, playbackState);

                // 4 is the player's ended state
                if (playbackState == 4) {
                    finish();
                }
            }

            @Override
            public void f(ExoPlaybackException error) {
                // Any playback error closes the screen without a message to the user.
                finish();
            }
        });
    }

    @Override
    public String getTagName() {
        return VideoPreviewActivity.class.getSimpleName();
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(this, R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_preview);

        if (BuildFlavor.hasGrayStatusBar()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorGray));
        }

        checkInternetConnection();

        // Tapping either the close button or anywhere on the root view dismisses the preview.
        binding.button.setOnClickListener(v -> finish());
        binding.getRoot().setOnClickListener(v -> finish());

        // Any exception while building or preparing playback shows a generic toast and closes the
        // screen instead of crashing the app.
        try {
            initializePlayer();
        } catch (Exception e) {
            Toast.makeText(this, R.string.error_generic_message, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.Companion.getComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        player.a();
        super.onDestroy();
    }

}
