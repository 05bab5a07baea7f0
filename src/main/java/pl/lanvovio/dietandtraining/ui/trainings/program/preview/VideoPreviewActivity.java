/*
 * Full-screen player that streams one video from the URL in the "extra-url" intent extra. It
 * closes when playback ends or fails, when the connection drops, or when the screen is tapped.
 * onCreate binds the layout, checks connectivity, then builds an ExoPlayer with adaptive track
 * selection and prepares a progressive HTTP source for it. The player is kept in a field so
 * onDestroy can release it. Every exit goes through the overridden finish, which applies a fade
 * transition.
 */
package pl.lanvovio.dietandtraining.ui.trainings.program.preview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.BaseApplication;
import pl.lanvovio.dietandtraining.binding.VideoBinding;
import pl.lanvovio.dietandtraining.core.ConnectionReceiver;
import pl.lanvovio.dietandtraining.core.common.PlayerEventAdapter;
import pl.lanvovio.dietandtraining.mvp.BaseActivity;
import pl.lanvovio.dietandtraining.mvp.BaseView;
import pl.lanvovio.dietandtraining.json.config.BuildFlavor;

public class VideoPreviewActivity extends BaseActivity<BaseView> implements ConnectionReceiver.ConnectivityListener {

    private SimpleExoPlayer player;
    private VideoBinding binding;

    /**
     * Wraps the URI in a progressive (non-adaptive) source read over HTTP with a fixed user agent.
     * The default extractors detect the container format from the data itself.
     */
    private MediaSource createMediaSource(Uri uri) {
        String userAgent = "ua";
        return new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory(userAgent),
                new DefaultExtractorsFactory()).createMediaSource(uri);
    }

    private void checkInternetConnection() {
        // finish() only schedules the close, so onCreate keeps running and still sets up the
        // player after the toast.
        if (!ConnectionReceiver.isConnected()) {
            Toast.makeText(this, R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Pairs an adaptive track selector with a bandwidth meter, so the player can pick track
     * quality from measured throughput.
     */
    private SimpleExoPlayer createPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(
                trackSelectionFactory);

        return new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
    }

    private void initializePlayer() {
        // The field is set before preparing, so onDestroy can release the player even if
        // preparation throws. A missing extra makes Uri.parse throw, and onCreate's catch turns
        // that into a generic error toast and finish.
        SimpleExoPlayer newPlayer = player = createPlayer();
        binding.player.setPlayer(newPlayer);
        preparePlayer(player, getIntent().getStringExtra("extra-url"));

    }

    private void preparePlayer(SimpleExoPlayer player, String url) {
        // Both flags reset position and state, so playback starts from the beginning.
        // setPlayWhenReady then starts it as soon as enough data is buffered.
        player.prepare(createMediaSource(Uri.parse(url)), true, true);
        player.setPlayWhenReady(true);
        player.addListener(new PlayerEventAdapter() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                binding.overlay.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);

                // 4 is the player's ended state
                if (playbackState == 4) {
                    finish();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Any playback error closes the screen without a message.
                finish();
            }
        });
    }

    @Override
    public String getLoggerTag() {
        return VideoPreviewActivity.class.getSimpleName();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(this, R.string.error_no_internet_connection, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so every close path fades instead of using the default
        // transition, including taps, end of playback, errors and lost connectivity.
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

        // Tapping the button or anywhere on the root view closes the preview.
        binding.button.setOnClickListener(v -> finish());
        binding.getRoot().setOnClickListener(v -> finish());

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
        // Injection runs on every resume, after onCreate has already built the player.
        BaseApplication.Companion.getComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }

}
