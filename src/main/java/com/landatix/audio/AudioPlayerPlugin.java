/*
 * Plays one audio source at a time through a single shared MediaPlayer and reports its lifecycle
 * to a PlayerCallback. play builds a fresh player and prepares it asynchronously; once prepared,
 * it reports start and duration and begins playback. Completion, errors and setup failures all end
 * in stop, which releases the player and reports onFinish. A null mediaPlayer means nothing is
 * loaded, and the paused flag tracks an explicit pause.
 */
package com.landatix.audio;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import bridge.BridgePlugin;

public class AudioPlayerPlugin extends BridgePlugin {
    private static AudioPlayerPlugin instance;
    PlayerCallback callback;
    private MediaPlayer mediaPlayer;
    /**
     * Set only when togglePause pauses a playing player; cleared when playback restarts or the
     * player is stopped.
     */
    private boolean paused;

    /**
     * The second null check inside the synchronized block keeps two racing threads from each
     * building an instance.
     */
    public static AudioPlayerPlugin getInstance() {
        if (instance == null) synchronized (AudioPlayerPlugin.class) {
            if (null == instance) {
                instance = new AudioPlayerPlugin();
            }
        }
        return instance;
    }

    /**
     * Returns 0 whenever nothing is playing, so a paused track also reads 0 rather than its paused
     * position.
     */
    public int getCurrentPosition() {
        int position = 0;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            try {
                position = mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                Log.d("DHBPluginAudioPlayer", "getCurrentPosition error");
            }
        }
        return position;
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only a playing, not-yet-paused player; in every other case with a player present it
     * calls start, so the same call also resumes.
     */
    public void togglePause() {
        Log.d("DHBPluginAudioPlayer", "pause");
        if (mediaPlayer != null && mediaPlayer.isPlaying() && !paused) {
            mediaPlayer.pause();
            paused = true;
        } else {
            if (mediaPlayer == null) return;
            mediaPlayer.start();
            paused = false;
        }
    }

    /**
     * The callback is replaced before the empty-url check, so an empty url keeps the old player
     * but redirects its reports.
     */
    public void play(String url, PlayerCallback callback) {
        this.callback = callback;
        try {
            if (TextUtils.isEmpty(url)) return;
            // Releasing here bypasses stop, so no onFinish is reported for the replaced track.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    AudioPlayerPlugin.this.stop();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AudioPlayerPlugin.this.stop();
                    // Returning true marks the error as handled, so MediaPlayer does not also
                    // invoke the completion listener and stop runs once.
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    AudioPlayerPlugin.this.callback.onStart();
                    AudioPlayerPlugin.this.callback.onDuration(getDuration());
                    mp.start();
                    mp.seekTo(0);
                }
            });
        } catch (Exception e) {
            // Any failure while setting the source or preparing goes to stop, which releases the
            // half-built player and still reports onFinish.
            e.printStackTrace();
            stop();
        }
    }

    public void resume() {
        Log.d("DHBPluginAudioPlayer", "resume");
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public void seekTo(int p) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(p);
        }
    }

    public void stop() {
        Log.d("DHBPluginAudioPlayer", "stop");
        if (mediaPlayer == null) return;
        try {
            // The inner catch lets release run even when stop is not allowed in the player's
            // current state.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            // onFinish fires after release, also when stop was not allowed in the player's state.
            callback.onFinish();
            mediaPlayer = null;
            paused = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pluginInitialize(String url) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    public interface PlayerCallback {
        void onStart();

        void onDuration(int duration);

        void onFinish();
    }
}
