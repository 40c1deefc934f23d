/*
 * Plays a short bundled notification sound, a 200 ms vibration, or both. It keeps one prepared
 * MediaPlayer and one Vibrator for the owning context. The player is built and prepared when the
 * object is constructed. If a playback error occurs, the player is released and rebuilt. close
 * releases only the player. Every public entry point is synchronized, so play, close and the
 * error-driven rebuild never overlap.
 */
package app.sensor;

import camera.StringIds;

import logging.ErrorLogger;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import java.io.Closeable;

public final class AlertPlayer implements MediaPlayer.OnErrorListener, Closeable {
    private final Context context;
    private MediaPlayer player;
    private Vibrator vibrator;
    private boolean soundEnabled;
    private boolean vibrateEnabled;

    public AlertPlayer(Context ctx) {
        context = ctx;
        player = null;
        initResources();
    }

    /**
     * Returns a prepared player, or null if any step throws; in that case the native player is
     * released first. The try-with-resources closes the asset descriptor once setDataSource has
     * returned, and by then the player holds its own reference to the data. Because the player is
     * prepared synchronously here, play can call start immediately.
     */
    private MediaPlayer createPlayer(Context ctx) {
        MediaPlayer p = new MediaPlayer();
        try {
            try (AssetFileDescriptor afd =ctx.getResources().openRawResourceFd(StringIds.messageStringId)) {
                p.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            p.setOnErrorListener(this);
            p.setLooping(false);
            p.prepare();
            return p;
        } catch (Exception ex) {
            ErrorLogger.warn(ex);
            p.release();
            return null;
        }
    }

    /**
     * Fills in whichever of the two resources is still missing. This lets onError rebuild the
     * player after close without looking up the vibrator again.
     */
    private synchronized void initResources() {
        if (player == null) {
            player = createPlayer(context);
        }
        if (vibrator == null) {
            // VibratorManager exists only from API 31. Older versions get the Vibrator directly
            // from VIBRATOR_SERVICE.
            if (Build.VERSION.SDK_INT >= 31) {
                VibratorManager vm = (VibratorManager)context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = vm.getDefaultVibrator();
            } else {
                vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
    }

    /**
     * Sound is played only when soundEnabled is true and a player exists. If creating the player
     * failed, play silently skips the sound and still vibrates when vibration is enabled.
     */
    public synchronized void play() {
        if (soundEnabled) {
            if (player != null) {
                player.start();
            }
        }
        if (vibrateEnabled) {
            if (vibrator.hasVibrator()) {
                // VibrationEffect requires API 26. Both branches produce a single 200 ms pulse.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(200);
                }
            }
        }
    }

    @Override
    public synchronized void close() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception ex) {
            ErrorLogger.error(ex);
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        close();
        initResources();
        return true;
    }
};
