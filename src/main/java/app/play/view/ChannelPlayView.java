/*
 * Declares the view contract for a single-channel preview screen. It extends SyncPlayView so a
 * presenter can drive channel selection, the channel list, record file lists, PTZ, alarm output,
 * resolution and upgrade display through one interface. Implementations receive ChannelEntity
 * objects and response data beans and render them. No state or call order is defined here.
 */
package app.play.view;

import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp;
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp;
import com.mm.android.care.common.entity.RecordFileInfoV1;
import com.mm.android.care.common.entity.cloud.ChannelEntity;

import java.util.List;

/**
 * 通道预览界面
 */
public interface ChannelPlayView extends SyncPlayView {
    void refreshPreview();

    void selectChannel(ChannelEntity chnl);

    void setAlarmEnabled(final boolean alarmEnabled);

    void bindChannel(ChannelEntity chnl);

    void hideChannelList();

    void showLoadingView();

    void setChannelFlags(boolean set, boolean muteClosed);

    void setChannelIndex(int index);

    /**
     * The channel id and record type travel with the list, so one call carries everything needed
     * to label the records shown.
     */
    void showRecordFiles(final int channelId, String recordFileType, List<RecordFileInfoV1> recordList);

    void setSnapshotEnabled(boolean enabled);

    void setRecordEnabled(boolean enabled);

    /**
     * 
     * 设置当前选中的录像查询类型
     * 
     */
    void setRecordTypeIndex(int index);

    void setPtzVisible(boolean visible);

    void showChannelList();
    
    void setTalkAndAudio(boolean talk, boolean audio);

    void updateChannel(ChannelEntity chnl);

    void hideRecordFiles();

    /**
     * Takes the online state with the name, so both arrive in one update.
     */
    void setChannelName(String chnlName, boolean online);

    void setAlarmOutStateResult(GetCombinedAlarmOutStateResp.DataBean dataBean);

    void setPtzButton(ChannelEntity chnl);

    void showResolution(GetResolutionResp.DataBean resp);

    void showUpgradeInfo(String address,GetDeviceUpgradeInfoResp.DataBean dataBean);

    void showChannelStatus(ChannelEntity chnl);

    void refreshChannelList();

    void setDetailVisible(boolean isMulti);

}
