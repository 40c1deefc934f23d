/*
 * View contract for a device-level play screen. It extends SyncPlayView with cloud info, sync
 * status, fisheye, cell count and device binding calls.
 */
package app.play.view;

import com.mm.android.care.common.entity.cloud.DeviceEntity;

public interface DevicePlayView extends SyncPlayView {
    /**
     * 显示加载动画
     */

    void showLoadingView();

    void setFisheyeEnabled(boolean enabled);

    /**
     * updateCloudInfo has two overloads: this one takes a type, a total and an id flag, and the
     * next takes a description and a state.
     */
    void updateCloudInfo(String type, String total, boolean isGeneralId);

    void updateCloudInfo(String desc, boolean state);

    void setCloudEnabled(boolean enabled);

    void setSyncStatus(boolean trim);

    void showSyncDialog();

    void hideCloudPanel();

    void setCellCount(int cellCount);

    void showDeviceName(String name);

    void setDeviceIndex(int index);

    void bindDeviceEntity(DeviceEntity deviceEntity, boolean playMode);

    void showAlarmText(String s);

    void setPlaybackMode(boolean playMode);
}
