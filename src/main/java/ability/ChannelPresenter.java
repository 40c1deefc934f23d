package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter that addresses a device's ring tones by device serial plus an integer channel number.
 */
public interface ChannelPresenter extends IBasePresenter {
    void queryRingtoneConfig(String deviceId);

    void deleteRingtone(String deviceId, int channel, int position);

    void setBellMusicConfig(String deviceId, int channel);
}
