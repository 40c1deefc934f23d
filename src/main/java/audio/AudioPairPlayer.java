package audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import logging.AppLogger;

/**
 * Plays one sound, a raw resource or a file: the call ring of a pushed call or door station, or a
 * pairing tone. With ring set it sounds as a ringtone (the ring volume governs it), else as media.
 */
public class AudioPairPlayer {
    private static final String TAG = "AudioPairPlayer";

    private final Context context;
    private final boolean ring;
    private final int rawResId;
    private final String path;
    private MediaPlayer player;

    public AudioPairPlayer(Context context, boolean ring, int rawResId) {
        this.context = context.getApplicationContext();
        this.ring = ring;
        this.rawResId = rawResId;
        this.path = null;
    }

    public AudioPairPlayer(Context context, boolean ring, String path) {
        this.context = context.getApplicationContext();
        this.ring = ring;
        this.rawResId = 0;
        this.path = path;
    }

    /** Starts the sound from the beginning, repeating it while loop is set. */
    public void play(boolean loop) {
        try {
            stop();
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(ring ? AudioAttributes.USAGE_NOTIFICATION_RINGTONE : AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            if (path != null) {
                player.setDataSource(path);
            } else {
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResId);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            player.setLooping(loop);
            player.prepare();
            player.start();
        } catch (Exception e) {
            AppLogger.error(TAG, "play failed: " + e);
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    public void release() {
        stop();
    }
}
