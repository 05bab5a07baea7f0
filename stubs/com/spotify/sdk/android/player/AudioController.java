package com.spotify.sdk.android.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Part of the Spotify player SDK stand-in (see SpotifyPlayer): the player's audio output, an
 * AudioTrack (the app reaches it through the private field mAudioTrack to set the volume). No
 * audio is decoded here, so the track stays silent.
 */
public class AudioController {
    private static final int SAMPLE_RATE = 44100;
    private AudioTrack mAudioTrack;

    AudioController() {
    }

    void start() {
        if (mAudioTrack != null) return;
        try {
            int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096), AudioTrack.MODE_STREAM);
        } catch (RuntimeException e) {
            mAudioTrack = null;
        }
    }

    void stop() {
        if (mAudioTrack != null) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
