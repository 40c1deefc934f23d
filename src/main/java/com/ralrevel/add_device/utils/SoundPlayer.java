/*
 * Plays one audio file through either a MediaPlayer or a SoundPool, chosen by useMediaPlayer, and
 * can loop and vibrate. The constructor always chooses MediaPlayer and prepares it synchronously
 * from the file path. play, reset and release share the playing flag. A second play resets the
 * current playback first, and reset stops the sound but leaves the player ready to play again.
 * release frees the player for good, and play must not be called after it.
 */
package com.ralrevel.add_device.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

/**
 * description：播放指定的音频文件<br/>
 */
public class SoundPlayer {
    private MediaPlayer mediaPlayer;
    private Context context;
    private SoundPool soundPool;
    /**
     * -1 means no sound is loaded, and release unloads only a real id.
     */
    private int soundId = -1;
    private boolean playing;
    private int streamId;
    private Vibrator vibrator;
    private boolean vibrateEnabled;
    boolean useMediaPlayer;
    private boolean alarmStream;

    /**
     * @param fileName 文件路径
     */
    public SoundPlayer(Context context, boolean raw, String fileName) {
        this.context = context;
        //默认使用MediaPlayer
        useMediaPlayer = true;
        // raw only chooses the stream whose maximum volume the SoundPool path reads: notification
        // when true, music when false.
        alarmStream = raw;
        mediaPlayer = new MediaPlayer();
        // Errors from setDataSource or prepare are only printed, which leaves a player that was
        // never prepared.
        try {
            mediaPlayer.setDataSource(fileName);
            mediaPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * looper makes the sound repeat: it is passed to setLooping on MediaPlayer, or becomes a loop
     * count of -1 (forever) instead of 0 (once) on SoundPool.
     */
    public void play(boolean looper) {
        if (playing) {
            reset();
        }
        if (useMediaPlayer) {
            mediaPlayer.setLooping(looper);
            mediaPlayer.start();

        } else {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float max = am.getStreamMaxVolume(alarmStream ? AudioManager.STREAM_NOTIFICATION : AudioManager.STREAM_MUSIC);
            // For any nonzero max, dividing max by itself gives 1.0, full volume on both channels.
            float vol = max / max;
            streamId = soundPool.play(soundId, vol, vol, 1, looper ? -1 : 0, 1f);

        }
        if (vibrateEnabled && vibrator != null) {
            // Vibrates once for 200 ms, even when the sound loops.
            this.vibrator.vibrate(200);
        }
        playing = true;
    }

    public void release() {
        if (useMediaPlayer) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                // Nulling the player makes a second release do nothing.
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
        if (vibrateEnabled && vibrator != null) {
            this.vibrator.cancel();
        }
        playing = false;
    }

    public void reset() {
        if (useMediaPlayer && mediaPlayer != null) {
            mediaPlayer.stop();
            try {
                // prepare after stop puts the MediaPlayer back in the prepared state, so the next
                // play can call start directly.
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (soundPool != null) {
                soundPool.stop(streamId);
            }
        }
        if (vibrateEnabled && vibrator != null) {
            this.vibrator.cancel();
        }
        playing = false;
    }
}
