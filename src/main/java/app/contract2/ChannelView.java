/*
 * View contract that a channel screen implements. The presenter pushes state through eight option
 * calls of four booleans each, a title, type options and a time section, and pulls back the
 * channel entity, the device entity, the device and the channel count.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ChannelView extends IBaseView {

    void showOptionsA(boolean first, boolean second, boolean third, boolean fourth);

    void showOptionsB(boolean first, boolean second, boolean third, boolean fourth);

    void showChannelTitle(String title);

    /**
     * Unlike the option calls, this takes three booleans plus an integer type.
     */
    void showTypeOptions(boolean first, boolean second, boolean third, int type);

    void showOptionsC(boolean first, boolean second, boolean third, boolean fourth);

    ChannelEntity getChannelEntity();

    void showOptionsD(boolean first, boolean second, boolean third, boolean fourth);

    DeviceEntity getDeviceEntity();

    int getChannelCount();

    void showOptionsE(boolean first, boolean second, boolean third, boolean fourth);

    Device getDevice();

    /**
     * Pairs a time-section object with a display string in one call.
     */
    void showTimeSection(LightTimeSectionInfo timeSection, String text);

    void showOptionsF(boolean first, boolean second, boolean third, boolean fourth);

    void showOptionsG(boolean first, boolean second, boolean third, boolean fourth);

    void showOptionsH(boolean first, boolean second, boolean third, boolean fourth);
}
