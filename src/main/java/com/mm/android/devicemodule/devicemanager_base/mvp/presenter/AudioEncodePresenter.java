/*
 * Shows and switches one device's audio-encode ability on channel 0, and stores the time and
 * location values a location screen asks for. queryAbility reads the ability and applyAudioEncode
 * writes it. Each one picks ability names from the device's flags, runs a blocking provider call
 * on an RxThread, and posts the result to a handler that updates the view's switch. clearLocation
 * and setLocationEnabled call these two only when the device field is non-null; otherwise
 * setLocationEnabled just echoes the requested state to the view. The other interface methods
 * store or return plain fields, except getLocation, which matches the default time zone's offset
 * against a city list.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;
import android.util.SparseArray;
import android.widget.Toast;

import ability.LocationPresenter;
import ability.PasswordView;

import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import resources6.StringRes2;

public class AudioEncodePresenter<T extends PasswordView> extends BasePresenter<T> implements LocationPresenter {

    private int mode = 1;
    private int timezoneIndex = 0;
    /**
     * Month-day and time strings that saveLocation replaces. getLocationName returns startTime and
     * getLocationText returns endTime, so each keeps its default until saveLocation runs.
     */
    private String startTime = "03-01 00:00";
    private String endTime = "11-01 00:00";
    private String locationName;
    /**
     * City id from the last match in getLocation, returned by getLocationMode; it stays 0 until a
     * city matches.
     */
    private int areaIndex = 0;
    private DeviceEntity cloudDevice;
    /**
     * When null, clearLocation does nothing and setLocationEnabled updates the view without
     * sending any request.
     */
    private Device device;

    /**
     * Pads value on the left with zeros to width digits; a wider value is appended whole, e.g.
     * width 2 gives "05" for 5 and "123" for 123. formatOffset strips the sign first, so it passes
     * only non-negative values.
     */
    private void appendPadded(StringBuilder builder, int width, int value) {
        String digits = Integer.toString(value);

        for (int index = 0; index < width - digits.length(); ++index) {
            builder.append("0");
        }

        builder.append(digits);
    }

    /** Formats a raw offset in milliseconds as e.g. "GMT+08:00". */
    private String formatOffset(boolean withPrefix, boolean withColon, int offsetMillis) {
        char sign = '+';
        int minutes;
        // Integer division truncates toward zero, so leftover seconds are dropped. Trace:
        // -19800000 ms gives -330 minutes, which becomes 330 with sign '-', then 330/60 = 5 and
        // 330%60 = 30, so "GMT-05:30".
        if ((minutes = offsetMillis / 60000) < 0) {
            minutes = -minutes;
            sign = '-';
        }

        // Capacity 9 fits the longest result, "GMT+hh:mm".
        StringBuilder builder = new StringBuilder(9);
        if (withPrefix) {
            builder.append("GMT");
        }

        builder.append(sign);
        this.appendPadded(builder, 2, minutes / 60);
        if (withColon) {
            builder.append(':');
        }

        this.appendPadded(builder, 2, minutes % 60);
        return builder.toString();
    }

    private String currentOffset() {
        // Uses the raw offset, so daylight saving is not included; a zone at UTC+5:30 yields
        // "GMT+05:30" in any season.
        return this.formatOffset(true, true, TimeZone.getDefault().getRawOffset());
    }

    public AudioEncodePresenter(T view) {
        super(view);
    }

    @Override
    public String getLocationText() {
        return endTime;
    }

    @Override
    public void clearLocation() {
        if (device != null) {
            queryAbility(device);
        }
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        if (device!=null){
            applyAudioEncode(enabled,device);
        }else {
            mView.get().showPasswordState(true, enabled);
        }
    }

    @Override
    public void setLocationType(int type) {
        mode = type;
    }

    @Override
    public void saveLocation(String time1, String time2) {
        this.startTime = time1;
        this.endTime = time2;
    }


    /**
     * Sends the query and reports back through the handler. When the reply has channel 0,
     * showPasswordState(true, value equals "on") is called once per ability entry, so with several
     * entries the last one decides. A non-1 message calls showPasswordState(false, false). A reply
     * without channel 0 leaves the view unchanged. If no ability flag matches, the query is still
     * sent, with an empty list.
     */
    public void queryAbility(final Device device) {
        LCBusinessHandler brightTimeHandler = new LCBusinessHandler() {

            @Override
            public void handleBusiness(Message msg) {
                // Code 1 is posted by doTask below with the provider's reply; any other code is
                // treated as a failed query.
                if (msg.what == 1) {
                    AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                    SparseArray<HashMap<String, String>> channelArray = abilityStatusInfo.getChannelArray();
                    if (null != channelArray && channelArray.size() > 0) {
                        for (int key = 0; key < channelArray.size(); key++) {
                            if (channelArray.keyAt(key) == 0) {
                                HashMap<String, String> hashMap = channelArray.valueAt(key);
                                for (String abilityName : hashMap.keySet()) {
                                    if (mView != null && mView.get() != null) {
                                        mView.get().showPasswordState(true,"on".equalsIgnoreCase(hashMap.get(abilityName)));
                                    }
                                }
                                // Only key 0 is read; returning here skips the remaining channel
                                // keys.
                                return;
                            }
                        }
                    }
                } else {
                    if (mView != null && mView.get() != null) {
                        mView.get().showPasswordState(false, false);
                    }
                }
            }
        };

        BaseRxOnSubscribe brightTimeRoutine = new BaseRxOnSubscribe(brightTimeHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> abilityList = new ArrayList<>();

                // device type 19 reports its abilities on the first channel
                if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 19) {
                    if (device.getChannelList() != null && device.getChannelList().size() > 0) {
                        Channel channel = device.getChannelList().get(0);
                        ChannelEntity channelEntity = channel.getChannelEntity();
                        if (channelEntity != null && (channelEntity.hasAbility("AudioEncodeControl")||channelEntity.hasAbility("AudioEncodeControlV2"))) {
                            abilityList.add("audioEncodeControl");
                        } else if (channelEntity != null && channelEntity.hasAbility("AECV3")) {
                            abilityList.add("aecv3");
                        }
                    }
                } else {
                    if (device.getCloudDevice().hasAbility("AudioEncodeControl")||device.getCloudDevice().hasAbility("AudioEncodeControlV2")) {
                        abilityList.add("audioEncodeControl");
                    } else if (device.getCloudDevice().hasAbility("AECV3")) {
                        abilityList.add("aecv3");
                    }
                }

                // Both branches key the request by channel "0", even when the flags came from the
                // first channel entity.
                HashMap<String, List<String>> channelMap = new HashMap<>();
                channelMap.put(String.valueOf(0), abilityList);

                // Blocks this worker thread until the provider answers. The last argument is
                // passed as the timeout: 15000 here and 30000 for the write.
                AbilityStatusInfo abilityStatusInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), null, channelMap, 15000);

                brightTimeHandler.obtainMessage(1, abilityStatusInfo).sendToTarget();
            }
        };

        RxThread rxThread = new RxThread();
        rxThread.createThread(brightTimeRoutine);
    }

    /**
     * Writes "on" or "off" for the single chosen ability name under channel 0. The name is chosen
     * only from the cloud device's flags, as in queryAbility's non-type-19 branch; when none
     * match, an empty map is sent. The handler hides the progress dialog first in every case. On
     * true it updates the switch, on false it shows configFailedTip, and on a non-1 message it
     * shows the error tip.
     */
    public void applyAudioEncode(final boolean enable, final Device device) {
        mView.get().showProgressDialog(StringRes2.loadingText, false);

        LCBusinessHandler lcBusinessHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().showPasswordState(true,enable);
                    } else {
                        mView.get().showToastInfo(StringRes2.configFailedTip, Toast.LENGTH_SHORT);
                    }
                } else {
                    // Casts msg.obj, so any non-1 message must carry a BusinessException.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(lcBusinessHandler) {
            @Override
            public void doTask() throws BusinessException {

                List<String> abilityList = new ArrayList<>();

                if (device.getCloudDevice().hasAbility("AudioEncodeControl")||device.getCloudDevice().hasAbility("AudioEncodeControlV2")) {
                    abilityList.add("audioEncodeControl");
                } else if (device.getCloudDevice().hasAbility("AECV3")) {
                    abilityList.add("aecv3");
                }

                AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
                SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();

                HashMap<String, String> hashMap = new HashMap<>();
                for (String abilityName : abilityList) {
                    hashMap.put(abilityName, enable ? "on" : "off");

                }
                channelArray.put(0, hashMap);

                abilityStatusInfo.setChannelArray(channelArray);
                boolean requestResult;

                requestResult = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(0),  abilityStatusInfo, 30000);

                lcBusinessHandler.obtainMessage(1, requestResult).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);

    }

    @Override
    public String getLocationName() {
        // Returns startTime, "03-01 00:00" until saveLocation sets it.
        return startTime;
    }

    @Override
    public void getLocation() {
        // Takes the first city whose time-zone text contains the offset without its prefix, e.g.
        // "+08:00". It stores the city id in areaIndex and, if present, in cloudDevice, then shows
        // "(timezone)name" through showPasswordTip. With no match, nothing changes and no tip is
        // shown.
        List<CityHelper.City> cityList = CityHelper.getHelper().getCityList(mView.get().getContextInfo());
        for (CityHelper.City item : cityList) {
            // match on the offset part after the "GMT" prefix
            if (item.getTimeZone().contains(currentOffset().substring(3))) {
                areaIndex = item.getId();
                if (cloudDevice != null) {
                    cloudDevice.setAreaIndex(item.getId());
                }
                String s = StringUtility.appendStr("(", item.getTimeZone(), ")", item.getName());
                mView.get().showPasswordTip(s);
                locationName = s;
                break;
            }
        }

    }

    @Override
    public int getLocationMode() {
        return areaIndex;
    }

    @Override
    public void setLocationIndex(int index) {
        timezoneIndex = index;
    }


}
