/*
 * Plays an alert sound once or on a loop, with an optional short vibration, through a MediaPlayer
 * prepared in the constructor or through a SoundPool stream. play stops any sound already playing
 * first, stop halts output but leaves the player ready to start again, and release frees the
 * player for good. The playing flag is shared by all three methods and only tells play whether a
 * stop is needed first.
 */
package com.ralrevel.add_device.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

public class AlertPlayer {
    boolean useMediaPlayer;
    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    private int soundId = -1;
    private int streamId;
    private Context context;
    private boolean playing;
    private boolean vibrate;
    private boolean useAlarmStream;
    private Vibrator vibrator;

    /**
     * Prepares the player synchronously from mediaSrc; if setting the source or preparing throws,
     * the player is released and nulled, so play gives no sound and stop and release skip it.
     */
    public AlertPlayer(Context context, boolean useAlarmStream, String mediaSrc) {
        this.context = context;
        this.useMediaPlayer = true;
        this.useAlarmStream = useAlarmStream;
        this.mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(mediaSrc);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void play(boolean isAlarm) {
        // A second play call restarts the sound from the beginning rather than layering a new
        // sound over the old one.
        if (playing) {
            stop();
        }

        if (useMediaPlayer) {
            if (mediaPlayer != null) {
                // isAlarm true repeats the sound until stop or release; false plays it once.
                mediaPlayer.setLooping(isAlarm);
                mediaPlayer.start();
            }
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float maxVolume = audioManager.getStreamMaxVolume(this.useAlarmStream ? AudioManager.STREAM_NOTIFICATION : AudioManager.STREAM_MUSIC);
            float volume = maxVolume / maxVolume;
            // A loop count of -1 repeats the stream until stopped and 0 plays it once, matching
            // the MediaPlayer branch.
            streamId = soundPool.play(soundId, volume, volume, 1, isAlarm ? -1 : 0, 1f);
        }
        if (vibrate && vibrator != null) {
            vibrator.vibrate(200);
        }
        playing = true;
    }


    /**
     * After release, mediaPlayer is null, so a later play call plays no sound.
     */
    public void release() {
        if (useMediaPlayer) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } else {
            if (soundPool != null) {
                if (soundId != -1) {
                    soundPool.unload(soundId);
                }
                soundPool.stop(streamId);
                soundPool.release();
                soundPool = null;
            }
        }
        if (vibrate && vibrator != null) {
            vibrator.cancel();
        }

        playing = false;
    }


    public void stop() {
        if (useMediaPlayer && mediaPlayer != null) {
            mediaPlayer.stop();
            // A stopped MediaPlayer must be prepared again before start works, so this keeps later
            // play calls usable.
            try {
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (soundPool != null) {
                soundPool.stop(streamId);
            }
        }

        if (vibrate && vibrator != null) {
            vibrator.cancel();
        }

        playing = false;
    }
}
