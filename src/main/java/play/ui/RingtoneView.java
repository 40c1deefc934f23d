package play.ui;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

/**
 * Ringtone controls layered on CloudPlayControlView, so implementers also inherit every cloud play
 * callback.
 */
public interface RingtoneView extends CloudPlayControlView {
    void setRingtoneVolume(int percent);

    void refreshRingtones();

    void resetRingtone();

    void onRingtoneDone();

    void clearRingtone();

    void playRingtone();

    void applyRingtone(RingstoneConfig ringstone);

    void stopRingtone();

    void setVibrate(boolean mVibrate);

    boolean isRingtoneEnabled();

    void setRingtoneEnabled(boolean enabled);

    /** The call was hung up; views that show no call ignore it. */
    default void onCallHangUp() {
    }
}
