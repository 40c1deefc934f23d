/*
 * Reads and toggles a device's audio-encode ability through the provider from
 * ProviderManager.getSassProvider(), and picks a city whose time zone matches the phone's GMT
 * offset. queryAudioEncodeAbility and setAudioEncode each build an option list from the device's
 * abilities and run the provider call on a thread made by RxThread. They post the result as
 * message code 1 to an LCBusinessHandler, which updates the view through mView. setPlaying and
 * startPlayback reach these calls only when the device field is non-null; the other PlayPresenter
 * methods just store or return plain fields. getLocation matches the output of formatGmtOffset
 * against CityHelper's city list.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;
import android.util.SparseArray;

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
import java.util.Set;
import java.util.TimeZone;

import app.resources2.StringRes2;

import app.contract2.LiveView;
import app.contract2.PlayPresenter;

public class DeviceAudioTimePresenter<T extends LiveView> extends BasePresenter<T> implements PlayPresenter {

    /**
     * Alert text from the last getLocation match, kept in the same form shown to the user.
     */
    private String timeZoneName;
    private Device device;
    private DeviceEntity deviceEntity;
    private int sourceType = 1;
    private int selectedIndex = 0;
    /**
     * City id chosen by getLocation and returned by getCurrentPosition; it stays 0 until a city
     * matches.
     */
    private int cityId = 0;
    /**
     * Replaced together by setSource; getToken returns dstStart and getDeviceName returns dstEnd.
     */
    private String dstStart            = "03-01 00:00";

    private String dstEnd              = "11-01 00:00";

    public DeviceAudioTimePresenter(T view) {
        super(view);
    }

    /**
     * Append value to the specified StringBuilder, padded with leading zeros.
     *
     * @param target   StringBuilder to append.
     * @param digits   The number of positions.
     * @param value    Integer value.
     */
    private void appendPadded(StringBuilder target, int digits, int value) {
        // Pads only up to digits and never truncates, so digits 2 with value 7 gives "07", and
        // digits 2 with value 123 gives "123".
        String string = Integer.toString(value);
        for (int pos = 0; pos < digits - string.length(); pos++) {
            target.append("0");
        }
        target.append(string);
    }

    /**
     * Format GMT offset to string.
     *
     * @param startWithGMT true will return string start with "GMT",otherwise string start with "".
     * @param needZero     insert ':' between hours and minutes or not.
     * @param msOffset     offset of milliseconds.
     * @return format string of GMT offset
     */
    private String formatGmtOffset(boolean startWithGMT, boolean needZero, int msOffset) {
        // The offset is truncated toward zero to whole minutes and its sign split off, so the hour
        // and minute parts are non-negative. Example: 19800000 ms gives 330 minutes, 330/60 = 5
        // and 330%60 = 30, so both flags true give "GMT+05:30"; -18000000 ms gives "GMT-05:00".
        int sign = '+';
        int gmtOffset = msOffset / (60 * 1000);
        if (gmtOffset < 0) {
            sign = '-';
            gmtOffset = -gmtOffset;
        }
        StringBuilder builder = new StringBuilder(9);
        if (startWithGMT) {
            builder.append("GMT");
        }
        builder.append((char) sign);
        appendPadded(builder, 2, gmtOffset / 60);
        if (needZero) {
            builder.append(':');
        }
        appendPadded(builder, 2, gmtOffset % 60);
        return builder.toString();
    }

    private String currentGmtOffset() {
        // Uses the raw offset, so daylight saving is not included; getLocation depends on the
        // "GMT" prefix because it strips the first three characters.
        TimeZone tz = TimeZone.getDefault();
        return formatGmtOffset(true, true, tz.getRawOffset());
    }

    @Override
    public String getDeviceName() {
        return dstEnd;
    }

    @Override
    public void setPlaying(boolean playing) {
        // With a device, the view changes only after the remote config replies; without one the
        // controls are updated at once.
        if (device != null) {
            setAudioEncode(playing, device);
        } else {
            mView.get().setControlsVisible(true, playing);
        }
    }

    @Override
    public void seekTo(int msec) {
        this.sourceType = msec;
    }

    @Override
    public void setSource(String dstStart, String dstEnd) {
        this.dstStart = dstStart;
        this.dstEnd = dstEnd;
    }

    public void queryAudioEncodeAbility(final Device device) {
        LCBusinessHandler setButtonCallBack = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                int result = msg.what;
                // Code 1 carries the AbilityStatusInfo posted by doTask; any other code hides the
                // controls.
                if (result == 1) {
                    AbilityStatusInfo abilityInfo = (AbilityStatusInfo) msg.obj;
                    SparseArray<HashMap<String, String>> channelArray = abilityInfo.getChannelArray();
                    if (channelArray != null && channelArray.size() > 0) {
                        for (int i = 0; i < channelArray.size(); i++) {
                            int channel = channelArray.keyAt(i);
                            // Only channel key 0 is read, matching the single "0" entry the query
                            // sends, and the loop breaks after it. Each key in its map sets the
                            // controls again, so with several keys the last one visited decides
                            // the playing state.
                            if (channel == 0) {
                                HashMap<String, String> parms = channelArray.valueAt(i);
                                Set<String> keys = parms.keySet();
                                for (String key : keys) {
                                    // mView.get() may return null once the view is gone before the
                                    // reply arrives, and handling then stops.
                                    if (mView == null || mView.get() == null) {
                                        return;
                                    }
                                    boolean playing = "on".equalsIgnoreCase(parms.get(key));
                                    mView.get().setControlsVisible(true, playing);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    if (mView == null || mView.get() == null) {
                        return;
                    }
                    mView.get().setControlsVisible(false, false);
                }
            }
        };

        BaseRxOnSubscribe getMessageFunc = new BaseRxOnSubscribe(setButtonCallBack) {
            @Override
            public void doTask() throws BusinessException {
                List<String> option = new ArrayList<>();
                // Device type 19 reads abilities from its first channel's entity; other types read
                // them from the cloud device. AudioEncodeControl and AudioEncodeControlV2 both map
                // to "audioEncodeControl", and AECV3 is used only when neither is present, so at
                // most one option is sent.
                if ((device.getCloudDevice() != null) && (device.getCloudDevice().getDeviceType() == 19)) {
                    if (device.getChannelList() != null && device.getChannelList().size() > 0) {
                        Channel channel = device.getChannelList().get(0);
                        ChannelEntity channelEntity = channel.getChannelEntity();
                        if (channelEntity != null && (channelEntity.hasAbility("AudioEncodeControl") || channelEntity.hasAbility("AudioEncodeControlV2"))) {
                            option.add("audioEncodeControl");
                        } else if (channelEntity != null && channelEntity.hasAbility("AECV3")) {
                            option.add("aecv3");
                        }
                    }
                } else {
                    if (device.getCloudDevice().hasAbility("AudioEncodeControl")) {
                        option.add("audioEncodeControl");
                    } else if (device.getCloudDevice().hasAbility("AudioEncodeControlV2")) {
                        option.add("audioEncodeControl");
                    } else if (device.getCloudDevice().hasAbility("AECV3")) {
                        option.add("aecv3");
                    }
                }

                // The request is keyed by channel "0"; the option list is sent even when it is
                // empty because no ability matched.
                HashMap<String, List<String>> paramItems = new HashMap<String, List<String>>();
                paramItems.put(String.valueOf(0), option);
                AbilityStatusInfo abilityInfo = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), null, paramItems, 15000);
                setButtonCallBack.obtainMessage(1, abilityInfo).sendToTarget();
            }
        };
        // doTask runs on the created thread, and its result reaches the view only through the
        // handler message.
        new RxThread().createThread(getMessageFunc);
    }

    public void setAudioEncode(final boolean enable, final Device device) {
        // The dialog shown here is hidden in the handler for every reply code, provided the view
        // still exists.
        mView.get().showProgressDialog(StringRes2.B3, false);
        LCBusinessHandler setButtonCallBack = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                int result = msg.what;
                // Code 1 carries the Boolean from abilityEnableConfig: true shows the requested
                // state in the controls, and false shows a failure toast. Any other code is
                // treated as carrying a BusinessException.
                if (result == 1) {
                    Boolean abilityInfo = (Boolean) msg.obj;
                    if (abilityInfo) {
                        mView.get().setControlsVisible(true, enable);
                    } else {
                        mView.get().showToastInfo(StringRes2.y3, 0);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo(), new int[0]), 0);
                }
            }
        };

        BaseRxOnSubscribe getMessageFunc = new BaseRxOnSubscribe(setButtonCallBack) {
            @Override
            public void doTask() throws BusinessException {
                List<String> option = new ArrayList<String>();
                // Unlike the query, abilities here come only from the cloud device, with no
                // per-channel path for type 19.
                if (device.getCloudDevice().hasAbility("AudioEncodeControl")) {
                    option.add("audioEncodeControl");
                } else if (device.getCloudDevice().hasAbility("AudioEncodeControlV2")) {
                    option.add("audioEncodeControl");
                } else if (device.getCloudDevice().hasAbility("AECV3")) {
                    option.add("aecv3");
                }

                AbilityStatusInfo abilityInfo = new AbilityStatusInfo();
                SparseArray<HashMap<String, String>> channelArray = new SparseArray<HashMap<String, String>>();
                HashMap<String, String> keyValue = new HashMap<String, String>();
                // Each selected option gets the same "on" or "off" value. With no matching
                // ability, the map stays empty but is still sent for channel 0.
                for(String option1 : option) {
                    keyValue.put(option1, enable ? "on" : "off");
                }
                channelArray.put(0, keyValue);
                abilityInfo.setChannelArray(channelArray);
                boolean result = ProviderManager.getSassProvider().abilityEnableConfig(device.getCloudDevice().getSN(), String.valueOf(0), abilityInfo, 30000);
                setButtonCallBack.obtainMessage(1, result).sendToTarget();
            }
        };

        new RxThread().createThread(getMessageFunc);
    }

    @Override
    public String getToken() {
        return dstStart;
    }

    @Override
    public void startPlayback() {
        if (null != device) {
            queryAudioEncodeAbility(device);
        }
    }

    @Override
    public int getCurrentPosition() {
        return cityId;
    }

    @Override
    public void getLocation() {
        List<CityHelper.City> cities = CityHelper.getHelper().getCityList(mView.get().getContextInfo());
        for (CityHelper.City city:cities) {
            // substring(3) drops "GMT", so a phone at +08:00 matches a city whose time zone text
            // contains "+08:00". The first match wins; with no match, cityId, the area index and
            // timeZoneName keep their old values.
            if (city.getTimeZone().contains(currentGmtOffset().substring(3))) {
                cityId = city.getId();
                if (deviceEntity != null) {
                    deviceEntity.setAreaIndex(city.getId());
                }
                String msg = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                mView.get().showAlert(msg);
                timeZoneName = msg;
                break;
            }
        }
    }

    @Override
    public void changeStream(int stream) {
        this.selectedIndex = stream;
    }
}
