/*
 * Drives a recording search and filter screen for one device channel. dispatchBundleData loads the
 * selected date, record type, device, channel, window index and region flags. refreshDateView
 * pushes them to the view and calls setFilterRange with the selected year and month, which starts
 * a query through PlayWindowController. The filter predicates depend on the device id being at
 * least 1000000, on the cloud device type and on abilities of the device or its channels.
 * buildFilterIntent and onFilterReset hand the current type and date onward, as an Intent or into
 * PlayPreferences.
 */
package com.mm.android.chb.playmodule.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.helper.PlayPreferences;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlaybackModel;
import com.mm.android.chb.playmodule.mvp.model.PlaybackRecordModel;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.ids.DrawableRes2;
import res.StringRes2;
import play.ui.RecordFilterPresenter;
import play.ui.TimeSearchView;

public class RecordSearchPresenter extends BasePresenter<TimeSearchView> implements RecordFilterPresenter {
    /**
     * Captured once at construction; getSelectedDate falls back to the start of this day when no
     * date was supplied.
     */
    private final Date today = new Date();
    PlayWindowController playManager;
    PlaybackModel model;
    private PBRecordType recordType;
    private Date selectedDate;
    private boolean boolParam = false;
    private boolean isPaas;
    private boolean isNorthAmerica;
    private Device device;
    private int channelNum;
    private boolean hideSmdHumanAndVehicle;
    private int windowIndex;

    public RecordSearchPresenter(TimeSearchView view) {
        super(view);
        this.model = new PlaybackRecordModel();
        // The model is always a PlaybackRecordModel here, so the cast holds.
        this.playManager = new PlayWindowController<>(this.mView, this, null, (PlaybackRecordModel) this.model);
    }

    private boolean isDeviceType16(Device device) {
        // True only when the cloud device type is 16.
        return device != null && device.getCloudDevice() != null && this.device.getCloudDevice().getDeviceType() == 16;
    }

    public boolean isSupportedCloudDevice() {
        // Ids below 1000000, or a device without its cloud entity, never count as cloud devices.
        if (device == null || device.getId() < 1000000 || device.getCloudDevice() == null) {
            return false;
        }
        // Only types 5, 8, 9, 12, 13, 14 and 15 count as supported.
        return device.getCloudDevice().getDeviceType() == 5 ||
                device.getCloudDevice().getDeviceType() == 8 ||
                device.getCloudDevice().getDeviceType() == 9 ||
                device.getCloudDevice().getDeviceType() == 12 ||
                device.getCloudDevice().getDeviceType() == 13 ||
                device.getCloudDevice().getDeviceType() == 14 ||
                device.getCloudDevice().getDeviceType() == 15;
    }

    public void refreshDateView() {
        // recordType and selectedDate must already be set, normally by dispatchBundleData, because
        // both are dereferenced here.
        mView.get().setSearchEnabled(hideSmdHumanAndVehicle);
        mView.get().setSearchPage(recordType.getRecordType());
        mView.get().showSearchError(TimeUtils.Date2String(selectedDate, "yyyy/MM"));
        mView.get().setSearchDate(selectedDate);
        mView.get().setSearchLoading(TimeUtils.isCurrentMonthOrBefore(TimeUtils.date2Calendar(selectedDate)));
        Calendar date = TimeUtils.date2Calendar(selectedDate);
        // Calendar field 1 is YEAR and field 2 is the zero-based MONTH, so adding 1 gives 1..12;
        // for example, month field 2 (March) is passed as 3.
        setFilterRange(date.get(1), date.get(2) + 1);
    }

    @Override
    public void onFilterReset() {
        // Stores the selected time and type so that playback can start from them.
        PlayPreferences.getInstance().setPlaybackStartTime(TimeUtils.date2String(selectedDate, "yyyy-MM-dd HH:mm:ss"));
        PlayPreferences.getInstance().setPlaybackType(recordType.getRecordType());
    }

    @Override
    public void setRecordType(PBRecordType type) {
        this.recordType = type;
    }

    @Override
    public Intent buildFilterIntent() {
        Intent intent = new Intent();
        intent.putExtra("type", recordType);
        intent.putExtra("seria_param", selectedDate);
        return intent;
    }

    @Override
    public boolean isFilterActive() {
        // Active only when none of bool_param, the North America flag and device type 16 applies.
        return !boolParam && !isNorthAmerica && !isDeviceType16(device);
    }

    @Override
    public boolean matchFilter(String ability) {
        // isFilterEnabled guarantees that device is non-null with an id of at least 1000000 before
        // it is dereferenced.
        if (isFilterEnabled()) {
            if (device.getCloudDevice() != null && device.getCloudDevice().hasAbility(ability)) {
                return true;
            }
            if (device.getCloudDevice() == null) {
                return false;
            }
            // When the device itself lacks the ability, its channels stored for the current user
            // are looked up by serial, and any one channel with the ability is a match.
            List<ChannelEntity> channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(device.getCloudDevice().getSN());
            if (channelList != null) {
                for (ChannelEntity channel : channelList) {
                    if (channel != null && channel.hasAbility(ability)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle == null) {
            return;
        }
        selectedDate =(Date)bundle.getSerializable("seria_param");
        recordType = (PBRecordType) bundle.getSerializable("type");
        boolParam = bundle.getBoolean("bool_param");
        isPaas = bundle.getBoolean("is_paas");
        isNorthAmerica = bundle.getBoolean("is_northAmerica_device");
        device = (Device) bundle.getSerializable("devSN");
        channelNum = bundle.getInt("channelNum");
        // Defaults to true when absent; refreshDateView passes it to setSearchEnabled.
        hideSmdHumanAndVehicle = bundle.getBoolean("is_need_hide_smdHumanAndVehicle", true);
        windowIndex = bundle.getInt("select_window_index", 0);
    }

    @Override
    public boolean isFilterEmpty() {
        // True only for an enabled cloud device with the "DHPenetrate" ability.
        return isFilterEnabled() && device.getCloudDevice() != null && device.getCloudDevice().hasAbility("DHPenetrate");
    }

    @Override
    public void setFilterDate(Date time) {
        this.selectedDate = time;
    }

    @Override
    public void setFilterRange(int year, int month) {
        // Without a device, no query is started.
        if (device != null) {
            // The record type is sent as the string of its integer code; for example, "all"
            // becomes "-1".
            playManager.startPlay(windowIndex, device, channelNum, isPaas, year, month, String.valueOf(recordType.getRecordType()));
        }
    }

    @Override
    public boolean isFilterEnabled() {
        return device != null && device.getId() >= 1000000;
    }

    @Override
    public List<PBRecordType> getRecordTypes(boolean isDate) {
        Context context = mView.get().getContextInfo();
        List<PBRecordType> types = new ArrayList();
        PBRecordType allType =             new PBRecordType(context.getString(StringRes2.record_type_all), -1, DrawableRes2.ic_record_type_all);
        PBRecordType manualType =          new PBRecordType(context.getString(StringRes2.record_type_manual), 0, DrawableRes2.ic_record_type_manual);
        PBRecordType alarmType =           new PBRecordType(context.getString(StringRes2.record_type_alarm), 1, DrawableRes2.ic_record_type_alarm);
        PBRecordType detectType =          new PBRecordType(context.getString(StringRes2.record_type_detect), 2, DrawableRes2.ic_record_type_detect);
        PBRecordType regularType =         new PBRecordType(context.getString(StringRes2.record_type_regular), 3, DrawableRes2.ic_record_type_regular);
        PBRecordType smdEventType =        new PBRecordType(context.getString(StringRes2.record_type_smd_event), 4, DrawableRes2.ic_record_type_smd_event);
        PBRecordType smdHumanType =        new PBRecordType(context.getString(StringRes2.record_type_smd_human), 5, DrawableRes2.ic_record_type_smd_human);
        PBRecordType smdTypeHumanType =    new PBRecordType(context.getString(StringRes2.record_type_smd_human), 7, DrawableRes2.ic_record_type_smd_human);
        PBRecordType smdTypeVehicleType =  new PBRecordType(context.getString(StringRes2.record_type_smd_event), 8, DrawableRes2.ic_record_type_smd_event);
        PBRecordType smdNonMotorType =     new PBRecordType(context.getString(StringRes2.record_type_smd_non_motor), 9, DrawableRes2.ic_record_type_smd_non_motor);
        PBRecordType pirLdoAlarmType =        new PBRecordType(context.getString(StringRes2.record_type_pir_ldo_alarm), 10, DrawableRes2.ic_record_type_pir_ldo_alarm);
        PBRecordType burglarLDoPirType =   new PBRecordType(context.getString(StringRes2.record_type_burglar_ldo_pir), 11, DrawableRes2.ic_record_type_burglar_ldo_pir);
        PBRecordType pirLdoType =          new PBRecordType(context.getString(StringRes2.record_type_pir_ldo), 12, DrawableRes2.ic_record_type_pir_ldo);
        types.add(allType);
        types.add(manualType);
        types.add(alarmType);
        types.add(detectType);
        types.add(regularType);
        types.add(smdEventType);
        types.add(smdHumanType);
        types.add(smdTypeHumanType);
        types.add(smdTypeVehicleType);
        types.add(smdNonMotorType);
        types.add(pirLdoAlarmType);
        types.add(burglarLDoPirType);
        types.add(pirLdoType);
        return types;
    }

    @Override
    public boolean isFilterValid() {
        // Valid when any one of the flags applies, or when isSupportedCloudDevice accepts the
        // device.
        return boolParam || isNorthAmerica || isDeviceType16(device) || isSupportedCloudDevice();
    }

    @NonNull
    public Date getSelectedDate() {
        // Never returns null: with no date set, it returns the beginning of the day captured in
        // today.
        return selectedDate == null ? TimeUtils.getBeginDate(today) : selectedDate;
    }
}
