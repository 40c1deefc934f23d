/*
 * Backs a daylight-saving time screen. dispatchIntentData takes the device from the intent and
 * restores the start time, end time, on/off state and date-or-week mode from the cached
 * preferences map. It resets both times to "03-01 00:00" and "11-01 00:00" when the cached state
 * was off, or was week mode on a device without the WeekSummerTime ability. It then picks the city
 * matching the phone's offset from GMT. The view fills in values through login (times),
 * setDeviceIndex (mode) and select (area). logout sends them to
 * DeviceAddManager.setSummerTimeConfig and writes the same keys back to the cache that
 * dispatchIntentData reads.
 */
package app.devicesetup;

import app.contract.DeviceLoginPresenter;
import app.contract.LoginView;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.DssConfigPreferencesUtils;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StringUtility;
import com.mm.android.deviceaddbase.helper.CityHelper;

import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class SummerTimePresenter<V extends LoginView, D extends DeviceAddManager> extends BasePresenter<V> implements DeviceLoginPresenter {

    /**
     * Created in the constructor as a plain DeviceAddManager cast to D; its only use is the
     * setSummerTimeConfig call in logout.
     */
    private D summerTimeModel;

    private Context context;
    private String startTime;
    private String endTime;
    private int areaIndex = 0;
    private DeviceEntity device;
    private int summerTimeType = 1; //1: date 2:week

    public SummerTimePresenter(V view, Context context) {
        super(view);
        this.context = context;
        summerTimeModel = (D) new DeviceAddManager();

    }

    /**
     * Returns the start time string, set either by login or by the cache restore in
     * dispatchIntentData.
     */
    @Override
    public String getDeviceId() {
        return startTime;
    }

    /**
     * Returns the end time string, filled in the same way as the start time.
     */
    @Override
    public String getAddress() {
        return endTime;
    }

    /**
     * Stores the summer-time mode; only 2 is treated as week mode when the value is cached.
     */
    @Override
    public void setDeviceIndex(int deviceIndex) {
        summerTimeType = deviceIndex;
    }

    @Override
    public void select(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    @Override
    public void login(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;

    }

    @Override
    public void logout() {
        // The Handler is built with no Looper argument, so it is bound to the thread that calls
        // logout. what 1 means the request succeeded, what 99 means the range was too short, and
        // any other what gives a generic failure toast.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if (1 == msg.what) {
                    // Success is shown only for device types 5 and 15; other types get
                    // showLoginFailed even when the call succeeded. The device must already have
                    // been set by dispatchIntentData.
                    if (device.getDeviceType() == 5 || device.getDeviceType() == 15) {
                        mView.get().showLoginSuccess();
                    } else {
                        mView.get().showLoginFailed();
                    }

                } else if (99 == msg.what) {
                    mView.get().showToastInfo(ResourceIds.timeRangeTooShort);
                } else {
                    mView.get().showToastInfo(ResourceIds.setFailed, Toast.LENGTH_SHORT);
                }
            }
        };

        mView.get().showProgressDialog(ResourceIds.loading, false);
        // The switch state is read from the view at send time and passed with the serial number of
        // the current device.
        summerTimeModel.setSummerTimeConfig(handler, startTime, endTime, areaIndex, summerTimeType, this.device.getSN(), mView.get().isChecked());
        
        // 保存到缓存中
        HashMap<String, String> deviceConfig = new HashMap<>();
        // The cache is written as soon as the request is started, before the handler reports a
        // result.
        deviceConfig.put("isOpen", mView.get().isChecked() ? "true" : "false");
        deviceConfig.put("startTime", this.startTime);
        deviceConfig.put("endTime", this.endTime);
        // Any mode other than 2 is stored as "1".
        deviceConfig.put("summerTimeType", summerTimeType == 2 ? "2" : "1");

        DssConfigPreferencesUtils.getInstance(context).setDefaultTimeZone(context, deviceConfig);
        
    }

    @Override
    public DeviceEntity getDevice() {
        return this.device;
    }


    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (null != intent) {
            device = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
        // 设备配置信息
        startTime = DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("startTime");
        endTime = DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("endTime");
        // The switch is enabled only when the cached value is exactly "true"; a missing value
        // counts as off.
        mView.get().setEnabled("true".equals(DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("isOpen")));

        // 上次为按周类型，但当前设备无按周能力，需要重置开始结束时间
        if (device != null && !device.hasAbility("WeekSummerTime") && "2".equals(DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("summerTimeType"))) {
            LogHelper.d("blue", "last is week way, this no week ability", null);
            startTime = "03-01 00:00";
            endTime = "11-01 00:00";
        }
        // 上次为关闭状态，需要重置开始结束时间
        if ("false".equals(DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("isOpen"))) {
            LogHelper.d("blue", "last is closed", null);
            startTime = "03-01 00:00";
            endTime = "11-01 00:00";
        }
        // 缓存中的夏令时类型
        summerTimeType = "2".equals(DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context).get("summerTimeType"))
                && (device == null || device.hasAbility("WeekSummerTime")) ? 2 : 1;
        mView.get().showHint(startTime);
        mView.get().showError(endTime);
        // 根据当前时区选择城市
        selectCityByTimeZone();
        // These are the same two device types that receive showLoginSuccess in logout.
        if (device != null && (device.getDeviceType() == 5 || device.getDeviceType() == 15)) {
            mView.get().showUsername(context.getString(ResourceIds.deviceTypeTip));
        }

    }

    /**
     * Walks the city list in order and stops at the first city whose time zone string contains the
     * phone's offset without its "GMT" prefix, for example "+08:00". If no city matches, areaIndex
     * keeps its previous value and no message is shown.
     */
    private void selectCityByTimeZone() {
        List<CityHelper.City> list = CityHelper.getHelper().getCityList(context);
        for (CityHelper.City city : list) {
            if (city.getTimeZone().contains(getTimeZoneOffset().substring(3))) {
                //set device location
                if (null != device) {
                    device.setAreaIndex(city.getId());
                }
                areaIndex = city.getId();
                String msg = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                mView.get().showMessage(msg);
                break;
            }
        }
    }

    /**
     * getRawOffset excludes any daylight saving currently in effect, so the offset stays the same
     * all year.
     */
    private String getTimeZoneOffset() {
        int zoneOffset = TimeZone.getDefault().getRawOffset();
        return formatOffset(true, true, zoneOffset);
    }


    /**
     * Converts milliseconds to whole minutes, then to sign, hours and minutes. For example,
     * 19800000 ms gives 330 minutes and "GMT+05:30", and -18000000 ms gives "GMT-05:00".
     * isNegativeHm only controls the colon.
     */
    private String formatOffset(boolean hasGmt, boolean isNegativeHm, int offset) {
        int off = offset / 1000 / 60;

        char sign = '+';
        if (off < 0) {
            sign = '-';
            off = -off;
        }

        StringBuilder buf = new StringBuilder(9);
        if (hasGmt) {
            buf.append("GMT");
        }
        buf.append(sign);

        appendNumber(buf, 2, off / 60);
        if (isNegativeHm) {
            buf.append(':');
        }
        appendNumber(buf, 2, off % 60);
        return buf.toString();
    }

    /**
     * Left-pads value with zeros up to count digits; a wider value is appended in full.
     */
    private void appendNumber(StringBuilder buf, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            buf.append("0");
        }
        buf.append(string);
    }


}
