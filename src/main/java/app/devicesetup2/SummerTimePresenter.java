/*
 * Edits a device's summer-time (daylight saving) period and sends it through the repository.
 * dispatchIntentData loads the device entity and the last saved settings from preferences. It
 * falls back to 03-01 00:00 through 11-01 00:00 when the last setting was closed, or was
 * week-based on a device without the WeekSummerTime ability, and it preselects a city matching the
 * phone's raw offset. The BindingPresenter methods serve as accessors for start time, end time,
 * type (1 date, 2 week) and area index. unbindDevice sends the configuration and saves it as the
 * new default.
 */
package app.devicesetup2;

import app.mvp.BindingPresenter;
import app.mvp.InputView;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.DssConfigPreferencesUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StringUtility;
import com.mm.android.deviceaddbase.helper.CityHelper;

import java.util.HashMap;
import java.util.TimeZone;

public class SummerTimePresenter <T extends InputView,M extends DeviceRepository> extends BasePresenter<T> implements  BindingPresenter{
 private int  areaIndex = 0;
 private String startTime;
 private String endTime;
 private DeviceEntity deviceEntity;
 private int summerTimeType = 1; // 1 date 2 week
 private M model;
 private Context context;
    public SummerTimePresenter(T view, Context context) {
        super(view);
        this.context=context;
        model=(M)new DeviceRepository();
    }

    /**
     * Left-pads the decimal form of d with zeros to n digits, so padNumber(sb, 2, 5) appends "05".
     * Longer numbers are not cut.
     */
    private void padNumber(StringBuilder sb, int n, int d) {
        String s = Integer.toString(d);
        for(int i=0;i<n-s.length();i++) {
            sb.append("0");
        }
        sb.append(s);
    }

    /**
     * Converts milliseconds to a signed hours-and-minutes string. For example, -18000000 ms gives
     * -300 minutes, so '-' with 5 h 0 min, which formats as "GMT-05:00" with the prefix and
     * separator. Leftover seconds are dropped by integer division.
     */
    private String formatGmtOffset(boolean prefix,
                                   boolean sep,
                                   int offset) {
        char sign;
        int diffMinutes = offset / (60 * 1000);
        if (diffMinutes < 0) {
            sign = '-';
            diffMinutes = -diffMinutes;
        } else {
            sign = '+';
        }
        int minutes = diffMinutes % 60;
        int hours = diffMinutes / 60;
        StringBuilder buf = new StringBuilder(9);
        if (prefix) {
            buf.append("GMT");
        }
        buf.append(sign);
        padNumber(buf, 2, hours);
        if (sep) {
            buf.append(':');
        }
        padNumber(buf, 2, minutes);
        return buf.toString();
    }


    /**
     * Uses the raw offset, so the phone's own summer-time shift is not included.
     */
    private String getOffsetStr(){
        TimeZone timeZone = TimeZone.getDefault();
        String name=formatGmtOffset(true,true,timeZone.getRawOffset());
        return name;
    }

    /**
     * Picks the first city whose time-zone text contains the offset without "GMT", such as
     * "+08:00". With no match, areaIndex keeps its previous value and no title is shown.
     */
    private void  selectTimeZone(){
            for (CityHelper.City city : CityHelper.getHelper().getCityList(context)) {
                if(city.getTimeZone().contains(getOffsetStr().substring(3))){
                    if (deviceEntity != null) {
                        deviceEntity.setAreaIndex(city.getId());
                    }
                    areaIndex = city.getId();
                    String timeZone = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                    mView.get().showInputTitle(timeZone);
                    break;
                }
            }
    }


    @Override
    public String getBindingCode() {
        return startTime;
    }

    @Override
    public void setBindingState(int state) {
        summerTimeType = state;
    }

    @Override
    public void bindDevice(String storePath, String tmStr) {
        startTime = storePath;
        endTime = tmStr;
    }

    @Override
    public void unbindDevice() {
        // Created with no looper argument, so it binds to the calling thread's looper. what 1 is
        // success, 99 means refused, and anything else means failed.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if(1 == msg.what) {
                // On success, device types 5 and 15 clear the input while the others show the
                // input-error state.
                if (deviceEntity.getDeviceType() == 5 ||deviceEntity.getDeviceType() == 15) {
                    mView.get().clearInput();
                } else {
                    mView.get().showInputError();
                }
            } else if(99 == msg.what) {
                mView.get().showToastInfo(StringResourceIds.setSummerTimeRefusedTip);
            } else {
                mView.get().showToastInfo(StringResourceIds.setSummerTimeFailedTip, 0);
            }
            }
        };
        mView.get().showProgressDialog(StringResourceIds.commonLoading, false);
        model.setSummerTimeConfig(handler,startTime, endTime, areaIndex, summerTimeType,deviceEntity.getSN(),mView.get().isInputValid());
        // Preferences are saved as soon as the request is issued, before its result arrives.
        HashMap<String, String> map = new HashMap();
        map.put("isOpen", mView.get().isInputValid() ? "true" : "false");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // Any type other than 2 is stored as "1".
        map.put("summerTimeType", summerTimeType == 2 ? "2" : "1");
        DssConfigPreferencesUtils.getInstance(context).setDefaultTimeZone(context, map);
    }

    @Override
    public DeviceEntity getDevice() {
        return deviceEntity;
    }

    @Override
    public void setBindingProgress(int code) {
        areaIndex = code;
    }

    @Override
    public String getBindingName() {
        return endTime;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            deviceEntity = (DeviceEntity)intent.getSerializableExtra("deviceEntity");
        }
        // Each read fetches the preference map again.
        startTime = DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("startTime");
        endTime = DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("endTime");
        mView.get().setInputEnabled("true".equals(DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("isOpen")));
        if (deviceEntity != null && !deviceEntity.hasAbility("WeekSummerTime") && "2".equals(DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("summerTimeType"))) {
            LogHelper.d("blue", "last is week way, this no week ability", null);
            startTime = "03-01 00:00";
            endTime = "11-01 00:00";
        }

        if ("false".equals(DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("isOpen"))) {
            LogHelper.d("blue", "last is closed", null);
            startTime = "03-01 00:00";
            endTime = "11-01 00:00";
        }

        // Anything other than "2", including a missing value, becomes date type 1, as does a week
        // setting on a device without the WeekSummerTime ability.
        summerTimeType = ("2".equals(DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("summerTimeType"))
                && (deviceEntity == null || deviceEntity.hasAbility("WeekSummerTime"))) ? 2 :1;
        mView.get().validateInput(startTime);
        mView.get().showInputHint(endTime);
        selectTimeZone();
        // Device types 5 and 15 also get an extra tip text.
        if (deviceEntity != null && (deviceEntity.getDeviceType() == 5 || deviceEntity.getDeviceType() == 15)) {
            mView.get().setInputText(context.getString(StringResourceIds.summerTimeDeviceTypeTip));
        }
    }
}
