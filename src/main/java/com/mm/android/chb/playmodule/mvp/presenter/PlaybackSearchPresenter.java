/*
 * Drives a playback record-search screen. dispatchBundleData loads the search month, record type,
 * device and flags from the incoming Bundle. refreshDateView pushes those values into the view and
 * then asks a PlayWindowController to query record files for the chosen year and month. One
 * DeviceSettingModel instance backs both the model field and the controller. The device's id,
 * cloud type and abilities decide which search paths the view is offered. clearRecordSearch and
 * getRecordIntent hand the current date and type on, through the shared PlayHelperState or through
 * an Intent.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.helper.PlayHelperState;
import com.mm.android.chb.playmodule.mvp.model.DeviceSettingModel;
import com.mm.android.chb.playmodule.mvp.model.PlayModel2;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import res.DrawableIds;
import res.StringRes2;

import app.playback.contract.RecordSearchPresenter;
import app.playback.contract.TimeSearchView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds the search month, record type and device flags taken from the bundle. Record queries go
 * through a PlayWindowController built on a DeviceSettingModel.
 */
public class PlaybackSearchPresenter extends BasePresenter<TimeSearchView> implements RecordSearchPresenter {
    /**
     * Captured once at construction; getSearchDate falls back to the value TimeUtils.getBeginDate
     * derives from it whenever no search date has been set.
     */
    private final Date initialDate = new Date();
    private Date searchDate;
    private PBRecordType recordType;
    /**
     * Read from "bool_param". Together with the North America flag and the type-16 cloud check, it
     * decides the results of isRecordSearching and isRecordSearchAllowed.
     */
    private boolean boolParam = false;
    private boolean isPaas;
    private boolean isNorthAmericaDevice;
    private Device device;
    private int channelNum;
    private boolean needHideSmdHumanAndVehicle;
    /**
     * Defaults to 0 when the bundle lacks the key, and is passed to queryRecordFiles as the window
     * to query for.
     */
    private int selectWindowIndex;//选中的播放窗口索引

    PlayWindowController playManager;
    PlayModel2 model;

    public PlaybackSearchPresenter(TimeSearchView view) {
        super(view);
        // The same instance is stored as model and handed to the controller, so state kept in the
        // model is seen by both.
        DeviceSettingModel settingModel = new DeviceSettingModel();
        model = settingModel;
        playManager = new PlayWindowController<>(mView, this, null, settingModel);
    }

    /**
     * Null-safe on both the device and its cloud device, so a device without cloud data is never
     * treated as type 16.
     */
    private boolean isSpecialCloudDevice(Device device) {
        return device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 16;
    }

    /**
     * Needs the same id threshold as isRecordSearchReady plus a cloud type in {5, 8, 9, 12, 13,
     * 14, 15}. For example, type 12 with id 1000000 gives true, while id 999999 gives false
     * whatever the type.
     */
    public boolean isSmdDevice() {
        return device != null && device.getId() >= 1000000 && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 5
                || device.getCloudDevice().getDeviceType() == 8
                || device.getCloudDevice().getDeviceType() == 9
                || device.getCloudDevice().getDeviceType() == 12
                || device.getCloudDevice().getDeviceType() == 13
                || device.getCloudDevice().getDeviceType() == 14
                || device.getCloudDevice().getDeviceType() == 15);
    }

    /**
     * Requires searchDate and recordType to be set, normally by dispatchBundleData, because both
     * are dereferenced here. The view is updated before the record query starts.
     */
    public void refreshDateView() {
        mView.get().setTimeSearchEnabled(needHideSmdHumanAndVehicle);
        mView.get().setTimeSearchIndex(recordType.getRecordType());
        // The argument is the search month formatted as "yyyy/MM".
        mView.get().showTimeSearchError(TimeUtils.Date2String(searchDate, "yyyy/MM"));
        mView.get().setTimeSearchDate(searchDate);
        mView.get().setTimeSearchVisible(TimeUtils.isCurrentMonthOrBefore(TimeUtils.date2Calendar(searchDate)));

        Calendar mStartCalendar = TimeUtils.date2Calendar(searchDate);
        // Calendar.MONTH is zero-based, so March reads as 2 and 3 is passed on as a one-based
        // month.
        setRecordSearchRange(mStartCalendar.get(Calendar.YEAR), mStartCalendar.get(Calendar.MONTH) + 1);
    }

    @Override
    public void clearRecordSearch() {
        // Stores the date in a longer "yyyy-MM-dd HH:mm:ss" pattern and the record type code in
        // the singleton, so any code that reads PlayHelperState sees the latest selection.
        PlayHelperState.getInstance().setRecordTime(TimeUtils.date2String(searchDate, "yyyy-MM-dd HH:mm:ss"));
        PlayHelperState.getInstance().setRecordType(recordType.getRecordType());
    }

    @Override
    public void setRecordSearchType(PBRecordType type) {
        recordType = type;
    }

    @Override
    public Intent getRecordIntent() {
        Intent intent = new Intent();
        // These keys match the ones dispatchBundleData reads, so the intent's extras can be
        // dispatched back into a presenter unchanged.
        intent.putExtra("type", recordType);
        intent.putExtra("seria_param", searchDate);
        return intent;
    }

    @Override
    public boolean isRecordSearching() {
        // True only when none of the three conditions holds. This is not the exact negation of
        // isRecordSearchAllowed, which also accepts SMD devices: an SMD device with both flags
        // false makes both methods return true.
        return !boolParam && !isNorthAmericaDevice && !isSpecialCloudDevice(device);
    }

    @Override
    public boolean isRecordFileValid(String abilityName) {
        // Ready devices are checked at device level first and then per channel. A device that
        // lacks a cloud device skips the channel lookup and returns false.
        if (isRecordSearchReady()) {
            if (device.getCloudDevice() != null && device.getCloudDevice().hasAbility(abilityName)) {
                return true;
            }
            if (device.getCloudDevice() == null) {
                return false;
            }
            // Channels are looked up by the cloud device's SN in the DAO scoped to the current
            // account. Any one channel holding the ability is enough.
            List<ChannelEntity> channelEntities = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device.getCloudDevice().getSN());
            if (channelEntities != null) {
                for (ChannelEntity channel : channelEntities) {
                    if (channel != null && channel.hasAbility(abilityName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isRecordSearchEmpty() {
        // True only for ready devices whose cloud device reports the "DHPenetrate" ability.
        return isRecordSearchReady() && device.getCloudDevice() != null && device.getCloudDevice().hasAbility("DHPenetrate");
    }

    @Override
    public void dispatchBundleData(Bundle extras) {
        super.dispatchBundleData(extras);
        // With null extras every field keeps its earlier value: null objects, false flags and zero
        // numbers after construction.
        if (extras == null) {
            return;
        }
        searchDate = (Date) extras.getSerializable("seria_param");
        recordType = (PBRecordType) extras.getSerializable("type");
        boolParam = extras.getBoolean("bool_param", false);
        isPaas = extras.getBoolean("is_paas", false);
        isNorthAmericaDevice = extras.getBoolean("is_northAmerica_device", false);
        device = (Device) extras.getSerializable("devSN");
        channelNum = extras.getInt("channelNum");
        // Unlike the other flags, this one defaults to true when absent. refreshDateView passes it
        // to setTimeSearchEnabled.
        needHideSmdHumanAndVehicle = extras.getBoolean("is_need_hide_smdHumanAndVehicle", true);
        selectWindowIndex = extras.getInt("select_window_index", 0);
    }

    @Override
    public void setRecordSearchDate(Date date) {
        this.searchDate = date;
    }

    @Override
    public void setRecordSearchRange(int year, int month) {
        // Without a device no query is issued and nothing is reported to the view.
        if (device != null) {
            // The type code goes over as text, so the "all" type becomes "-1".
            playManager.queryRecordFiles(selectWindowIndex, device, channelNum, isPaas, year, month, String.valueOf(recordType.getRecordType()));
        }
    }

    @Override
    public boolean isRecordSearchReady() {
        // Ready means a device is present and its id is at least 1000000. isRecordFileValid,
        // isRecordSearchEmpty and isSmdDevice all gate on this threshold.
        return device != null && device.getId() >= 1000000;
    }

    @Override
    public List<PBRecordType> getRecordTypes(boolean isSmdNative) {
        // Builds a new list on each call with labels resolved from the view's context. It holds
        // thirteen entries with codes -1, 0 to 5 and 7 to 12.
        Context context = mView.get().getContextInfo();
        List<PBRecordType> needTypes = new ArrayList<>();
        PBRecordType recTypeAll = new PBRecordType(context.getString(StringRes2.record_type_all), -1, DrawableIds.ic_record_type_all);
        PBRecordType recTypeTiming = new PBRecordType(context.getString(StringRes2.record_type_timing), 0, DrawableIds.ic_record_type_timing);
        PBRecordType recTypeManual = new PBRecordType(context.getString(StringRes2.record_type_manual), 1, DrawableIds.ic_record_type_manual);
        PBRecordType recTypeVideoDetection = new PBRecordType(context.getString(StringRes2.record_type_video_detection), 2, DrawableIds.ic_record_type_video_detection);
        PBRecordType recTypeAlarm = new PBRecordType(context.getString(StringRes2.record_type_alarm), 3, DrawableIds.ic_record_type_alarm);
        PBRecordType recTypeCard = new PBRecordType(context.getString(StringRes2.record_type_card), 4, DrawableIds.ic_record_type_card);
        PBRecordType recTypeIva = new PBRecordType(context.getString(StringRes2.record_type_iva), 5, DrawableIds.ic_record_type_iva);
        // Code 7 reuses the iva label and icon, and code 8 below reuses the card label and icon,
        // so two pairs of entries look the same in the UI.
        PBRecordType recTypeFrontEnd = new PBRecordType(context.getString(StringRes2.record_type_iva), 7, DrawableIds.ic_record_type_iva);
        PBRecordType recTypeSMDCard = new PBRecordType(context.getString(StringRes2.record_type_card), 8, DrawableIds.ic_record_type_card);
        PBRecordType recTypeSMDFaceRecog = new PBRecordType(context.getString(StringRes2.record_type_face_recog), 9, DrawableIds.ic_record_type_face_recog);
        PBRecordType recTypeHuman = new PBRecordType(context.getString(StringRes2.record_type_human), 10, DrawableIds.ic_record_type_human);
        PBRecordType recTypeVehicle = new PBRecordType(context.getString(StringRes2.record_type_vehicle), 11, DrawableIds.ic_record_type_vehicle);
        PBRecordType recTypeNonMotorVehicle = new PBRecordType(context.getString(StringRes2.record_type_non_motor_vehicle), 12, DrawableIds.ic_record_type_non_motor_vehicle);

        // Entries are added in ascending code order, starting with "all" (-1).
        needTypes.add(recTypeAll);
        needTypes.add(recTypeTiming);
        needTypes.add(recTypeManual);
        needTypes.add(recTypeVideoDetection);
        needTypes.add(recTypeAlarm);
        needTypes.add(recTypeCard);
        needTypes.add(recTypeIva);
        needTypes.add(recTypeFrontEnd);
        needTypes.add(recTypeSMDCard);
        needTypes.add(recTypeSMDFaceRecog);
        needTypes.add(recTypeHuman);
        needTypes.add(recTypeVehicle);
        needTypes.add(recTypeNonMotorVehicle);

        return needTypes;
    }

    @Override
    public boolean isRecordSearchAllowed() {
        // True for any of the flag or cloud-type cases, or for an SMD device.
        return boolParam || isNorthAmericaDevice || isSpecialCloudDevice(device) || isSmdDevice();
    }

    @NonNull
    public Date getSearchDate() {
        // Never returns null, so callers annotated @NonNull can use the result directly.
        if (searchDate != null) {
            return searchDate;
        } else {
            return TimeUtils.getBeginDate(initialDate);
        }
    }
}
