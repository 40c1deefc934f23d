/*
 * Presenter contract for editing ringtones. It has many setters that take indexes, names, flags
 * and option values, load, save, refresh and clear calls, and getters for count, size, Channel,
 * Device and the RingstoneConfig.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface RingtoneEditPresenter extends IBasePresenter {
    /**
     * Takes a name String with an int index.
     */
    void setRingtoneName(String name, int index);

    void applyRingtoneIndexes(List<Integer> list);

    void clearRingtone();

    void setRingtoneVolume(int position);

    /**
     * Takes an int followed by two Strings, sd and extra, which can be swapped without a compile
     * error.
     */
    void setRingtonePair(int data, String sd, String extra);

    boolean isRingtoneEnabled();

    void selectRingtone(int c);

    /**
     * Here ringType is a boolean, but in setRingtoneLevel ringType is an int, so the same
     * parameter name carries two different types.
     */
    void setRingtoneOptions(int capa, String show_text, String desc, boolean ringType);

    /**
     * getRingtoneCount and getRingtoneSize are separate int getters.
     */
    int getRingtoneCount();

    void setRingtoneEnabled(boolean open);

    void refreshRingtone();

    void setRingtoneVisible(boolean visible);

    void setRingtoneLevel(int ringType, String text, int type);

    Channel getChannel(int i);

    /**
     * Returns a String built from a RingstoneConfig, the same type that getConfig returns and
     * saveRingtoneConfig accepts.
     */
    String formatRingtone(RingstoneConfig ringstoneConfig);

    /**
     * Pairs an int index with a boolean.
     */
    void setRingtoneFlag(int index, boolean status);

    int getRingtoneSize();

    RingstoneConfig getConfig();

    void loadRingtone();

    void saveRingtone();

    void setRingtoneIndex(int index);

    /**
     * Accepts a RingstoneConfig, unlike saveRingtone, which takes no arguments.
     */
    void saveRingtoneConfig(RingstoneConfig fileConfig);

    Device getDevice();
}
