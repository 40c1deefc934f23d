/*
 * Presents one device's remote-configuration menu as a two-level expandable list read from a raw
 * XML resource, then trimmed by intent extras and device abilities. Tapping an item settles on a
 * channel: the preselected one, channel 0 for single-channel devices, or one picked in
 * ChannelChooseActivity and returned through onActivityResult under the same request code. It then
 * shows a loading dialog and asks a manager singleton to query the device. The matching callback
 * hides the dialog and either turns the error into a toast or opens the editor screen with the
 * queried data; chooseChannel, selectedChannel and alarmBoxChannel carry the channel between
 * request and callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ability.DevicePresenter2;
import ability.HardDiskView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_ENCODE_INFO;
import com.company.NetSDK.CFG_EXALARMINPUT_INFO;
import com.company.NetSDK.CFG_FLASH_LIGHT;
import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_SHELTER_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_COAXIAL_LIGHT_INFO;
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.StorageCapacityPresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.MTUSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.OpenDetectTimeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.account.ModifyPasswordActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmboxin.AlarmboxInActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion.AlarmMotionActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmnet.AlarmNetActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutline.AlarmIpcOutlineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutside.AlarmIpcOutsideActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.blinddetect.BlindDetectConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode.ChannelConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode.ClipRect;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.flashlight.FlashlightConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.motiondetect.MotionDetectConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.networksetting.RemoteNetSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.pir.LightConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan.RecordPlanConfigActivity;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import devicehelper.DefenceHelper;
import app.alarm.AlarmConfigManager;
import app.alarm.config.AlarmInStateManager;
import app.tortavel.TortaVelManager;
import config.ConfigCallbacks;
import config.ConfigController;
import devicesettings.DeviceSettingsManager;
import app.motion.MotionConfig;
import netmonitor.MonitorAbortController;
import shelter.ShelterConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.RingRawResources;
import resources6.StringRes2;

/**
 * 远程配置界面
 */
public class TeleConfigListActivity<T extends DevicePresenter2> extends BaseMvpActivity<T> implements ClipRect.ConfigListener,
        AlarmInStateManager.AlarmStateListener, TortaVelManager.TortaVelListener,
        ConfigController.ConfigCallback, MonitorAbortController.Listener, AlarmConfigManager.AlarmConfigListener,
        ConfigCallbacks.ConfigCallback, ShelterConfig.LoadListener, devicehelper.ClipRect.RecordPlanCallback,
        ConfigManager.ConfigCallback, DeviceSettingsManager.SettingsListener, HardDiskView,
        AdapterView.OnItemClickListener {

    // Activity ResultCode
    private static final int REQUEST_CODE_ENCODE = 31;
    /**
     * Each request code also equals the id of a list item in the XML, so onItemClick switches on
     * the element id using these names. The same value is passed to goToActivityForResult when a
     * chooser is opened, which lets onActivityResult restart the matching query with the returned
     * channel.
     */
    private static final int REQUEST_CODE_DETECT = 11;
    private static final int REQUEST_CODE_BLIND = 12;
    /**
     * Item 7 is a top-level row, so it is handled in the expandable branch of onItemClick rather
     * than the leaf switch.
     */
    private static final int REQUEST_CODE_PUSH = 7;
    private static final int REQUEST_CODE_TORTAVEL = 24;
    private static final int REQUEST_CODE_ALARM = 23;
    private static final int REQUEST_CODE_ALARM_OUTLINE = 25;
    private static final int REQUEST_CODE_ALARM_OUTSIDE = 26;
    /**
     * Item 61 opens the alarm box input chooser; its result restarts the query through
     * AlarmConfigManager using alarmBoxChannel.
     */
    private static final int REQUEST_CODE_ALARM_BOX = 61;
    private static final int REQUEST_CODE_RECORD_PLAN = 41;
    private static final int REQUEST_CODE_MODIFY_DEVICE_NAME = 204;
    private static final int REQUEST_CODE_COAXIAL = 27;
    /**
     * Result code for the time-section editor; its "time" list is written back to the device
     * through setDisableTimeSections.
     */
    private static final int REQUEST_CODE_DISABLE_LINKAGE_TIME_SECTION = 103;

    /**
     * Message codes posted from the background task in setDisableTimeSections; the handler maps
     * them to the save succeeded or save failed toast.
     */
    private static final int MSG_SET_DISABLE_TIME_SECTIONS_SUCCEED = 1;
    private static final int MSG_SET_DISABLE_TIME_SECTIONS_FAILED = 2;

    private boolean fromDeviceFunction;
    /**
     * Read from the "id" extra, default -1. In the push branch, values of 1000000 or more are
     * treated as cloud device ids and 1000000 is subtracted before the DeviceDao lookup.
     */
    private int deviceId;
    /**
     * -1, the intent default, means no channel is fixed and a chooser is opened; onItemClick may
     * overwrite it with 0 for single-channel devices, and that value then persists for later taps.
     */
    private int channelNum;
    private Device device;
    /**
     * Callbacks that read it reset it to 0 once they have passed it on to the next screen.
     */
    private int chooseChannel;//选中请求配置的通道号
    /**
     * Set from the chooser result for request 61 and reset to 0 after AlarmboxInActivity is
     * started.
     */
    private int alarmBoxChannel;//选中请求配置的报警通道号
    /**
     * Normal channel names for deviceId; indexed by channel number in the push branch and by
     * channelNameAt. A length of 1 triggers the single-channel default in onItemClick.
     */
    private String[] channelNames;
    /**
     * Built only when the ioCount extra is positive; passed to the IO chooser as its row labels.
     */
    private String[] ioChannelNames;
    private String[] alarmBoxChannelNames;
    /**
     * Rows currently shown and the adapter's data source; positions from onItemClick index into
     * it. Top-level items are added while parsing, and children are inserted or removed here as
     * groups expand and collapse.
     */
    private List<ListElement> visibleElements = new ArrayList<ListElement>();
    /**
     * Every parsed item, including children of collapsed groups; expansion searches it for
     * children by parent id.
     */
    private List<ListElement> elements = new ArrayList<ListElement>();
    private ElementAdapter adapter = null;
    /**
     * Capability flags from the intent; when false, loadElements drops the related rows.
     */
    private boolean hasIo = true;
    private boolean hasFlash = true;
    private boolean hasLinkageItem = false;
    private boolean hasAlarmBoxIn = false;
    /**
     * References cached by id in loadElements so rows can be removed later. If an id is missing
     * from the XML the reference stays null, and ArrayList.remove(null) then finds nothing to
     * remove.
     */
    private ListElement flashItem = null;
    private ListElement flashItemSecondary = null;
    private ListElement alarmBoxInItem = null;
    private ListElement alarmBoxOutItem = null;
    private ListElement ioItem = null;
    private ListElement alarmItem = null;
    private ListElement eventManagerItem = null;
    private ListElement cloudItem = null;
    private ListElement pushItem = null;
    /**
     * Alarm box counts and channel lists copied from the intent; forwarded both to the chooser and
     * to AlarmboxInActivity.
     */
    private int alarmBoxInCount = 0;
    private int alarmBoxOutCount = 0;
    private ArrayList<Integer> alarmBoxInChannels = new ArrayList<Integer>();
    private ArrayList<Integer> alarmBoxOutChannels = new ArrayList<Integer>();
    /**
     * Config object whose stuTimeSection is replaced before it is sent; setDisableTimeSections
     * writes to the device only when this is non-null.
     */
    private NET_CFG_DISABLE_LINKAGE_TIME_SECTION disableLinkageTimeSection;
    /**
     * Filled only for cloud devices. It stays null otherwise, so findCloudChannel and
     * hasChannelAbility return null and false.
     */
    private List<ChannelEntity> cloudChannels;

    /**
     * Channel numbers collected from the device, without the zero channel; passed to the generic
     * chooser.
     */
    private ArrayList<Integer> channelList = new ArrayList<Integer>();
    private ListView listView;
    private RelativeLayout pushRow;
    private RelativeLayout settingsLayout;
    /**
     * Channel used by the alarm-in, tortavel and coaxial flows and read by onQueryResult,
     * onConfigQueried and the coaxial and PIR light callbacks.
     */
    private int selectedChannel;

    private View networkSettingView;
    private ListElement selectedElement;

    /**
     * Used by both the back icon and the back key, so either way a pending loading dialog is
     * hidden before the screen closes.
     */
    private void exitPage() {
        this.dismissProgress();
        this.finish();
    }

    /**
     * Finds the views and attaches the adapter. loadElements uses adapter, pushRow, settingsLayout
     * and networkSettingView, so this must run before it.
     */
    private void getViewElement() {
        ImageView back = (ImageView) this.findViewById(ResourceIds.back_image);
        back.setBackgroundResource(DrawableRes2.back_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeleConfigListActivity.this.exitPage();
            }
        });
        this.listView = (ListView) this.findViewById(ResourceIds.config_list);
        this.adapter = new ElementAdapter(this);
        this.listView.setAdapter(this.adapter);
        // The activity itself handles row taps, in onItemClick.
        this.listView.setOnItemClickListener(this);
        this.pushRow = (RelativeLayout) this.findViewById(ResourceIds.push_layout);
        networkSettingView = findViewById(ResourceIds.network_setting_layout);

        this.settingsLayout = (RelativeLayout) this.findViewById(ResourceIds.mtu_setting_layout);
    }

    /**
     * Channel -1 means no fixed channel and yields false. Otherwise the ability is read from the
     * cloud channel with that number; a channel that isn't found, as on a non-cloud device, also
     * yields false.
     */
    private boolean hasChannelAbility(String abilityName, int channel) {
        if (channel == -1) {
            return false;
        } else {
            ChannelEntity channelEntity = this.findCloudChannel(channel);
            return channelEntity != null && (channelEntity.hasAbility(abilityName) || channelEntity.hasAbility(abilityName));
        }
    }

    /**
     * Builds elements from the XML, then removes rows the device cannot use based on intent
     * extras, cloud device type and login state, and wires the push, MTU and network rows.
     */
    private void loadElements() {
        // With no device nothing is parsed, so the list stays empty.
        if (this.device == null) {
            return;
        }

        // Only elements is cleared; parseElementsFromXml also appends each top-level item to
        // visibleElements.
        elements.clear();
        elements.addAll(parseElementsFromXml());
        for (int i = 0; i < elements.size(); i++) {
            // Item 8 is dropped for cloud device types 5, 8 and 9. For other devices it is marked
            // with isOnline -1 when the cloud device reports isOnline "false" in any letter case,
            // or isShared is 1. The loop stops at the first id 8, so removing from the list while
            // indexing it cannot skip an entry.
            if (elements.get(i).getId() == 8) {
                if (device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 5
                        || device.getCloudDevice().getDeviceType() == 8
                        || device.getCloudDevice().getDeviceType() == 9)) {
                    elements.remove(elements.get(i));
                } else {
                    //离线或分享的设备显示灰色
                    if ((device.getCloudDevice() != null
                            && "false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()))
                            || (device.getCloudDevice() != null
                            && device.getCloudDevice().getIsShared() == 1)) {
                        elements.get(i).setIsOnline(-1);
                    }
                }

                break;
            }
        }

        // Cleared first so that a reference from an earlier load cannot be removed from the new
        // lists.
        alarmBoxInItem = null;
        alarmBoxOutItem = null;
        ioItem = null;
        alarmItem = null;
        flashItem = null;
        flashItemSecondary = null;

        // Caches rows by id: 21 and 22 are the alarm box in and out rows, 2 is IO, 6 alarm, 8
        // event manager, 23 and 24 the flash rows, 4 cloud storage and 9 push.
        for (ListElement element : elements) {
            if (element.getId() == 21) {
                alarmBoxInItem = element;
            }

            if (element.getId() == 22) {
                alarmBoxOutItem = element;
            }

            if (element.getId() == 21) {
                alarmBoxInItem = element;
            }

            if (element.getId() == 2) {
                ioItem = element;
            }

            if (element.getId() == 6) {
                alarmItem = element;
            }

            if (element.getId() == 8) {
                eventManagerItem = element;
            }

            if (element.getId() == 23) {
                flashItem = element;
            }

            if (element.getId() == 24) {
                flashItemSecondary = element;
            }

            if (element.getId() == 4) {
                cloudItem = element;
            }

            if (element.getId() == 9) {
                pushItem = element;
            }
        }

        // Capabilities come from intent extras; the defaults of 0, false and null make a missing
        // extra hide the related rows.
        int ioCount = this.getIntent().getIntExtra("ioCount", 0);
        boolean hasFlash = this.getIntent().getBooleanExtra("hasFlash", false);
        int alarmBoxInCount = this.getIntent().getIntExtra("alarmBoxInCount", 0);
        int alarmBoxOutCount = this.getIntent().getIntExtra("alarmBoxOutCount", 0);
        ArrayList<Integer> alarmBoxInArr = this.getIntent().getIntegerArrayListExtra("alarmBoxInArr");
        ArrayList<Integer> alarmBoxOutArr = this.getIntent().getIntegerArrayListExtra("alarmBoxOutArr");
        this.hasIo = ioCount > 0;
        // Only a non-empty list counts. For example alarmBoxInCount 4 with no alarmBoxInArr still
        // leaves hasAlarmBoxIn false and removes item 6.
        this.hasAlarmBoxIn = alarmBoxInArr != null && alarmBoxInArr.size() > 0;
        this.hasFlash = hasFlash;
        if (!this.hasAlarmBoxIn) {
            this.elements.remove(this.alarmItem);
            this.visibleElements.remove(this.alarmItem);
        } else {
            // Names come from the count, so a count of 2 gives the prefix followed by " 01" and by
            // " 02".
            this.buildAlarmBoxChannelNames(alarmBoxInCount);
            this.alarmBoxInCount = alarmBoxInCount;
            this.alarmBoxOutCount = alarmBoxOutCount;
            this.alarmBoxInChannels.clear();
            this.alarmBoxOutChannels.clear();
            this.alarmBoxInChannels.addAll(alarmBoxInArr);
            // alarmBoxOutArr must be present whenever alarmBoxInArr is non-empty, because
            // ArrayList.addAll(null) throws NullPointerException.
            this.alarmBoxOutChannels.addAll(alarmBoxOutArr);
        }

        // Item 21 is kept only when hasLinkageItem is true.
        if (!this.hasLinkageItem) {
            this.elements.remove(this.alarmBoxInItem);
        }

        // Without flash, item 22 is removed; onItemClick uses that id to fetch the FlashLight
        // config.
        if (!this.hasFlash) {
            this.elements.remove(this.alarmBoxOutItem);
        }

        // With no IO inputs, both rows 23 and 24 leave both lists; otherwise the IO chooser labels
        // are built from the count.
        if (!this.hasIo) {
            this.elements.remove(this.flashItem);
            this.visibleElements.remove(this.flashItem);
            this.elements.remove(this.flashItemSecondary);
            this.visibleElements.remove(this.flashItemSecondary);
        } else {
            this.buildIoChannelNames(ioCount);
        }

        this.adapter.notifyDataSetChanged();
        // The event-manager row (id 8) is removed from both lists when the caller sets
        // notSupportEventManager.
        if (this.getIntent().getBooleanExtra("notSupportEventManager", false)) {
            this.elements.remove(this.eventManagerItem);
            this.visibleElements.remove(this.eventManagerItem);
            this.adapter.notifyDataSetChanged();
        }

        // For a logged-in account with a PaaS-capable, single-channel cloud device, the cloud
        // storage row (id 4) is hidden from view but kept in elements.
        if (ProviderManager.getAccountProvider().isLogin()
                && this.device.getCloudDevice() != null
                && this.device.getCloudDevice().isPaasSupport()
                && this.device.getChannelCount() == 1) {
            this.visibleElements.remove(this.cloudItem);
        }

        // The push row needs login, a device id of 1000000 or more, platform 101 and a motion
        // ability. With channelNum -1 the channel checks are false, so only a cloud device with at
        // most one channel can pass through hasCloudAbility.
        if (ProviderManager.getAccountProvider().isLogin()
                && this.device.getId() >= 1000000
                && ProviderManager.getAppProvider().getCurrentPlatform()
                == 101
                && (this.hasCloudAbility("AlarmMD") || this.hasCloudAbility("MobileDetect")
                || this.hasChannelAbility("AlarmMD", this.channelNum)
                || this.hasChannelAbility("MobileDetect", this.channelNum))) {
            this.pushRow.setVisibility(View.VISIBLE);
            // The listener reads channelNum when tapped, so a later single-channel default in
            // onItemClick is what gets sent.
            this.pushRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", device.getId());
                    intent.putExtra("channelNum", channelNum);
                    intent.setClass(TeleConfigListActivity.this, ProviderManager.
                            getPushConfigProvider().getPushCloudEnableConfigActivity());
                    TeleConfigListActivity.this.goToActivity(intent);
                }
            });
        }

        // The listener is always attached; initData decides whether the row is visible.
        this.settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeleConfigListActivity.this, MTUSettingActivity.class);
                intent.putExtra("device", TeleConfigListActivity.this.device);
                TeleConfigListActivity.this.goToActivity(intent);
            }
        });
        if (this.device != null && this.device.getId() < 1000000
                && this.device.getType() == 0 && this.device.getDeviceType() != 3 && this.device.getDeviceType() != 1) {
            this.device.getDeviceType();
        }

        // The row starts hidden; its click opens RemoteNetSettingActivity with the device under
        // AppConstant.DEVICE.
        networkSettingView.setVisibility(View.GONE);
        networkSettingView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TeleConfigListActivity.this, RemoteNetSettingActivity.class);
                        intent.putExtra(AppConstant.DEVICE, device);
                        goToActivity(intent);
                    }
                }
        );
    }

    private void dismissProgress() {
        this.hideProgressDialog();
    }

    /**
     * Appends the numbers of every channel except the zero channel to the channelList field and
     * returns that same list. Repeated calls keep adding, and a null device or channel list
     * returns the field unchanged.
     */
    private ArrayList<Integer> collectChannelNums(Device targetDevice) {
        if (targetDevice != null && targetDevice.getChannelList() != null) {
            for (Channel channel : targetDevice.getChannelListWithoutZeroChannel()) {
                this.channelList.add(channel.getNum());
            }
        }

        return this.channelList;
    }

    /**
     * Only cloud devices with at most one channel can pass, so any multi-channel device yields
     * false whatever its abilities.
     */
    private boolean hasCloudAbility(String abilityName) {
        DeviceEntity cloudDevice = this.device.getCloudDevice();
        return cloudDevice != null &&
                cloudDevice.getChannelCount() <= 1 && (cloudDevice.hasAbility(abilityName) || cloudDevice.hasAbility(abilityName));
    }

    /**
     * Linear search by channel number; returns null when cloudChannels is null or nothing matches.
     */
    private ChannelEntity findCloudChannel(int channel) {
        if (this.cloudChannels != null) {
            for (ChannelEntity entity : this.cloudChannels) {
                if (entity.getNum() == channel) {
                    return entity;
                }
            }
        }

        return null;
    }

    /**
     * Labels are 1-based, so ioCount 3 gives the prefix followed by " 01", " 02" and " 03"; a
     * count of 0 gives an empty array.
     */
    private void buildIoChannelNames(int ioCount) {
        String prefix = this.getString(StringRes2.io_channel_prefix);
        this.ioChannelNames = new String[ioCount];

        for (int i = 0; i < ioCount; ++i) {
            // Locale.US keeps ASCII digits whatever the device locale; %02d pads only to two
            // digits, so channel 12 prints as " 12".
            String channelName = prefix + String.format(Locale.US, " %02d", i + 1);
            this.ioChannelNames[i] = channelName;
        }

    }

    /**
     * Same labelling as the IO names, used for the alarm box chooser rows.
     */
    private void buildAlarmBoxChannelNames(int count) {
        String prefix = this.getString(StringRes2.alarm_box_channel_prefix);
        this.alarmBoxChannelNames = new String[count];

        for (int i = 0; i < count; ++i) {
            String channelName = prefix + String.format(Locale.US, " %02d", i + 1);
            this.alarmBoxChannelNames[i] = channelName;
        }
    }

    /**
     * Parses "flag HH:MM:SS-HH:MM:SS". For example "1 08:00:00-17:30:00" gives bEnable true, begin
     * 8:00:00 and end 17:30:00, and any non-zero flag enables the section. Other shapes throw
     * NumberFormatException or ArrayIndexOutOfBoundsException.
     */
    private SDK_TSECT parseTimeSection(String timeString) {
        SDK_TSECT section = new SDK_TSECT();
        String[] timeSplit = timeString.split(" ");
        section.bEnable = Integer.valueOf(timeSplit[0]) != 0;
        timeSplit = timeSplit[1].split("-");
        String[] begin = timeSplit[0].split(":");
        String[] end = timeSplit[1].split(":");
        section.iBeginHour = Integer.parseInt(begin[0]);
        section.iBeginMin = Integer.parseInt(begin[1]);
        section.iBeginSec = Integer.parseInt(begin[2]);
        section.iEndHour = Integer.parseInt(end[0]);
        section.iEndMin = Integer.parseInt(end[1]);
        section.iEndSec = Integer.parseInt(end[2]);
        return section;
    }

    /**
     * Passes 0, but every branch reached through it (alarm, tortavel, push, record plan) reads the
     * channelNum field instead of the argument.
     */
    private void configWithChannel(int requestCode) {
        configWithChannelNum(requestCode, 0);
    }

    /**
     * Starts the query for one item. The channel is kept in the field the matching callback reads:
     * selectedChannel for alarm, net-alarm and coaxial, chooseChannel for the rest. Each query branch shows a
     * non-cancelable loading dialog that the callback hides.
     */
    private void configWithChannelNum(int requestCode, int channelNum) {
        switch (requestCode) {
            case REQUEST_CODE_ENCODE:
                this.chooseChannel = channelNum;
                this.showProgressDialog(StringRes2.loading, false);
                ClipRect.getInstance().requestEncode(this.device, this.chooseChannel);
                break;
            case REQUEST_CODE_BLIND:
                this.chooseChannel = channelNum;
                this.showProgressDialog(StringRes2.loading, false);
                ShelterConfig.getInstance().requestConfig(this.device, this.chooseChannel, this);
                break;
            case REQUEST_CODE_DETECT:
                this.chooseChannel = channelNum;
                this.showProgressDialog(StringRes2.loading, false);
                MotionConfig.getInstance().requestConfig(this.device, this.chooseChannel, this);
                break;
            case REQUEST_CODE_PUSH:
                // The push branch uses the channelNum field and shows no dialog, because it
                // navigates straight to the preview instead of waiting for a callback.
                this.chooseChannel = this.channelNum;
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_with_single_window", true);
                // A result of -1 means no channel id was found, and then the gIds list is left out
                // of the bundle.
                int gId = ChannelManager.instance().
                        getNormalChannelIdByDidWithChannelNum(this.deviceId, this.chooseChannel);
                if (gId != -1) {
                    ArrayList<Integer> gIds = new ArrayList();
                    gIds.add(gId);
                    bundle.putIntegerArrayList("gIds", gIds);
                }

                // Names are reloaded here so the local lookup below sees the current list.
                this.channelNames = ChannelManager.instance().
                        getNormalChannelNamesByDid(this.deviceId).toArray(new String[0]);
                String chanelName;
                // Cloud ids are mapped back by subtracting 1000000, for example 1000042 looks up
                // device 42; the name then comes from ChannelDao by serial number and channel. If
                // either lookup fails, no channelNames entry is added.
                if (this.deviceId >= 1000000) {
                    DeviceEntity deviceEntity = DeviceDao.getInstance(this,
                            ProviderManager.getAccountCustomProvider().getUsername(3)).
                            getDeviceById(this.deviceId - 1000000);
                    if (deviceEntity != null) {
                        ChannelEntity entity = ChannelDao.getInstance(this, ProviderManager.
                                getAccountCustomProvider().getUsername(3)).
                                getChannelBySNAndNum(deviceEntity.getSN(), this.chooseChannel);
                        if (entity != null) {
                            chanelName = entity.getName();
                            bundle.putString("channelNames", chanelName);
                        }
                    }
                } else {
                    // For local devices the name is taken by index, so chooseChannel must be below
                    // the length of channelNames.
                    chanelName = this.channelNames[this.chooseChannel];
                    bundle.putString("channelNames", chanelName);
                }

                bundle.putBoolean("play_show_settings", false);
                bundle.putBoolean("play_show_none", true);
                // Opens the preview through ARouter with the bundle as play_param and the
                // config_preview ordinal as play_type.
                ARouter.getInstance().build("/DMSSPlayModule/activity/ ConfigPreviewActivity").withBundle("play_param", bundle).
                        withInt("play_type", AppDefine.PlayType.config_preview.ordinal()).navigation();
                break;
            case REQUEST_CODE_ALARM:
                // Alarm-in and tortavel queries use the channelNum field rather than the argument,
                // and store it in selectedChannel for the callback.
                this.selectedChannel = this.channelNum;
                this.showProgressDialog(StringRes2.loading, false);
                AlarmInStateManager.getInstance().queryAlarmInState(this.device, this.selectedChannel);
                break;
            case REQUEST_CODE_TORTAVEL:
                this.selectedChannel = this.channelNum;
                this.showProgressDialog(StringRes2.loading, false);
                TortaVelManager.getInstance().queryAlarmConfig(this.device, this.selectedChannel);
                break;
            case REQUEST_CODE_ALARM_OUTLINE:
                this.chooseChannel = channelNum;
                this.showProgressDialog(StringRes2.loading, false);
                ConfigController c = ConfigController.getInstance();
                c.queryConfig(this.device, this.chooseChannel);
                break;
            case REQUEST_CODE_ALARM_OUTSIDE:
                this.chooseChannel = channelNum;
                this.showProgressDialog(StringRes2.loading, false);
                MonitorAbortController controller = MonitorAbortController.getInstance();
                controller.queryAbortInfo(this.device, this.chooseChannel);
                break;
            // Here the activity is passed as the callback for this one request; the result arrives
            // in onRecordPlanQueried.
            case REQUEST_CODE_RECORD_PLAN:
                this.chooseChannel = this.channelNum;
                this.showProgressDialog(StringRes2.loading, false);
                DefenceHelper.getInstance().queryRecordPlan(this.device, this.chooseChannel, this);
                break;
            // First step of the light chain: capabilities, then onCoaxialCapsReady queries channel
            // state, and onChannelStateResult fetches either the coaxial light or the PIR
            // parameters, each ending in LightConfigActivity.
            case REQUEST_CODE_COAXIAL:
                selectedChannel = this.channelNum;
                this.showProgressDialog(StringRes2.loading, false);
                if (device != null) {
                    DeviceSettingsManager rightManager = DeviceSettingsManager.getInstance();
                    rightManager.fetchCoaxialCaps(device, selectedChannel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same condition that hides the cloud row: PaaS single-channel devices load storage
     * by serial number, and all others go through the presenter's registerListener.
     */
    private void requestDeviceInfo() {
        if (ProviderManager.getAccountProvider().isLogin()
                && device.getCloudDevice() != null && device.getCloudDevice().isPaasSupport()
                && device.getChannelCount() == 1) {
            ((DevicePresenter2) mPresenter).loadStorageInfo(device.getCloudDevice().getSN());
        } else {
            ((DevicePresenter2) mPresenter).registerListener();
        }
    }

    /**
     * The chooser's result comes back to onActivityResult under itemId, 61, which stores the
     * channel in alarmBoxChannel and asks AlarmConfigManager for its config.
     */
    private void openAlarmBoxChannelChooser(int itemId) {
        Intent intent = new Intent();
        int[] usefulChannel = new int[]{0};
        intent.putExtra("type", 102);
        intent.putExtra("usefulChannel", usefulChannel);
        intent.putExtra("channelNames", this.alarmBoxChannelNames);
        // The alarm box input channels and counts are forwarded so the chooser gets the same data
        // that loadElements copied from the intent.
        intent.putIntegerArrayListExtra("showlist", this.alarmBoxInChannels);
        intent.putExtra("key", 1);
        intent.putExtra("remote_setting_item", itemId);
        intent.putExtra("device", this.device);
        intent.putExtra("deviceId", this.deviceId);
        intent.putExtra("flashLightInfo", this.hasFlash);
        intent.putExtra("channel_numbers", this.channelNum);
        intent.putExtra("alarmInCount", this.alarmBoxInCount);
        intent.putExtra("alarmOutCount", this.alarmBoxOutCount);
        intent.putExtra("alarmboxin", this.alarmBoxInChannels);
        intent.putExtra("alarmboxout", this.alarmBoxOutChannels);
        intent.setClass(this, ChannelChooseActivity.class);
        this.goToActivityForResult(intent, itemId);
    }

    /**
     * Used for alarm and tortavel when no channel is fixed; labels are the IO names, and the
     * returned channelNum restarts the query in onActivityResult.
     */
    private void openIoChannelChooser(int itemId) {
        Intent intent = new Intent();
        int[] usefulChannel = new int[]{0};
        intent.putExtra("type", 102);
        intent.putExtra("usefulChannel", usefulChannel);
        intent.putExtra("channelNames", this.ioChannelNames);
        intent.putExtra("key", 1);
        intent.putExtra("remote_setting_item", itemId);
        intent.putExtra("device", this.device);
        intent.putExtra("deviceId", this.deviceId);
        intent.putExtra("flashLightInfo", this.hasFlash);
        intent.putExtra("channel_numbers", this.channelNum);
        intent.setClass(this, ChannelChooseActivity.class);
        this.goToActivityForResult(intent, itemId);
    }

    /**
     * Push uses type 101 with the device's normal channel ids; every other item uses type 102 with
     * the collected channel numbers.
     */
    private void openChannelChooser(int requestItem) {
        Intent intent = new Intent();
        int[] usefulChannel = new int[]{0};
        int type;
        if (requestItem == REQUEST_CODE_PUSH) {
            intent.putIntegerArrayListExtra("openChannels", (ArrayList) ChannelManager.instance().
                    getNormalChannelIdsByDid(this.deviceId));
            type = 101;
        } else {
            intent.putIntegerArrayListExtra("channel_numbers", this.channelList);
            type = 102;
        }

        intent.putExtra("type", type);
        // Names are reloaded before each open, so the chooser labels match the device's current
        // channel list.
        this.channelNames = ChannelManager.instance().
                getNormalChannelNamesByDid(this.deviceId).toArray(new String[0]);
        intent.putExtra("usefulChannel", usefulChannel);
        intent.putExtra("channelNames", this.channelNames);
        intent.putExtra("key", 1);
        intent.putExtra("remote_setting_item", requestItem);
        intent.putExtra("device", this.device);
        intent.putExtra("deviceId", this.deviceId);
        intent.putExtra("flashLightInfo", this.hasFlash);
        intent.putExtra("channel_numbers", this.channelNum);
        intent.setClass(this, ChannelChooseActivity.class);
        this.goToActivityForResult(intent, requestItem);
    }

    /**
     * Reads items with android.sax: the end of each item element copies the shared scratch element
     * into a new ListElement. Every item goes into the result, and top-level ones also go into
     * visibleElements as a side effect.
     */
    private List<ListElement> parseElementsFromXml() {
        final List<ListElement> result = new ArrayList();
        RootElement root = new RootElement("items");
        Element item = root.getChild("item");
        // One scratch object serves the whole parse and is never reset, so a child element missing
        // from an item keeps the previous item's value.
        final ListElement current = new ListElement(0, 0, "", true, true, 0, "", 0, false, 0, 0, 0);
        item.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                ListElement element = new ListElement(current.getId(),
                        current.getNum(), current.getName(),
                        current.isMhasParent(),
                        current.isMhasChild(),
                        current.getParent(),
                        current.getParentName(),
                        current.getLevel(), current.isExpanded(),
                        current.getIsOnline(), current.getIsFavorite(), current.getGroupId());
                // Only top-level rows start visible; child rows appear when their group is
                // expanded.
                if (element.isMhasChild()) {
                    visibleElements.add(element);
                }

                result.add(element);
            }
        });
        item.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String text) {
                current.setId(Integer.parseInt(text));
            }
        });
        item.getChild("num").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String text) {
                current.setNum(Integer.parseInt(text));
            }
        });
        item.getChild("parent").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String text) {
                // Parent -1 marks a level-0 group that can expand. Any other value makes a level-1
                // child whose parent is matched against a group's id, so parent 7 places the row
                // under item 7.
                if (Integer.parseInt(text) == -1) {
                    current.setMhasParent(false);
                    current.setMhasChild(true);
                    current.setLevel(0);
                } else {
                    current.setMhasParent(true);
                    current.setMhasChild(false);
                    current.setLevel(1);
                }

                current.setParent(Integer.parseInt(text));
            }
        });
        item.getChild("title").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String text) {
                // No default resource type is passed, so the title text must carry its type, such
                // as "string/name". An unknown name returns 0, and getString(0) then throws
                // Resources.NotFoundException.
                int identifier = TeleConfigListActivity.this.getResources().
                        getIdentifier(text, (String) null, TeleConfigListActivity.this.getPackageName());
                current.setName(TeleConfigListActivity.this.getString(identifier));
            }
        });

        // try-with-resources closes the raw stream. Any read or parse failure is rethrown as a
        // RuntimeException, which ends initData.
        try (InputStream in = this.getResources().openRawResource(RingRawResources.tele_config_items)) {
            Xml.parse(in, Xml.Encoding.UTF_8,
                    root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    /**
     * Returns "" for a null array or an index past its end, so the light toasts still show their
     * message.
     */
    private String channelNameAt(int index) {
        return channelNames != null && channelNames.length > index ? channelNames[index] : "";
    }

    /**
     * Converts the editor's strings into an 8-by-6 SDK_TSECT grid and writes it on an RxThread
     * task; the result comes back as a message that hides the dialog and shows a toast.
     */
    private void setDisableTimeSections(final ArrayList<String> timeSections) {
        // A no-argument Handler binds to the calling thread's looper; this method is called from
        // onActivityResult on the main thread, so handleMessage can touch the dialog and toasts.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                TeleConfigListActivity.this.hideProgressDialog();
                switch (msg.what) {
                    case MSG_SET_DISABLE_TIME_SECTIONS_SUCCEED:
                        showToast(getString(StringRes2.save_succeeded));
                        break;
                    case MSG_SET_DISABLE_TIME_SECTIONS_FAILED:
                        showToast(getString(StringRes2.save_failed));
                        break;
                }
            }
        };

        RxThread rxThread = new RxThread();

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // Eight rows of six sections: rows 0 to 6 come from the list and row 7 is filled
                // with default SDK_TSECT objects.
                int month = 8;
                // 一天6个时间段
                int timeSection = 6;
                SDK_TSECT[][] sdk = new SDK_TSECT[month][timeSection];
                // 一周填充
                if (timeSections != null) {
                    for (int i = 0; i < month; i++) {
                        for (int j = 0; j < timeSection; j++) {
                            if (i < 7) {
                                // The flat index is row times 6 plus slot, so row 2, slot 3 reads
                                // entry 15; rows 0 to 6 need at least 42 strings.
                                String strTimeSection = timeSections.get(i * timeSection + j);
                                sdk[i][j] = parseTimeSection(strTimeSection);
                            } else {
                                SDK_TSECT sdk_tsect = new SDK_TSECT();
                                sdk[i][j] = sdk_tsect;
                            }
                        }
                    }
                }

                // The grid replaces stuTimeSection on the held config object, which is then
                // written with the login handle, config type 9301 and channel -1.
                if (disableLinkageTimeSection != null) {
                    disableLinkageTimeSection.stuTimeSection = sdk;
                    boolean flag = INetSDK.SetConfig(loginHandle.handle,
                            9301,
                            -1,
                            disableLinkageTimeSection,
                            15 * 1000,
                            null, null);
                    if (flag) {
                        LogHelper.d("gdmss", "Set DisableLinkageTimeSection Succeed!", null);
                        Message message = handler.obtainMessage(MSG_SET_DISABLE_TIME_SECTIONS_SUCCEED);
                        message.sendToTarget();
                    } else {
                        LogHelper.d("gdmss",
                                "Set DisableLinkageTimeSection Failed!, error is" + INetSDK.GetLastError(), null);
                        // The failed message carries GetLastError as its object, but the handler
                        // only shows the generic save failed text.
                        Message message = handler.obtainMessage(MSG_SET_DISABLE_TIME_SECTIONS_FAILED, INetSDK.GetLastError());
                        message.sendToTarget();
                    }
                }
            }
        };

        rxThread.createThread(baseRxOnSubscribe);

    }

    /**
     * The dialog is hidden even when finishing. Result 0 with a positive disk count opens
     * StorageManagerActivity with request code 104, while a count of 0 or less shows no_disk.
     * Error -2147483623 gets the provider's string for that code, and anything else shows
     * query_failed.
     */
    @Override
    public void onHardDiskStateResult(int result, SDK_HARDDISK_STATE state) {
        this.hideProgressDialog();
        if (!this.isFinishing()) {
            if (result == 0) {
                if (state.dwDiskNum <= 0) {
                    this.showToastInfo(StringRes2.no_disk, 0);
                } else if (((DevicePresenter2) this.mPresenter).getDevice() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", ((DevicePresenter2) this.mPresenter).getDevice().getId());
                    intent.putExtra("disk_info", state);
                    intent.setClass(this, StorageManagerActivity.class);
                    this.startActivityForResult(intent, 104);
                } else {
                    LogHelper.d("blue", "presenter get device is null", (StackTraceElement) null);
                }
            } else if (result == -2147483623) {
                this.showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(this, result, ""), 0);
            } else {
                this.showToast(this.getString(StringRes2.query_failed));
            }
        }
    }

    /**
     * Error -2147483623 shows config_error_tip and opens nothing. Any other non-zero result shows
     * the string for 60004 and still opens the editor, with a null plan. A result of 0 opens it
     * with the queried plan.
     */
    @Override
    public void onRecordPlanQueried(int result, CFG_RECORD_INFO recordInfo) {
        this.hideProgressDialog();
        if (!this.isFinishing()) {
            if (result == -2147483623) {
                this.showToast(this.getString(StringRes2.config_error_tip), 0);
            } else {
                if (result != 0) {
                    this.showToast(ProviderManager.getDMSSMainProvider().
                            getErrorStr(this, 60004, ""), 0);
                    recordInfo = null;
                }

                Intent intent = new Intent();
                intent.putExtra("deviceId", this.deviceId);
                intent.putExtra("deviceId", this.deviceId);
                intent.putExtra("recordPlan", recordInfo);
                intent.putExtra("chooseChannel", this.chooseChannel);
                // The fixed channel is forwarded only when one was given, so -1 is never sent
                // under channelNum.
                if (this.channelNum != -1) {
                    intent.putExtra("channelNum", this.channelNum);
                }

                intent.setClass(this, RecordPlanConfigActivity.class);
                this.goToActivity(intent);
                // Reset so the next request starts from channel 0.
                this.chooseChannel = 0;
            }

        }
    }

    /**
     * On success the dialog stays up while the chain continues into queryChannelState. Any
     * failure, or a channel without light control, hides it and prefixes the message with the
     * channel name, which is empty when the index is out of range.
     */
    @Override
    public void onCoaxialCapsReady(int result, NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps) {
        if (result == 0) {
            if (caps.bSupportControlLight) {
                DeviceSettingsManager rightManager = DeviceSettingsManager.getInstance();
                rightManager.queryChannelState(device, selectedChannel);
            } else {
                hideProgressDialog();
                showToast(channelNameAt(selectedChannel) + " " + getString(StringRes2.light_not_supported), 0);
            }
        } else {
            hideProgressDialog();
            showToast(new StringBuilder().append(channelNameAt(selectedChannel)).
                    append(" ").append(getString(StringRes2.light_not_supported)).toString(), 0);
        }
    }

    /**
     * Type 1 fetches the coaxial light and type 2 the PIR parameters. The dialog is hidden right
     * after either fetch is issued, so that second step runs without it. Other types only hide the
     * dialog.
     */
    @Override
    public void onChannelStateResult(int result, int type) {
        if (result == 0) {

            if (type == 1) {
                DeviceSettingsManager rightManager = DeviceSettingsManager.getInstance();
                rightManager.fetchCoaxialLight(device, selectedChannel);
            } else if (type == 2) {
                DeviceSettingsManager rightManager = DeviceSettingsManager.getInstance();
                rightManager.fetchPirAlarm(device, selectedChannel);
            }
            hideProgressDialog();
        } else {
            LogUtil.d(ProviderManager.getDMSSMainProvider().getErrorStr(this, result, ""));
            hideProgressDialog();
            showToast(ProviderManager.getDMSSMainProvider().getErrorStr(this, result, ""), 0);
        }
    }

    /*远程设备配置外部输入信息*/
    @Override
    public void onGetConfigResult(int error, LoginHandle loginHandle, Integer inSize,
                                  Integer outSize, CFG_EXALARMINPUT_INFO info) {
        // Finishing is read before the dialog is hidden, and the dialog is hidden on every path.
        boolean isFinishing = this.isFinishing();
        this.hideProgressDialog();
        if (!isFinishing) {
            String errStr;
            // Errors map to text in three ways: -2147483623 gets its own provider string,
            // -2147483625 and -2147483569 show config_not_supported, and any other code, for
            // example 5, shows the provider string for 60004.
            if (error != 0) {
                if (error == -2147483623) {
                    errStr = ProviderManager.getDMSSMainProvider().getErrorStr(this, error, "");
                } else if (error != -2147483625 && error != -2147483569) {
                    errStr = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60004, "");
                } else {
                    errStr = this.getString(StringRes2.config_not_supported);
                }

                this.showToast(errStr, 0);
            } else {
                // The queried config is tagged with the chosen channel before it is handed on, so
                // the editor works on that channel; chooseChannel is then reset.
                info.stuAlarmIn.nChannelID = this.chooseChannel;
                this.chooseChannel = 0;
                Intent intent = new Intent();
                intent.putExtra("deviceId", this.deviceId);
                intent.putExtra("dvrType", loginHandle.dvrType);
                intent.putExtra("alarmInCount", inSize.intValue());
                intent.putExtra("alarmOutCount", outSize.intValue());
                intent.putExtra("alamrNetInfo", info);
                intent.putExtra("flashLightInfo", this.hasFlash);
                // channelNum is forwarded only when this screen was opened for a fixed channel.
                if (this.channelNum != -1) {
                    intent.putExtra("channelNum", this.channelNum);
                }

                intent.setClass(this, AlarmIpcOutsideActivity.class);
                this.goToActivity(intent);
            }

        }
    }

    /**
     * Left empty, so set and save notifications received while this activity is the listener
     * change nothing here.
     */
    @Override
    public void onSetResult(int result) {

    }

    @Override
    public void onSaveResult(int result) {

    }

    @Override
    public void OnQueryNewSystemInfoResult(int paramInt, int paramInt1, Object paramObject) {

    }

    @Override
    public void OnSetNewDevConfigResult(int paramInt) {

    }

    @Override
    public void onCommandResult(int result) {

    }

    /*远程设备配置外部报警*/
    @Override
    public void onQueryResult(int error, LoginHandle handle, Integer inSize, Integer outSize,
                              CFG_NETALARMIN_INFO info) {
        // Unlike the other callbacks there is no not-supported branch: only -2147483623 gets its
        // own string, and all other errors show the string for 60004.
        boolean isFinishing = this.isFinishing();
        this.hideProgressDialog();
        if (!isFinishing) {
            if (error != 0) {
                String errStr;
                if (error == -2147483623) {
                    errStr = ProviderManager.getDMSSMainProvider().getErrorStr(this, error, "");
                } else {
                    errStr = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60004, "");
                }
                this.showToast(errStr, 0);
            } else {
                // Tags the config with selectedChannel, then resets that field before
                // AlarmNetActivity is opened.
                info.nChannelID = this.selectedChannel;
                this.selectedChannel = 0;
                Intent intent = new Intent();
                intent.putExtra("deviceId", this.deviceId);
                intent.putExtra("dvrType", handle.dvrType);
                intent.putExtra("alarmInCount", inSize.intValue());
                intent.putExtra("alarmOutCount", outSize.intValue());
                intent.putExtra("alamrNetInfo", info);
                intent.putExtra("flashLightInfo", this.hasFlash);
                intent.setClass(this, AlarmNetActivity.class);
                this.goToActivity(intent);
            }

        }
    }

    @Override
    public void onConfigSet(int result) {

    }

    /**
     * Final step of the PIR branch: opens LightConfigActivity with isCVI false, while the coaxial
     * branch passes true. Any non-zero result is shown through the provider's error string.
     */
    @Override
    public void onPirAlarmParamReady(int result, NET_OUT_GET_PIR_ALARM_PARAM params) {
        this.hideProgressDialog();

        Intent intent;
        if (result == 0) {
            intent = new Intent();
            intent.putExtra("deviceId", device.getId());
            intent.putExtra("channelID", selectedChannel);
            intent.putExtra("isCVI", false);
            intent.putExtra("LightPara", params);
            intent.setClass(this, LightConfigActivity.class);
            this.goToActivity(intent);
        } else {
            this.showToast(ProviderManager.getDMSSMainProvider()
                    .getErrorStr(this, result, ""), 0);
        }
    }

    /*远程配置设备视频遮挡*/
    @Override
    public void onShelterConfigLoaded(int error, LoginHandle handle, int inSize, CFG_SHELTER_INFO info) {
        // Error -2147483623 shows config_error_tip, other errors show the string for 60004, and
        // success tags the shelter config with chooseChannel before BlindDetectConfigActivity is
        // opened.
        this.hideProgressDialog();
        if (!this.isFinishing()) {
            if (error == -2147483623) {
                this.showToast(this.getString(StringRes2.config_error_tip), 0);
            } else {
                if (error != 0) {
                    this.showToast(ProviderManager.getDMSSMainProvider().
                            getErrorStr(this, 60004, ""), 0);
                } else {
                    info.nChannelID = this.chooseChannel;
                    this.chooseChannel = 0;
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", this.deviceId);
                    intent.putExtra("dvrType", handle.dvrType);
                    intent.putExtra("motionDetect", info);
                    // The inSize count is passed under the alarmout_channel key.
                    intent.putExtra("alarmout_channel", inSize);
                    if (this.channelNum != -1) {
                        intent.putExtra("channelNum", this.channelNum);
                    }

                    intent.setClass(this, BlindDetectConfigActivity.class);
                    this.goToActivity(intent);
                }

            }
        }
    }

    public void onOperationDone(int paramInt) {

    }

    /*远程设备配置存储信息*/
    @Override
    public void onDiskSpaceResult(List<Long> list) {
        // The list holds total and used space, and free space is derived from them, so 500 and 120
        // give 380. A list with fewer than two entries, or no device on the presenter, logs and
        // falls through to the no_disk toast.
        if (!this.isFinishing()) {
            if (list != null && list.size() >= 2 && ((DevicePresenter2) this.mPresenter).getDevice() != null) {
                SingleChannelDisk singleChannelDisk = new SingleChannelDisk();
                singleChannelDisk.setTotalSpace(list.get(0));
                singleChannelDisk.setUsedSpace(list.get(1));
                singleChannelDisk.setFreeSpace(singleChannelDisk.getTotalSpace() - singleChannelDisk.getUsedSpace());
                Intent intent = new Intent();
                intent.putExtra("deviceId", ((DevicePresenter2) this.mPresenter).getDevice().getId());
                intent.putExtra("pass_single_channel_disk", singleChannelDisk);
                intent.setClass(this, StorageManagerActivity.class);
                // Returning here skips the no_disk toast below; that toast is also shown while
                // finishing.
                this.startActivityForResult(intent, 104);
                return;
            }
            LogHelper.d("blue", "presenter get device is null", (StackTraceElement) null);
        }
        this.showToastInfo(StringRes2.no_disk, 0);
    }

    @Override
    public void onOperationFailed(int paramInt) {

    }

    /*远程设备配置移动侦测*/
    @Override
    public void onMotionInfoLoaded(int errorCode, LoginHandle handle,
                                   int channel, CFG_MOTION_INFO info) {
        // Same error mapping as the shelter callback; on success the motion config is handed over
        // through WeakDataHolder under "motionDetect" instead of as an intent extra.
        this.hideProgressDialog();
        if (!this.isFinishing()) {
            if (errorCode == -2147483623) {
                this.showToast(this.getString(StringRes2.config_error_tip), 0);
            } else {
                if (errorCode != 0) {
                    this.showToast(ProviderManager.getDMSSMainProvider().
                            getErrorStr(this, 60004, ""), 0);
                } else {
                    info.nChannelID = this.chooseChannel;
                    this.chooseChannel = 0;
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", this.deviceId);
                    intent.putExtra("dvrType", handle.dvrType);
                    intent.putExtra("flashLightInfo", this.hasFlash);
                    WeakDataHolder.getInstance().saveData("motionDetect", info);
                    // The channel reported by the callback, not chooseChannel, is passed under
                    // alarmout_channel.
                    intent.putExtra("alarmout_channel", channel);
                    if (this.channelNum != -1) {
                        intent.putExtra("channelNum", this.channelNum);
                    }

                    intent.setClass(this, MotionDetectConfigActivity.class);
                    this.goToActivity(intent);
                }

            }
        }
    }

    @Override
    public void onSetConfigResult(int paramInt) {

    }

    /*远程设备配置报警输入*/
    @Override
    public void onGetConfigResult(int error, LoginHandle handle, CFG_LOCAL_EXT_ALARME_INFO info) {
        // Opens AlarmboxInActivity using the alarm box counts and channel lists copied from the
        // intent, not sizes from the query, and the channel picked in the chooser.
        boolean isFinishing = this.isFinishing();
        this.hideProgressDialog();
        if (!isFinishing) {
            if (error != 0) {
                String errStr;
                if (error == -2147483623) {
                    errStr = ProviderManager.getDMSSMainProvider().getErrorStr(this, error, "");
                } else {
                    errStr = ProviderManager.getDMSSMainProvider().
                            getErrorStr(this, 60004, "");
                }
                this.showToast(errStr);
            } else {

                Intent intent = new Intent();
                intent.putExtra("deviceId", this.deviceId);
                intent.putExtra("dvrType", handle.dvrType);
                intent.putExtra("alarmInCount", this.alarmBoxInCount);
                intent.putExtra("alarmOutCount", this.alarmBoxOutCount);
                intent.putExtra("alarmboxin", this.alarmBoxInChannels);
                intent.putExtra("alarmboxout", this.alarmBoxOutChannels);
                intent.putExtra("alamrNetInfo", info);
                intent.putExtra("chooseChannel", this.alarmBoxChannel);
                intent.putExtra("flashLightInfo", this.hasFlash);
                intent.setClass(this, AlarmboxInActivity.class);
                this.goToActivity(intent);
                // Reset after the launch so the next request starts from channel 0.
                this.alarmBoxChannel = 0;
            }

        }
    }

    /**
     * Reads the intent, loads channel names and, for cloud devices, cloud channels, then builds
     * the list and decides whether the MTU row is shown.
     */
    @Override
    protected void initData() {
        fromDeviceFunction = this.getIntent().getBooleanExtra("fromDeviceFunction", false);
        deviceId = this.getIntent().getIntExtra("id", -1);
        // The device extra must be present: isFromCloud is called on it below without a null
        // check.
        device = (Device) this.getIntent().getSerializableExtra("device");
        // The field is replaced by the list the helper fills, and that list then feeds the generic
        // chooser.
        channelList = this.collectChannelNums(device);
        this.channelNum = this.getIntent().getIntExtra("channelNum", -1);
        channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);
        // Cloud channels are loaded only for cloud devices; ability checks and the single-channel
        // default depend on them.
        if (device.isFromCloud()) {
            cloudChannels = ChannelManager.instance().getCloudNormalChannelByDid(this.deviceId);
        }
        ((DevicePresenter2) mPresenter).dispatchIntentData(getIntent());
        TextView viewById = (TextView) findViewById(ResourceIds.title_text);
        viewById.setText(StringRes2.remote_config_title);
        // Runs after the channel data is loaded, since the push-row checks and the chooser use it.
        this.loadElements();
        // && binds tighter than ||, so the row is hidden either for a fixed channel on cloud
        // device type 3, or for a type-0 multi-channel device with an id below 1000000; every
        // other case shows it.
        if (this.channelNum != -1 && this.device != null && this.device.getCloudDevice() != null && this.device.getCloudDevice().getDeviceType() == 3 || this.device != null && this.device.getType() == 0 && this.device.getChannelCount() > 1 && this.device.getId() < 1000000) {
            this.settingsLayout.setVisibility(View.GONE);
        } else {
            this.settingsLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_tele_config_list);
    }

    @Override
    protected void initPresenter() {
        // The presenter is cast unchecked to T, and later calls cast mPresenter back to
        // DevicePresenter2.
        mPresenter = (T) new StorageCapacityPresenter<>(this);
    }

    @Override
    protected void initView() {
        getViewElement();
    }

    /**
     * Only RESULT_OK is handled, and data is assumed non-null. The returned channelNum defaults to
     * 0. Unlike configWithChannelNum, the alarm, tortavel, record plan and coaxial cases here use
     * the channel returned by the chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            int channelNum = data.getIntExtra("channelNum", 0);
            switch (requestCode) {
                case REQUEST_CODE_ENCODE:
                    this.chooseChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    ClipRect.getInstance().requestEncode(this.device, this.chooseChannel);
                    break;
                case REQUEST_CODE_DETECT:
                    this.chooseChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    MotionConfig.getInstance().requestConfig(this.device, this.chooseChannel, this);
                    break;
                case REQUEST_CODE_BLIND:
                    this.chooseChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    ShelterConfig.getInstance().requestConfig(this.device, this.chooseChannel, this);
                    break;
                case REQUEST_CODE_RECORD_PLAN:
                    this.chooseChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    DefenceHelper.getInstance().queryRecordPlan(this.device, this.chooseChannel, this);
                    break;
                // The editor returns the week as strings under "time"; setDisableTimeSections
                // reads 42 of them.
                case REQUEST_CODE_DISABLE_LINKAGE_TIME_SECTION:
                    this.showProgressDialog(StringRes2.loading, false);
                    ArrayList<String> date = data.getStringArrayListExtra("time");
                    if (date != null) {
                        setDisableTimeSections(date);
                    }
                    break;
                // The channel is kept in alarmBoxChannel, which the callback that opens
                // AlarmboxInActivity reads back.
                case REQUEST_CODE_ALARM_BOX:
                    this.alarmBoxChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    if (device != null) {
                        AlarmConfigManager.getInstance().getConfig(device, alarmBoxChannel);
                    }
                    break;
                case REQUEST_CODE_ALARM:
                    this.selectedChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    AlarmInStateManager.getInstance().queryAlarmInState(this.device, this.selectedChannel);
                    break;
                case REQUEST_CODE_TORTAVEL:
                    this.selectedChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    TortaVelManager.getInstance().queryAlarmConfig(this.device, this.selectedChannel);
                    break;
                case REQUEST_CODE_ALARM_OUTLINE:
                    this.chooseChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    ConfigController.getInstance().queryConfig(this.device, this.chooseChannel);
                    break;
                case REQUEST_CODE_ALARM_OUTSIDE:
                    this.chooseChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    MonitorAbortController.getInstance().queryAbortInfo(this.device, this.chooseChannel);
                    break;
                case REQUEST_CODE_COAXIAL:
                    this.selectedChannel = channelNum;
                    this.showProgressDialog(StringRes2.loading, false);
                    if (device != null) {
                        DeviceSettingsManager.getInstance().fetchCoaxialCaps(device, selectedChannel);
                    }
                    break;
                // Broadcasts the device id as a string together with the name held by this
                // screen's Device object.
                case REQUEST_CODE_MODIFY_DEVICE_NAME:
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", String.valueOf(device.getId()));
                    bundle.putString("devName", device.getDeviceName());
                    CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, bundle);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden before the activity is torn down.
        this.dismissProgress();
        super.onDestroy();
    }

    /*远程设备配置闪光灯*/
    @Override
    public void onGetNewDevConfigResult(int result, int error, Object data) {
        // Any non-zero result shows the string for 60004. Only CFG_FLASH_LIGHT data opens
        // FlashlightConfigActivity; any other type is ignored after the dialog is hidden.
        this.hideProgressDialog();
        if (!this.isFinishing()) {
            if (result != 0) {
                this.showToast(ProviderManager.getDMSSMainProvider()
                        .getErrorStr(this, 60004, ""), 0);
            } else {
                if (data instanceof CFG_FLASH_LIGHT) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("flashLightInfo", (CFG_FLASH_LIGHT) data);
                    intent.setClass(this, FlashlightConfigActivity.class);
                    this.goToActivity(intent);
                }

            }
        }
    }

    //listview点击触发事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps within 500 ms of the previous one are ignored, so one tap cannot start two queries.
        if (UIUtils.isFastDoubleClick(500)) {
            return;
        }
        // position indexes visibleElements, the adapter's data, not elements.
        this.selectedElement = this.visibleElements.get(position);
        //只有一个通道时默认选中0通道
        if (device.getCloudDevice() != null) {
            if (device.getCloudDevice().getDeviceType() == 3) {
            } else {
                if (cloudChannels != null && cloudChannels.size() == 1) {
                    channelNum = 0;
                }
            }
        } else {
            if (channelNames != null && channelNames.length == 1) {
                channelNum = 0;
            }
        }

        if (!this.selectedElement.isMhasChild()) {
            int elementId = this.selectedElement.getId();
            switch (elementId) {
                case REQUEST_CODE_DETECT:
                case REQUEST_CODE_BLIND:
                case REQUEST_CODE_ENCODE:
                case REQUEST_CODE_ALARM_OUTLINE:
                case REQUEST_CODE_ALARM_OUTSIDE:
                case REQUEST_CODE_COAXIAL:
                    // channelNum is used as an index into the device's channel list, and that
                    // entry's number is what is queried; with channel numbers [0, 1] and
                    // channelNum 1 the query uses 1. An index that is out of range falls back to
                    // the chooser.
                    if (this.channelNum != -1 && device != null && device.getChannelList() != null
                            && device.getChannelList().size() > this.channelNum) {
                        this.configWithChannelNum(elementId,
                                this.device.getChannelList().get(this.channelNum).getNum());
                        return;
                    }
                    this.openChannelChooser(elementId);
                    break;
                case REQUEST_CODE_ALARM:
                case REQUEST_CODE_TORTAVEL:
                    // Alarm-in and tortavel choose among IO inputs, not video channels, so they
                    // open the IO chooser.
                    if (this.channelNum != -1) {
                        this.configWithChannel(elementId);
                    } else {
                        this.openIoChannelChooser(elementId);
                    }
                    break;
                // Item 51 opens password modification for this device directly, without a channel.
                case 51:
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", this.deviceId);
                    intent.setClass(this, ModifyPasswordActivity.class);
                    this.goToActivity(intent);
                    break;
                case REQUEST_CODE_ALARM_BOX:
                    this.openAlarmBoxChannelChooser(elementId);
                    break;
                // Item 22 fetches the FlashLight config for channel 0; the result arrives in
                // onGetNewDevConfigResult.
                case 22:
                    this.showProgressDialog(StringRes2.loading, false);
                    ConfigManager.instance().getNewDevConfigAsync(this.device, 0, "FlashLight", new CFG_FLASH_LIGHT());
                    break;
                default:
                    break;
            }
        } else {
            int elementId = this.selectedElement.getId();
            // Top-level items 9, 7, 41, 4 and 8 trigger their action first and then go on to the
            // expand toggle below like any other group.
            if (elementId == 9) {
                Intent intent = new Intent();
                intent.putExtra("deviceId", device.getId());
                intent.putExtra("channelNum", channelNum);
                intent.setClass(this, ProviderManager.
                        getPushConfigProvider().getPushCloudEnableConfigActivity());
                this.goToActivity(intent);
            }
            if (elementId == REQUEST_CODE_PUSH || elementId == REQUEST_CODE_RECORD_PLAN) {
                if (this.channelNum != -1) {
                    this.configWithChannel(elementId);
                } else {
                    this.openChannelChooser(elementId);
                }
            }
            if (elementId == 4) {
                requestDeviceInfo();
            }
            if (elementId == 8) {
                Intent intent = new Intent(this, OpenDetectTimeActivity.class);
                intent.putExtra("device", ((DevicePresenter2) this.mPresenter).getDevice());
                this.goToActivity(intent);
            }
            // Collapsing removes the rows after the group whose level is deeper than the group's,
            // stopping at the first row of equal or lower level. For example a level-0 group at 3
            // followed by two level-1 rows loses rows 4 and 5.
            if (this.selectedElement.isExpanded()) {
                this.selectedElement.setExpanded(false);
                ArrayList<ListElement> collapsed = new ArrayList<ListElement>();

                for (int i = position + 1; i < this.visibleElements.size()
                        && this.selectedElement.getLevel() < this.visibleElements.get(i).getLevel(); ++i) {
                    collapsed.add(this.visibleElements.get(i));
                }

                this.visibleElements.removeAll(collapsed);
            } else {
                this.selectedElement.setExpanded(true);
                if (!this.selectedElement.isMhasParent()) {
                    // Expanding walks elements from the end and inserts each child at position +
                    // 1, so later children are pushed down and the XML order is kept: children at
                    // indices 5 and 6 end up as 5 then 6. Each child is reset to collapsed.
                    for (int i = this.elements.size() - 1; i > 0; --i) {
                        if (this.selectedElement.getId() == this.elements.get(i).getParent()) {
                            this.elements.get(i).setExpanded(false);
                            this.visibleElements.add(position + 1, this.elements.get(i));
                        }
                    }
                }
            }

            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exitPage and is consumed; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.exitPage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        // Listeners are set in onResume, so this activity is attached again each time it returns
        // to the foreground. ShelterConfig, MotionConfig and DefenceHelper get their callback with
        // each request instead.
        ClipRect encodeConfig = ClipRect.getInstance();
        encodeConfig.setListener(this);
        AlarmInStateManager.getInstance().setStateListener(this);
        ConfigManager.instance().setCallback(this);
        TortaVelManager alarmStateManager = TortaVelManager.getInstance();
        alarmStateManager.setListener(this);
        DeviceSettingsManager settingsManager = DeviceSettingsManager.getInstance();
        settingsManager.setListener(this);
        ConfigController configController = ConfigController.getInstance();
        configController.setCallback(this);
        MonitorAbortController abortController = MonitorAbortController.getInstance();
        abortController.setListener(this);
        AlarmConfigManager alarmConfigManager = AlarmConfigManager.getInstance();
        alarmConfigManager.setListener(this);
        super.onResume();
    }

    @Override
    public void onEncodeCapabilities(int result, CFG_ENCODE_INFO encodeInfo, EncodeCapabilities encodeCapabilities, VideoStandar videoStandar, ArrayList<String> channelNames) {
        // Error -2147483623 shows config_error_tip, -2147483625 and -2147483569 show
        // config_not_supported, other non-zero codes show the string for 60004, and 0 opens
        // ChannelConfigActivity with the channel names from the callback.
        this.hideProgressDialog();
        if (!this.isFinishing()) {
            if (result == -2147483623) {
                this.showToast(this.getString(StringRes2.config_error_tip), 0);
            } else {
                if (result != -2147483625 && result != -2147483569) {
                    if (result != 0) {
                        this.showToast(ProviderManager.getDMSSMainProvider().
                                getErrorStr(this, 60004, ""), 0);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("deviceId", this.deviceId);
                        intent.putStringArrayListExtra("channelNames", channelNames);
                        intent.putExtra("chooseChannel", this.chooseChannel);
                        if (this.channelNum != -1) {
                            intent.putExtra("channelNum", this.channelNum);
                        }

                        intent.setClass(this, ChannelConfigActivity.class);
                        this.goToActivity(intent);
                        // Reset after the launch so the next request starts from channel 0.
                        this.chooseChannel = 0;
                    }

                } else {
                    this.showToast(this.getString(StringRes2.config_not_supported), 0);
                }

            }
        }
    }

    /**
     * Error 14700 maps to the no_disk text; any other code shows query_failed.
     */
    public void onCommandError(int error) {
        if (error == 14700) {
            showToast(getString(StringRes2.no_disk));
        } else {
            showToast(getString(StringRes2.query_failed));
        }
    }

    /*远程配置设备视频中断信息*/
    @Override
    public void onAbortAlarm(int error, LoginHandle handle,
                             Integer inSize, Integer outSize, CFG_NET_MONITOR_ABORT_INFO info) {
        // Same three-way error mapping as onGetConfigResult; on success it opens
        // AlarmIpcOutlineActivity with the chosen channel and then resets chooseChannel.
        boolean isFinishing = this.isFinishing();
        this.hideProgressDialog();
        if (!isFinishing) {
            if (error != 0) {
                String errStr;
                if (error == -2147483623) {
                    errStr = ProviderManager.getDMSSMainProvider().getErrorStr(this, error, "");
                } else if (error != -2147483625 && error != -2147483569) {
                    errStr = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60004, "");
                } else {
                    errStr = this.getString(StringRes2.config_not_supported);
                }

                this.showToast(errStr, 0);
            } else {
                Intent intent = new Intent();
                intent.putExtra("deviceId", this.deviceId);
                intent.putExtra("dvrType", handle.dvrType);
                intent.putExtra("alarmInCount", inSize.intValue());
                intent.putExtra("alarmOutCount", outSize.intValue());
                intent.putExtra("alamrNetInfo", info);
                intent.putExtra("chooseChannel", this.chooseChannel);
                intent.putExtra("flashLightInfo", this.hasFlash);
                if (this.channelNum != -1) {
                    intent.putExtra("channelNum", this.channelNum);
                }

                intent.setClass(this, AlarmIpcOutlineActivity.class);
                this.goToActivity(intent);
                this.chooseChannel = 0;
            }
        }
    }

    @Override
    public void onAbortCancel(int result) {

    }

    @Override
    public void onEncodeInfoReceived(int result, CFG_ENCODE_INFO encodeInfo, EncodeCapabilities encodeCapabilities, VideoStandar videoStandar) {
        // While finishing it only hides the dialog. Otherwise it opens ChannelConfigActivity with
        // just the device id, after a toast when the result is non-zero: -2147483623 shows
        // config_error_tip and other codes the string for 60004.
        if (this.isFinishing()) {
            this.hideProgressDialog();
        } else {
            if (result != 0) {
                String message;
                if (result == -2147483623) {
                    message = this.getString(StringRes2.config_error_tip);
                } else {
                    this.hideProgressDialog();
                    message = ProviderManager.getDMSSMainProvider().getErrorStr(this, 60004, "");
                }

                this.showToast(message, 0);
            }

            Intent intent = new Intent();
            intent.putExtra("deviceId", this.deviceId);
            intent.setClass(this, ChannelConfigActivity.class);
            this.goToActivity(intent);
            this.hideProgressDialog();
        }
    }

    @Override
    public void onCoaxialLightSaved(int result) {

    }

    @Override
    public void onConfigQueried(int error, LoginHandle handle,
                                Integer inSize, Integer outSize, CFG_ALARMIN_INFO info) {
        // Same three-way error mapping; on success the alarm-in config is tagged with
        // selectedChannel, which is then reset, and passed to AlarmMotionActivity under
        // alarmMotionInfo.
        boolean isFinishing = this.isFinishing();
        this.hideProgressDialog();
        if (!isFinishing) {
            if (error != 0) {
                String errStr;
                if (error == -2147483623) {
                    errStr = ProviderManager.getDMSSMainProvider().
                            getErrorStr(this, error, "");
                } else if (error != -2147483625 && error != -2147483569) {
                    errStr = ProviderManager.getDMSSMainProvider().
                            getErrorStr(this, 60004, "");
                } else {
                    errStr = this.getString(StringRes2.config_not_supported);
                }

                this.showToast(errStr, 0);
            } else {
                info.nChannelID = this.selectedChannel;
                this.selectedChannel = 0;
                Intent intent = new Intent();
                intent.putExtra("deviceId", this.deviceId);
                intent.putExtra("dvrType", handle.dvrType);
                intent.putExtra("alarmInCount", inSize.intValue());
                intent.putExtra("alarmOutCount", outSize.intValue());
                intent.putExtra("alarmMotionInfo", info);
                intent.putExtra("flashLightInfo", this.hasFlash);
                intent.setClass(this, AlarmMotionActivity.class);
                this.goToActivity(intent);
            }

        }
    }

    @Override
    public void onCoaxialLightLoaded(int errorCode, NET_CFG_COAXIAL_LIGHT_INFO info) {
        // Final step of the coaxial branch: opens LightConfigActivity with isCVI true for
        // selectedChannel; non-zero codes are shown through the provider's error string.
        hideProgressDialog();
        Intent intent;
        if (errorCode == 0) {
            intent = new Intent();
            intent.putExtra("deviceId", device.getId());
            intent.putExtra("channelID", selectedChannel);
            intent.putExtra("isCVI", true);
            intent.putExtra("LightPara", info);
            intent.setClass(this, LightConfigActivity.class);
            this.goToActivity(intent);
        } else {
            this.showToast(ProviderManager.getDMSSMainProvider().
                    getErrorStr(this, errorCode, ""), 0);
        }
    }

    /**
     * Renders visibleElements: groups show the name as a subtitle with an arrow, and children show
     * it as an indented title.
     */
    private class ElementAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int collapsedIcon = DrawableRes2.arrow_collapsed;
        private int expandedIcon = DrawableRes2.arrow_expanded;

        public ElementAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // A null list counts as empty, so the list can be shown before any item is loaded.
            return TeleConfigListActivity.this.visibleElements == null ? 0
                    : TeleConfigListActivity.this.visibleElements.size();
        }

        /**
         * Returns the position itself; callers read visibleElements directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Recycles rows through a ViewHolder stored in the view's tag, so each call must reset
         * every property it may have changed for another row.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ElementAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(ResourceIds2.item_tele_config, (ViewGroup) null);
                holder = new ElementAdapter.ViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(ResourceIds.item_icon);
                holder.expandIconView = (ImageView) convertView.findViewById(ResourceIds.item_expand_icon);
                holder.titleView = (TextView) convertView.findViewById(ResourceIds.item_child_title);
                holder.subtitleView = (TextView) convertView.findViewById(ResourceIds.item_group_title);
                holder.statusIcon = (ImageView) convertView.findViewById(ResourceIds.item_status_icon);
                holder.container = convertView.findViewById(ResourceIds.item_container);
                convertView.setTag(holder);
            } else {
                holder = (ElementAdapter.ViewHolder) convertView.getTag();
            }

            convertView.setVisibility(View.VISIBLE);
            int level = TeleConfigListActivity.this.visibleElements.get(position).getLevel();
            // The icon is indented 35 pixels per level, so level-0 groups sit flush.
            holder.iconView.setPadding(level * 35, holder.iconView.getPaddingTop(),
                    0, holder.iconView.getPaddingBottom());
            ListElement element = TeleConfigListActivity.this.visibleElements.get(position);
            // Icons and background are cleared before each bind, because a recycled view may still
            // carry another row's state.
            holder.statusIcon.setVisibility(View.GONE);
            holder.expandIconView.setVisibility(View.GONE);
            convertView.setBackgroundResource(0);
            if (!element.isMhasParent()) {
                convertView.setBackgroundResource(DrawableRes2.item_background);
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(element.getName());
                holder.titleView.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(element.isExpanded() ? this.expandedIcon : this.collapsedIcon);
                // Rows 7, 8, 41, 4 and 9 act directly when tapped, so their arrow is made
                // invisible, keeping its space so titles stay aligned.
                if (element.getId() == 7 || element.getId() == 8 || element.getId() == 41 || element.getId() == 4 || element.getId() == 9) {
                    holder.iconView.setVisibility(View.INVISIBLE);
                }

                // Row 4 is dimmed and disabled when marked with isOnline -1, and explicitly
                // re-enabled otherwise so a recycled dimmed view is restored.
                if (element.getId() == 4 && element.getIsOnline() == -1) {
                    holder.container.setEnabled(false);
                    holder.container.setAlpha(0.5F);
                } else if (element.getId() == 4) {
                    holder.container.setEnabled(true);
                    holder.container.setAlpha(1.0F);
                }
            } else if (!element.isMhasChild()) {
                convertView.setBackgroundResource(DrawableRes2.item_background);
                holder.iconView.setPadding((level - 1) * 35, holder.iconView.getPaddingTop(),
                        0, holder.iconView.getPaddingBottom());
                holder.iconView.setVisibility(View.INVISIBLE);
                holder.expandIconView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(element.getName());
                holder.subtitleView.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Caches the row's views so findViewById runs only when a row is first inflated.
         */
        class ViewHolder {
            ImageView iconView;
            ImageView expandIconView;
            TextView titleView;
            TextView subtitleView;
            ImageView statusIcon;
            View container;

            ViewHolder() {
            }
        }
    }


}
