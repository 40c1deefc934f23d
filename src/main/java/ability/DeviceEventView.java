package ability;

import android.content.Intent;

import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel;
import com.mm.android.mobilecommon.entity.alarmbox.AllAlarmOutInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View contract for a device event and alarm settings screen. The show* calls push single values
 * or beans, such as disk state, sensor names, report config, version info and work mode. The
 * set*Flags calls pass several booleans at once. Paired show and hide calls cover loading, dialogs
 * and panels. getActivity and the two page-opening calls let the presenter launch other pages
 * through the view's activity.
 */
public interface DeviceEventView extends IBaseView {
    /**
     * Takes a disk index together with the SDK's hard-disk state structure for that disk.
     */
    void showDiskState(int index, SDK_HARDDISK_STATE diskState);

    void showRecordTitle(String title);

    void showSensorName(String chnId, String alarmInType, int sensorIndex);

    void showReportConfig(DeviceEventReportConfig reportConfig);

    void showAudioTitle(String alarmAudioType);

    void showAddResult(boolean channel, DeviceAddInfo device);

    void showEventResult(boolean channel, String event);

    void hideAlarmOutput();

    /**
     * Each set*Flags method passes several booleans in one call, and only their order gives them
     * meaning. Callers and implementations must agree position by position.
     */
    void setRecordFlags(boolean success, boolean error);

    void setPushEnabled(boolean value);

    void showRecordMessage(boolean state, String record, boolean retry);

    /**
     * Receives whether the cloud upgrade check succeeded, together with the SDK's output structure
     * from that check.
     */
    void showUpgradeCheck(boolean isSuc, NET_OUT_CHECK_CLOUD_UPGRADER upgrader);

    void setVideoEnabled(boolean value);

    void showAlarmLevel(int targetLevel);

    void showRecordPanel();

    void clearEventView();

    void setSensorFlags(boolean result, boolean channel, boolean event);

    void setIoFlags(boolean open, boolean enabled, boolean b);

    void showEventCount(int num, int total);

    void showChannelEvent(int channel, int event);

    void showEventTitle(String title);

    void showEventIds(List<Long> ids);

    void hideEventLoading();

    /**
     * Takes an Intent, a request code and a Class. In Android, the request code is what matches
     * the returned result to this launch when it comes back to the activity.
     */
    void startActivityForResult2(Intent intent, int requestCode, Class cls);

    void showPushLevel(int level);

    void setAlarmFlags(boolean b, boolean i, boolean e);

    void showSensorValue(int i, int v);

    void showDoorState(int open);

    void showEventDialog();

    void setEventEnabled(boolean enabled);

    void showIoState(int alarm_input);

    void setMotionFlags(boolean check, boolean sensitivity, boolean level);

    void setSnapFlags(boolean snapEnabled, boolean recEnabled);

    void setEventFlags(boolean mbEnabled, boolean enabled, boolean handoverComplete);

    void showFillLight(FillLightLightConfigModel lightConfigType);

    void showEventLoading();

    void setRecordState(boolean isCloudRecord, int selectDay);

    void hideEventDialog();

    void setMotionEnabled(boolean motion);

    void showAlarmOutputState(String alarmOutputName, boolean alarmState);

    /**
     * Passes an upgrade flag, a device name, a content string and the DeviceVersion bean in one
     * call.
     */
    void showVersionInfo(boolean upgraded, String deviceName, String content, DeviceVersion ip);

    void setPushFlags(boolean b, boolean state, boolean removed);

    void showEventStatus(String status);

    void showMotionLevel(int sensibility);

    void hideEventPanel();

    void setEventVisible(boolean eventList);

    void showPushCount(int definition);

    void showSensorTitle(String title);

    void showSensorMessage(boolean tip, String sensorMessage);

    void showAlarmOutputName(String name);

    void setSensorEnabled(boolean value);

    void clearSensorView();

    void setTamperFlags(boolean b1, boolean b2, boolean content);

    void showDoorMessage(String content);

    /**
     * Takes two booleans and the SolarWorkMode entity to show the current work mode.
     */
    void showWorkMode(boolean another, boolean sleepWake, SolarWorkMode solarWorkMode);

    void showEventMessage(String message);

    void setVideoFlags(boolean b1, boolean b2);

    void showSensorResult(boolean enable, String msg);

    void setDoorFlags(boolean open, boolean enabled, boolean b);

    void setAudioFlags(boolean chnId, boolean monitorType, boolean success);

    void refreshEventView();

    void showAlarmRange(boolean change, int value, int label);

    /**
     * Exposes the hosting BaseActivity, so a presenter can reach an Activity or Context through
     * the view.
     */
    BaseActivity getActivity();

    /**
     * Receives the whole AllAlarmOutInfo bean rather than a single output's name or state.
     */
    void showAlarmOutput(AllAlarmOutInfo alarmOut);

    void showSensorIndex(int sensorIndex);

    /**
     * Takes an Intent and a Class but no request code, unlike startActivityForResult2.
     */
    void openEventPage(Intent intent, Class cls);

    void showEventIndex(int value);

    void showSensorState(int first, int second);
}
