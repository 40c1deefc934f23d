/*
 * Ringtone view contract extending CloudPlayView, so implementers also owe the cloud-play,
 * PlayBaseView and play-window callbacks; volume is set as an int percent.
 */
package app.playback.contract;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

public interface RingtoneView extends CloudPlayView {
    boolean isRingtoneOn();

    void setRingtone(RingstoneConfig config);

    void setRingtoneEnabled(boolean enabled);

    void playRingtone();

    void stopRingtone();

    void setRingtoneMuted(boolean muted);

    void hideRingtone();

    void onRingtoneReady();

    void setRingtoneVolume(int percent);

    void clearRingtone();

    void resetRingtone();
}
