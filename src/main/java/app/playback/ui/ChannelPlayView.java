/*
 * Callbacks a play screen receives for the channel it shows, added on top of the PTZ play view
 * contract. They cover channel entities (info, changes, selection, updates), loading, visibility,
 * enabled and control state, and the PTZ, audio and recording support flags. They also cover
 * resolution and upgrade data, alarm-output state, channel start, stop, error and clear events,
 * record file results and alarm messages for the time ruler. Implementers must supply every method
 * except onAlarmMessages, which has an empty default.
 */
package app.playback.ui;

import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.UniAlarmMessageInfo;
import com.mm.android.care.common.entity.cloud.ChannelEntity;

import java.util.List;

public interface ChannelPlayView extends PtzPlayView {
    void resetChannel();

    void onChannelInfo(ChannelEntity channel);

    void setChannelLoading(boolean isLoading);

    void setChannelVisible(boolean isVisible);

    void setChannelEnabled(boolean isEnable);

    /**
     * forceClose is passed separately from isEnable, so an implementation gets both flags in one
     * call.
     */
    void setChannelControls(boolean isEnable, boolean forceClose);

    /**
     * Takes two flags: whether PTZ is supported and whether it is enabled.
     */
    void setChannelPtz(boolean isSupported, boolean isEnable);

    void onChannelRefresh();

    void onResolutionInfo(GetResolutionResp.DataBean data);

    void onUpgradeInfo(String deviceSn, GetDeviceUpgradeInfoResp.DataBean entity);

    void onChannelChanged(ChannelEntity channel);

    void onChannelSelected(ChannelEntity channel);

    void setAlarmOutStateResult(GetCombinedAlarmOutStateResp.DataBean outState);

    void onChannelStart();

    void onChannelUpdate(ChannelEntity channel);

    void onChannelStop();

    void onChannelIndex(int channel);

    void onChannelError();

    void setPtzButton(ChannelEntity channel);

    void setChannelAudio(boolean isSupported);

    void setChannelRecording(boolean isSupported);

    void onChannelCleared();

    void onChannelPosition(int position);

    void onChannelMessage(String content, boolean isTimeZero);

    /**
     * A record search result arrives with the window position and a root path next to the file
     * list.
     */
    void onRecordFiles(int position, String rootPath, List<RecordFileInfoV1> list);

    /**
     * A failed record query reports the window index, error code and channel index, plus a string
     * key.
     */
    void onRecordQueryFailed(int windowIndex, int errorCode, int channelIndex, String key);

    /**
     * The alarm messages queried for the window's time ruler; a view without a ruler ignores them.
     */
    default void onAlarmMessages(int windowIndex, List<UniAlarmMessageInfo> messages) {
    }
}
