/*
 * Presenter contract for ringtones. It loads, plays, uploads, renames, updates and applies
 * ringtones, and exposes a Device, a RingstoneConfig and Channels by index. It also sets volume,
 * type, name, mute, repeat and id lists.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface RingtonePresenter extends IBasePresenter {
    boolean isRingEnabled();
    void showRingLoading();
    Channel getRingChannel(int index);
    void setRingVolume(int position);
    void setRingEnabled(int index, boolean enable);
    void saveRing();
    void setRingIds(List<Integer> specialList);
    void setRingRepeat(boolean value);
    int getRingType();
    void setRingType(int value);
    /**
     * The caller passes the length limit along with the input, as in
     * ChannelSettingsPresenter.setChannelName.
     */
    void setRingName(String inputStr, int maxUserNameLength);
    void loadRingtones();
    void applyRingtone(RingstoneConfig config);
    RingstoneConfig getConfig();
    Device getDevice();
    void setRingIndex(int position);
    void playRingtone();
    String getRingName(RingstoneConfig config);
    int getRingDuration();
    /**
     * Takes an int type, then the file name and duration as Strings, then the custom flag.
     */
    void uploadRingtone(int type, String fileName, String fileDuration, boolean isCustomTone);
    /**
     * An int comes first, then oldValue before value.
     */
    void renameRingtone(int i, String oldValue, String value);
    void setRingMute(boolean value);
    /**
     * A String value sits between two ints, ringIndex before and id after.
     */
    void updateRingtone(int ringIndex, String value, int id);
}
