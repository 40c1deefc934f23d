/*
 * Drives a device's time-zone and summer-time settings screen: it loads the device's current zone
 * and summer-time window, holds the values the user edits and sends them back to the device. The
 * constructor first loads values from the local DeviceDao. Later values come from
 * queryTimeZoneInfo2 or from the task callbacks, and each pushes a city label and begin/end times
 * to the TimeZoneView. Requests run inside BaseRxOnSubscribe tasks started through RxThread, and
 * their results come back as messages to a main-looper Handler that updates the view.
 * timeZoneLabel, summerTimeVisibility and the saved* times form the baseline that checkChanged
 * compares against to set dirty, which confirmSave then reads.
 */
package app.devicesetup3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cloud.buss.adddevice.SetDeviceTimeZoneTask;
import com.cloud.buss.task.GetDeviceTimeInfoTask;
import com.cloud.buss.task.GetDeviceTimeZoneTask;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.cloud.TimeZoneEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.TimeZone;

import resources6.StringRes2;

import contract.TimeZoneView;

/**
 * Implements all three task listeners, so one presenter receives the results of the set-zone,
 * get-zone and get-time-info tasks.
 */
public class TimeZonePresenter implements SetDeviceTimeZoneTask.OnSetDeviceTimeZoneListener
        ,GetDeviceTimeZoneTask.GetDeviceTimeZoneListener
        ,GetDeviceTimeInfoTask.GetDeviceTimeInfoListener {

    private DeviceEntity device;
    private boolean loaded = false;
    private int timeOffset;
    private String beginTime;
    private String endTime;
    /**
     * Set by checkChanged or setDirty. When it is true, confirmSave asks before saving.
     */
    private boolean dirty = false;
    /**
     * City index that saveTimeZone passes to getCityByIndex. It starts at 0 and changes only
     * through setAreaIndexValue.
     */
    private int areaIndex = 0;
    /**
     * Label in the form "(zone)name" for the matched city, and the baseline for checkChanged.
     * checkChanged calls equalsIgnoreCase on it, so it must be non-null by then.
     */
    private String timeZoneLabel;
    /**
     * Baseline visibility for checkChanged. Its initial 0 equals View.VISIBLE.
     */
    private int summerTimeVisibility;
    private Activity activity;
    private TimeZoneView view;
    /**
     * 1 selects the by-day request with dates such as "03-01 00:00", and 2 selects the by-week
     * request. For any other value saveTimeZone sends nothing.
     */
    private int summerTimeMode = 1;
    /**
     * Last non-null result of queryTimeZoneInfo2. applySummerTime reads its mode and times, so
     * this must be set before applySummerTime runs.
     */
    private SummerTimeInfo summerTimeInfo;

    /**
     * savedBeginTime and savedEndTime are the baseline times for checkChanged. They are updated
     * only when times are loaded and shown, never when the user edits.
     */
    private String savedBeginTime;
    private String savedEndTime;

    /**
     * Starts from the default window "03-01 00:00" to "11-01 00:00" and replaces it with the times
     * stored for this SN when both exist. It then shows the times, matches a city from the phone's
     * zone and records the shown times as the saved baseline.
     */
    public TimeZonePresenter(Activity activity, TimeZoneView view, DeviceEntity entity) {
        this.activity = activity;
        this.view = view;
        this.device = entity;

        beginTime = "03-01 00:00";
        endTime = "11-01 00:00";

        // Both stored times are read from the DeviceDao of the current account for this device's
        // SN. If either is empty, the defaults are kept.
        String beginSumTime = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getBeginSunTimeBySn(entity.getSN());
        String endSumTime = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getEndSunTimeBySn(entity.getSN());

        if (!StringUtils.isNullOrEmpty(beginSumTime)
                && !StringUtils.isNullOrEmpty(endSumTime)) {
            beginTime = beginSumTime;
            endTime = endSumTime;

            // If both stored times contain "-" (for example "03-01 00:00"), day mode 1 is used.
            // Otherwise week mode 2 is used.
            if(beginSumTime.contains("-") && endSumTime.contains("-"))
                summerTimeMode = 1;
            else
                summerTimeMode = 2;
        }

        view.showStartTime(beginTime);
        view.showEndTime(endTime);

        // The first place timeZoneLabel is set, which checkChanged relies on. If no city matches,
        // the label stays null.
        matchCityByOffset();
        savedBeginTime = beginTime;
        savedEndTime = endTime;
    }



        /**
         * Left-pads with zeros up to digitCount: 5 with a digitCount of 2 gives "05". A longer
         * number such as 123 is appended whole.
         */
        private void appendPadded(StringBuilder sb, int digitCount, int number) {
            String numStr = Integer.toString(number);
            int i;
            for (i=0; i<digitCount-numStr.length(); ++i) {
                sb.append("0");
            }
            sb.append(numStr);
        }

        /**
         * Converts milliseconds to whole minutes, then splits them into a sign, hours and minutes.
         * For example, 19800000 gives 330 minutes, which becomes "GMT+05:30" with both flags or
         * "+0530" with neither. Division truncates toward zero, so -30000 gives 0 minutes and the
         * sign '+'.
         */
        private String formatOffset(boolean appendHours, boolean appendMinutes, int offsetMillis) {
            int offsetMinutes = offsetMillis / 60000;
            char sign = '+';
            if (offsetMinutes < 0) {
                sign = '-';
                offsetMinutes = -offsetMinutes;
            }

            StringBuilder gmtSb = new StringBuilder(9);
            if (appendHours)
                gmtSb.append("GMT");
            gmtSb.append(sign);
            appendPadded(gmtSb, 2, offsetMinutes / 60);
            if (appendMinutes)
                gmtSb.append(':');
            appendPadded(gmtSb, 2, offsetMinutes % 60);
            return gmtSb.toString();
        }

        /**
         * Cuts at the last colon, so "03-01 02:00:00" becomes "03-01 02:00". A value without
         * seconds loses its minutes instead: "03-01 02:00" becomes "03-01 02". With no colon, pos
         * stays 0 and the result is "".
         */
        private String trimSeconds(String time) {
            if (TextUtils.isEmpty(time))
                return "";
            String result = time;
            int pos = 0;
            if (time.contains(":")) {
                pos = time.lastIndexOf(":");
            }
            result = result.substring(0, pos);
            //removed the seconds.
            return result;
        }

        /**
         * Joins a four-part dash string into display form: "03-01-02-00" becomes "03-01 02:00".
         * Empty input, or fewer than four parts, gives "".
         */
        private String  toDisplayTimeOrEmpty(String time) {
            String[] strings = null;
            if (!TextUtils.isEmpty(time)) {
                strings = time.split("-");
            }
            if (strings == null || strings.length < 4) {
                return "";
            }
            return strings[0] + "-" + strings[1] + " " + strings[2] + ":" + strings[3];
        }

        /**
         * Same conversion as toDisplayTimeOrEmpty but without guards, so the input must be
         * non-null and have at least four dash-separated parts. Callers check for emptiness first.
         */
        private String toDisplayTime(String time) {
            String[] strings = time.split("-");
            return strings[0]
                    +"-"+strings[1]
                    +" "+strings[2]
                    +":"+strings[3];
        }

        /**
         * Uses the raw offset of the phone's default zone, which excludes daylight saving, giving
         * for example "GMT+08:00".
         */
        private String getGmtOffsetString(){
            TimeZone timeZone = TimeZone.getDefault();
            int offsetInMillis = timeZone.getRawOffset();
            return formatOffset(true, true, offsetInMillis);
        }

        /**
         * substring(3) drops "GMT", so an offset of "+08:00" is searched in each city's zone text.
         * The first city that matches sets the device's area index and timeZoneLabel, and later
         * cities are ignored.
         */
        private void matchCityByOffset(){
            for (CityHelper.City city : CityHelper.getHelper().getCityList(activity)) {
                if(city.getTimeZone().contains(getGmtOffsetString().substring(3))){
                    this.device.setAreaIndex(city.getId());
                    timeZoneLabel = StringUtility.appendStr("(",city.getTimeZone(),")",city.getName());
                    break;
                }
            }
        }

        /**
         * Parses "H:M:S" into seconds: "01:02:03" gives 3723. Without a colon it returns 0. With a
         * colon it needs three numeric fields, or indexing and Integer.valueOf throw.
         */
        private int toSeconds(String time) {
            if (!time.contains(":"))
                return 0;
            String[] ss = time.split(":");
            int hours    = Integer.valueOf(ss[0]);
            int minutes = Integer.valueOf(ss[1]);
            int seconds = Integer.valueOf(ss[2]);
            return hours*3600 + minutes*60 + seconds;
        }
        /**
         * True only when endDay is one more than startDay by the digit comparison below and the
         * gap across midnight is under one hour. If any argument lacks its '-' or ':', the result
         * is false.
         */
        private boolean isAdjacentDay(String startDay, String endDay, String startTime, String endTime){
            boolean result = false;
            if(!startDay.contains("-") || !endDay.contains("-") || !startTime.contains(":") || !endTime.contains(":")){
                return result;
            }
            String regex = "-";
            // A trailing "0" becomes "7" before the dashes are removed, so "8-10" becomes "8-17".
            // After removal, "8-6" and "8-7" compare as 86 and 87, a difference of 1.
            if(endDay.endsWith("0"))
                endDay = endDay.substring(0, endDay.length() - 1) + "7";
            String mStartDay = startDay.replace(regex, "");
            String mEndDay = endDay.replace(regex, "");
            //if the difference value of two days is 1  eg: 7-31 8-1 and the interval of two times less than 1 hour
            if(Integer.valueOf(mEndDay) - Integer.valueOf(mStartDay) == 1){
                // One day is added to the end time. Start 23:30:00 (84600) and end 00:20:00 (1200)
                // give 1200+86400-84600-1 = 2999, and 2999/3600 = 0, so the result is true.
                int interval = toSeconds(endTime)+24*3600 - toSeconds(startTime) - 1;
                return (interval)/(3600)<1;
            }

            return result;
        }

        /**
         * True for a non-null info when the mode is empty or "day" with both sum times set, or
         * "week" with both week times set. The modes "none" and any other mode give false.
         */
        private boolean isValidInfo(SummerTimeInfo info) {
            boolean result = false;
            if (info == null)
                return result;

            if (TextUtils.isEmpty(info.getMode())) {
                if (TextUtils.isEmpty(info.getBeginSumTime())
                        || TextUtils.isEmpty(info.getEndSumTime()))
                    return result;
            } else if (DeviceConstantHelper.SummerTimeMode.day.name().equalsIgnoreCase(info.getMode())) {
                if (TextUtils.isEmpty(info.getBeginSumTime())
                        || TextUtils.isEmpty(info.getEndSumTime()))
                    return result;
            } else if (DeviceConstantHelper.SummerTimeMode.week.name().equalsIgnoreCase(info.getMode())) {
                if (TextUtils.isEmpty(info.getBeginWeekSumTime())
                        || TextUtils.isEmpty(info.getEndWeekSumTime()))
                    return result;

            } else if (DeviceConstantHelper.SummerTimeMode.none.name().equalsIgnoreCase(info.getMode())) {
                return result;
            } else {
                // summer time is off or the mode is unknown
                return result;
            }
            result = true;
            return result;
        }

        /**
         * isOpen comes from isValidInfo. When open, it shows the section, converts
         * summerTimeInfo's times into display form by mode and makes them the saved baseline. When
         * closed, it only hides the section, leaving beginTime, endTime and the baseline
         * unchanged.
         */
        private void applySummerTime(boolean isOpen) {
            if (isOpen) {
                view.setSwitchOpen(true);
                view.setSummerTimeVisibility(View.VISIBLE);
                summerTimeVisibility = View.VISIBLE;
                if (DeviceConstantHelper.SummerTimeMode.day.name().equalsIgnoreCase(summerTimeInfo.getMode())) {
                    // Day-mode times arrive with seconds, which trimSeconds removes.
                    beginTime = trimSeconds(summerTimeInfo.getBeginSumTime());
                    endTime = trimSeconds(summerTimeInfo.getEndSumTime());
                    setTimeMode(1);
                } else if (DeviceConstantHelper.SummerTimeMode.week.name().equalsIgnoreCase(summerTimeInfo.getMode())) {
                    // Week-mode times are converted by changeNumStrToEngStr for display.
                    // saveTimeZone reverses this with changeEngStrToNumStr.
                    beginTime = TimeUtils.changeNumStrToEngStr(summerTimeInfo.getBeginWeekSumTime());
                    endTime = TimeUtils.changeNumStrToEngStr(summerTimeInfo.getEndWeekSumTime());
                    setTimeMode(2);
                }else {
                    // Empty begin or end falls back to the default window. Otherwise the four-part
                    // form goes through toDisplayTimeOrEmpty, for example "03-01-02-00" becomes
                    // "03-01 02:00".
                    if (("").equals(summerTimeInfo.getBeginSumTime()) || ("").equals(summerTimeInfo.getEndSumTime())) {
                        beginTime = "03-01 00:00";
                        endTime = "11-01 00:00";
                    }else{
                        beginTime = toDisplayTimeOrEmpty(summerTimeInfo.getBeginSumTime());
                        endTime = toDisplayTimeOrEmpty(summerTimeInfo.getEndSumTime());
                    }
                    setTimeMode(1);
                }
                view.showStartTime(beginTime);
                view.showEndTime(endTime);
                // The loaded times become the new baseline, so checkChanged does not count them as
                // user edits.
                savedBeginTime = beginTime;
                savedEndTime = endTime;
            } else {
                view.setSwitchOpen(false);
                view.setSummerTimeVisibility(View.GONE);
                summerTimeVisibility = View.GONE;
            }
        }

        public void setTimeRange(SummerTimeInfo s, String begin, String end) {
            s.setBeginSumTime(begin);
            s.setEndSumTime(end);
        }

        public void setTimeMode(int mode) {
            summerTimeMode = mode;
        }

        public void setTimeOffset(int offset) {
            this.timeOffset = offset;
        }

        /**
         * Shows loading, sends the area index, the zone id as a string and the begin/end times
         * through timeZoneConfigByDay, and handles the result on the main looper. On success it
         * shows a toast and calls view.saveSummerTime().
         */
        public void setTimeZoneByDay(final String SN, final String sourceType, final SummerTimeInfo info) {
            LogHelper.d("blue", "setTimeZoneByDay start", null);
            view.showLoading4();
            // The Handler is bound to the main looper, so the toast and view calls in
            // handleMessage run on the UI thread wherever doTask runs.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    LogHelper.d("blue", "setTimeZoneByDay over", null);
                    view.hideLoading3();
                    // what == 1 with a true result is the only success path. A failed request
                    // carries a BusinessException in obj.
                    if (1 == msg.what && Boolean.TRUE.equals(msg.obj)) {
                        view.showToastResId(StringRes2.operate_success);
                        view.saveSummerTime();
                        // Only in the isDolynkPro build is the new area index string also written
                        // to the local DeviceDao record for this SN. setTimeZoneByWeek skips this
                        // step.
                        if (ProviderManager.getAppProvider().isDolynkPro()){
                            String usedID = ProviderManager.getAccountCustomProvider().getUsername(3);
                            DeviceDao.getInstance(activity, usedID).updateDeviceTimeZoneAreaIndexString(SN, info.getAreaIndex());
                        }
                    } else if (msg.obj instanceof BusinessException) {
                        BusinessException exception = (BusinessException)msg.obj;
                        String tip = UniBusinessErrorTip.getErrorTip(exception, activity, new int[0]);
                        view.showToastMessage(tip, Toast.LENGTH_SHORT);
                    } else {
                        view.showToastMessage(activity.getResources().getString(StringRes2.set_time_zone_failed), Toast.LENGTH_SHORT);
                    }
                }
            };
            BaseRxOnSubscribe baseRxOnSubscribeCallFactory = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    LogHelper.d("blue", "setTimeZoneByDay doTask", null);
                    // ""+info.getTimeZone() turns the numeric zone id into the string the provider
                    // call takes.
                    boolean isSuccess = ProviderManager.getSassProvider().timeZoneConfigByDay(sourceType,SN, info.getAreaIndex(), ""+info.getTimeZone(),
                            info.getBeginSumTime(), info.getEndSumTime(), 15000);
                    LogHelper.d("blue", "setTimeZoneByDay doTask1", null);
                    Handler handler = this.getHander();
                    // When getHander() returns null, the result is only logged and handleMessage
                    // does not run for this request.
                    if (handler != null) {
                        handler.obtainMessage(1, isSuccess).sendToTarget();
                    }else
                        LogHelper.d("blue", "setTimeZoneByDay handler = null", null);
                }
            };

            RxThread rxThread = new RxThread();
            rxThread.createThread(baseRxOnSubscribeCallFactory);
        }

        /**
         * Same flow as setTimeZoneByDay but through timeZoneConfigByWeek. Here info's begin/end
         * hold the numeric strings from changeEngStrToNumStr, and success does not touch
         * DeviceDao.
         */
        public void setTimeZoneByWeek(final String SN, final String sourceType,final  SummerTimeInfo info) {
            LogHelper.d("blue", "setTimeZoneByWeek start", null);
            view.showLoading4();
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    LogHelper.d("blue", "setTimeZoneByWeek over", null);
                    view.hideLoading3();
                    if (1 == msg.what && Boolean.TRUE.equals(msg.obj)) {
                        view.showToastResId(StringRes2.operate_success);
                        view.saveSummerTime();
                    } else if (msg.obj instanceof BusinessException) {
                        BusinessException exception = (BusinessException)msg.obj;
                        String tip = UniBusinessErrorTip.getErrorTip(exception, activity, new int[0]);
                        view.showToastMessage(tip, Toast.LENGTH_SHORT);
                    } else {
                        view.showToastMessage(activity.getResources().getString(StringRes2.set_time_zone_failed), Toast.LENGTH_SHORT);
                    }
                }
            };
            BaseRxOnSubscribe baseRxOnSubscribeCallFactory = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    LogHelper.d("blue", "setTimeZoneByWeek doTask", null);
                    boolean isSuccess = ProviderManager.getSassProvider().timeZoneConfigByWeek(sourceType,SN, info.getAreaIndex(), ""+info.getTimeZone(),
                            info.getBeginSumTime(), info.getEndSumTime(), 15000);
                    LogHelper.d("blue", "setTimeZoneByWeek doTask1", null);
                    Handler handler = this.getHander();
                    if (handler != null) {
                        handler.obtainMessage(1, isSuccess).sendToTarget();
                    }else
                        LogHelper.d("blue", "setTimeZoneByWeek handler null", null);

                }
            };

            RxThread rxThread = new RxThread();
            rxThread.createThread(baseRxOnSubscribeCallFactory);
        }


        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }


    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Result of GetDeviceTimeInfoTask, where only code 20000 counts as success. The zone comes
     * from the city list by numeric area index, or in the isDolynkPro build from getTimeZoneByCode
     * using the area index string. When the device reports both summer times, the section opens
     * and those times become the shown and saved values.
     */
    @Override
    public void onGetDeviceTimeInfoResult(int i, DeviceEntity deviceEntity) {
        view.hideLoading3();
        if (i == 20000) {
            if (!ProviderManager.getAppProvider().isDolynkPro()) {
                boolean cityFound = false;
                for (CityHelper.City city : CityHelper.getHelper().getCityList(activity)) {
                    if (city.getId() == deviceEntity.getAreaIndex()) {
                        this.device.setAreaIndex(city.getId());
                        // This local timeZoneLabel hides the field, so checkChanged's baseline
                        // label is not changed here.
                        String timeZoneLabel = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                        view.showTimeZone(timeZoneLabel);
                        cityFound = true;
                        break;
                    }
                }
                // No city has this area index, so the method stops with the times, switch and
                // baseline unchanged.
                if (!cityFound) {
                    return;
                }
                //no sunmmer time info
                if(TextUtils.isEmpty(deviceEntity.getBeginSunTime())
                        || TextUtils.isEmpty(deviceEntity.getEndSumTime())){
                    // Without both summer times, the switch and the shown times stay as they were.
                    return;
                }

                beginTime = toDisplayTime(deviceEntity.getBeginSunTime());
                endTime = toDisplayTime(deviceEntity.getEndSumTime());

                view.setSwitchOpen(true);
                view.setSummerTimeVisibility(View.VISIBLE);
                summerTimeVisibility = View.VISIBLE;
            } else {
                // The Pro path skips the city-list check and builds the label as "(code)name" from
                // the returned TimeZoneEntity.
                TimeZoneEntity timezone = ProviderManager.getSassProvider().getTimeZoneByCode(deviceEntity.getAreaIndexString());
                this.device.setAreaIndex(timezone.getId());
                String timeZoneLabel = StringUtility.appendStr("(", timezone.getCode(), ")", timezone.getName());
                view.showTimeZone(timeZoneLabel);
                //no sunmmer time info
                if(TextUtils.isEmpty(deviceEntity.getBeginSunTime())
                        || TextUtils.isEmpty(deviceEntity.getEndSumTime())){
                    return;
                }

                beginTime = toDisplayTime(deviceEntity.getBeginSunTime());
                endTime = toDisplayTime(deviceEntity.getEndSumTime());

                view.setSwitchOpen(true);
                view.setSummerTimeVisibility(View.VISIBLE);
            }

            view.showStartTime(beginTime);
            view.showEndTime(endTime);
            // Set after both branches, so the Pro branch, which does not set it itself, also
            // records VISIBLE as the baseline.
            summerTimeVisibility = View.VISIBLE;
            savedBeginTime = beginTime;
            savedEndTime = endTime;

        }else{
            view.showToastMessage(activity.getString(StringRes2.get_info_failed), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same handling as onGetDeviceTimeInfoResult, with three differences: savedBeginTime and
     * savedEndTime are not updated, the Pro branch leaves summerTimeVisibility as it was, and
     * checkChanged keeps comparing against the earlier baseline.
     */
    @Override
    public void onGetDeviceTimeZoneResult(int i, DeviceEntity deviceEntity) {
        view.hideLoading3();
        if (i == 20000) {
            if (!ProviderManager.getAppProvider().isDolynkPro()) {
                boolean cityFound = false;
                for (CityHelper.City city : CityHelper.getHelper().getCityList(activity)) {
                    if (city.getId() == deviceEntity.getAreaIndex()) {
                        this.device.setAreaIndex(city.getId());
                        String timeZoneLabel = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                        view.showTimeZone(timeZoneLabel);
                        cityFound = true;
                        break;
                    }
                }
                if (!cityFound) {
                    return;
                }
                //no sunmmer time info
                if(TextUtils.isEmpty(deviceEntity.getBeginSunTime())
                        || TextUtils.isEmpty(deviceEntity.getEndSumTime())){
                    return;
                }

                beginTime = toDisplayTime(deviceEntity.getBeginSunTime());
                endTime = toDisplayTime(deviceEntity.getEndSumTime());

                view.setSwitchOpen(true);
                view.setSummerTimeVisibility(View.VISIBLE);
                summerTimeVisibility = View.VISIBLE;
            } else {
                TimeZoneEntity timezone = ProviderManager.getSassProvider().getTimeZoneByCode(deviceEntity.getAreaIndexString());
                this.device.setAreaIndex(timezone.getId());
                String timeZoneLabel = StringUtility.appendStr("(", timezone.getCode(), ")", timezone.getName());
                view.showTimeZone(timeZoneLabel);
                //no sunmmer time info
                if(TextUtils.isEmpty(deviceEntity.getBeginSunTime())
                        || TextUtils.isEmpty(deviceEntity.getEndSumTime())){
                    return;
                }

                beginTime = toDisplayTime(deviceEntity.getBeginSunTime());
                endTime = toDisplayTime(deviceEntity.getEndSumTime());

                view.setSwitchOpen(true);
                view.setSummerTimeVisibility(View.VISIBLE);
            }

            view.showStartTime(beginTime);
            view.showEndTime(endTime);
        }else{
            view.showToastMessage(activity.getString(StringRes2.get_info_failed), Toast.LENGTH_SHORT);
        }
    }
    /**
     * Only code 20000 counts as success, and it calls view.saveSummerTime() without a toast. Any
     * other code shows the set-failed toast.
     */
    @Override
    public void onSetDeviceTimeZoneResult(int i) {
        view.hideLoading3();
        if (i == 20000) {
            view.saveSummerTime();
        }else{
            view.showToastMessage(activity.getResources().getString(StringRes2.set_time_zone_failed), Toast.LENGTH_SHORT);
        }
    }

    /**
     * sass用
     */
    public void queryTimeZoneInfo2(final String SN, final String sourceType) {
        // Fetches the summer-time info for the SN in a task and applies it on the main thread. It
        // resolves the area index, shows the city label, then opens or closes the section through
        // isValidInfo and applySummerTime. A null result changes nothing, and a message with any
        // what other than 1 shows the load error.
        LogHelper.d("blue", "getTimeZoneInfo start", null);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                LogHelper.d("blue", "getTimeZoneInfo over", null);
                if (1 == msg.what) {
                    SummerTimeInfo s = (SummerTimeInfo)msg.obj;
                    int  index =0;
                    if (s != null) {
                        summerTimeInfo = s;
                        // With no area index, one is looked up from the numeric time zone. A
                        // result of -1 means no match, so the index stays empty and no label is
                        // shown.
                        if (TextUtils.isEmpty(s.getAreaIndex())) {
                            int timeZone = s.getTimeZone();
                            int i = CityHelper.getHelper().getAreaIndexByTimezone(activity, timeZone);
                            if (i != -1) {
                                s.setAreaIndex(String.valueOf(i));
                            }
                        }

                        if (!TextUtils.isEmpty(s.getAreaIndex())) {
                            try {

                                index = Integer.parseInt(s.getAreaIndex());
                            } catch (Exception e) {
                                e.printStackTrace();
                                index = 0;
                            }

                            // Unparsable indexes have already become 0, and any index above 100
                            // also becomes 0: "105" gives 0, so the city at index 0 is used.
                            if (index > 100) {
                                index = 0;
                            }
                            // Stores the index that saveTimeZone later uses to pick the city.
                            setAreaIndexValue(index);
                            device.setAreaIndex(index);

                            CityHelper.City city = CityHelper.getHelper().getCityByIndex(activity, index);
                            String timeZoneLabel = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                            // Kept in the field so it becomes checkChanged's baseline label.
                            TimeZonePresenter.this.timeZoneLabel = timeZoneLabel;
                            view.showTimeZone(timeZoneLabel);
                        }

                        // The section opens only when isValidInfo accepts the mode and its times.
                        // Otherwise it is hidden.
                        boolean isOpen = isValidInfo(s);
                        applySummerTime(isOpen);
                    }
                } else {
                    view.showLoadError();
                    view.showToastMessage(activity.getString(StringRes2.get_info_failed), Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribeCallFactory = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                LogHelper.d("blue", "getTimeZoneInfo doTask1", null);
                SummerTimeInfo info = ProviderManager.getSassProvider().queryTimeZoneInfo(SN, sourceType, 15000);
                LogHelper.d("blue", "getTimeZoneInfo doTask2", null);
                Handler handler = this.getHander();
                if (handler != null) {
                    LogHelper.d("blue", "getTimeZoneInfo doTask3", null);
                    handler.obtainMessage(1, info).sendToTarget();
                }else
                    LogHelper.d("blue", "getTimeZoneInfo doTask3 handler = null", null);
            }
        };

        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribeCallFactory);
    }

    /**
     * Returns true when a "day time" pair is within one hour, either on the same day or on
     * adjacent days per isAdjacentDay. Both inputs need a space between day and time, or the
     * result is false. Times go through toSeconds, so with a colon they need H:M:S.
     */
    public boolean isOverlapping(String timeStart, String timeEnd) {
        if(!timeStart.contains(" ") || !timeEnd.contains(" ")) {
            return false;
        }
        String[] time1 = timeStart.split(" ");
        String[] time2 = timeEnd.split(" ");
        String startDay = time1[0];
        String startTime = time1[1];
        String endDay = time2[0];
        String endTime = time2[1];
        if (startDay.equals(endDay)) {
            // For example, 10:00:00 (36000) to 11:00:00 (39600) gives 3599/3600 = 0, so it
            // overlaps, while an end of 11:00:01 gives 1, so it does not. An end before the start
            // gives a quotient of 0 or below, which also counts as overlapping.
            int result = toSeconds(endTime) - toSeconds(startTime) - 1;
            boolean isOverlapping = (result)/(3600)<1;
            return isOverlapping;
        }

        //判断是否为相邻两天的情况 eg: 8-6 00:30 8-7 00:29
        if(isAdjacentDay(startDay, endDay, startTime, endTime)) {
            return true;
        }
        return false;
    }

    /**
     * Sets dirty when the label, the visibility or either time differs from the baseline in
     * timeZoneLabel, summerTimeVisibility and the saved* fields. Strings are compared ignoring
     * case, and this.timeZoneLabel must be non-null.
     */
    public void checkChanged(String timeZoneLabel, int summerTimeVisibility,
                             String beginTime, String endTime) {
        this.dirty = !this.timeZoneLabel.equalsIgnoreCase(timeZoneLabel)
                || (summerTimeVisibility != this.summerTimeVisibility
                || !savedBeginTime.equalsIgnoreCase(beginTime)
                || !savedEndTime.equalsIgnoreCase(endTime));
    }

    /**
     * When dirty, asks in a non-cancelable dialog: confirm calls view.saveSummerTime() and cancel
     * only dismisses. When not dirty, it calls view.saveSummerTime() at once.
     */
    public void confirmSave() {
        if (dirty) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(StringRes2.unsaved_changes_tip);
            builder.setPositiveButton(StringRes2.confirm,
                            new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog alertDialog, int which) {
                                    view.saveSummerTime();
                                }
                            })
                    .setNegativeButton(StringRes2.cancel,
                            new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog alertDialog, int which) {
                                    alertDialog.dismiss();
                                }
                            }).show();
        } else {
            view.saveSummerTime();
        }
    }

    /**
     * Builds the request from areaIndex, summerTimeMode and beginTime/endTime, checks the window,
     * then sends by day for mode 1 or by week for mode 2. Any other mode sends nothing. With the
     * switch off, empty begin and end are sent for the current mode.
     */
    public void saveTimeZone() {
        SummerTimeInfo summerTimeInfo = new SummerTimeInfo();
        CityHelper.City city = CityHelper.getHelper().getCityByIndex(activity, this.areaIndex);
        // Drops the first three characters and all spaces of the city's zone text, so "GMT+08:00"
        // gives "+08:00". The first zone whose name contains that text supplies the zone id.
        String timeZone = city.getTimeZone().substring(3).replace(" ", "");
        for (CityHelper.Zone zone : CityHelper.getHelper().getZoneList(activity)) {
            String name = zone.getName();
            // If no zone name matches, the request's time zone and area index are never set.
            if (name.contains(timeZone)) {
                summerTimeInfo.setTimeZone(zone.getId());
                summerTimeInfo.setAreaIndex(""+this.areaIndex);
                break;
            }
        }
        String begin = getBeginTime();
        String end = getEndTime();
        if (summerTimeMode == 1) {
            if (view.isSwitchOpen()) {
                // Display times such as "03-01 02:00" are sent as "03-01 02:00:00". The interval
                // check below uses the values without seconds.
                setTimeRange(summerTimeInfo, begin+":00", end+":00");
                long beginDate = TimeUtils.changeDateToUnix(begin);
                long endDate = TimeUtils.changeDateToUnix(end);

                // If the two times are at most 60*60*1000 apart in either order, a toast is shown
                // and no request is sent.
                if (Math.abs(endDate - beginDate) <= 60*60*1000) {
                    view.showToastMessage(activity.getResources().getString(StringRes2.time_interval_too_short), Toast.LENGTH_SHORT);
                    return;
                }
                setTimeZoneByDay(device.getSN(), device.getSourceType(), summerTimeInfo);
            } else {
                setTimeRange(summerTimeInfo, "","");
                setTimeZoneByDay(device.getSN(), device.getSourceType(), summerTimeInfo);
            }
        } else if (summerTimeMode == 2){
            if (view.isSwitchOpen()) {
                // Week mode converts the display strings to numeric form before both the overlap
                // check and the request.
                begin = TimeUtils.changeEngStrToNumStr(begin);
                end = TimeUtils.changeEngStrToNumStr(end);
                setTimeRange(summerTimeInfo, begin, end);
                if (isOverlapping(summerTimeInfo.getBeginSumTime(), summerTimeInfo.getEndSumTime())) {
                    view.showToastMessage(activity.getResources().getString(StringRes2.time_interval_too_short), Toast.LENGTH_SHORT);
                    return;
                }
                setTimeZoneByWeek(device.getSN(), device.getSourceType(), summerTimeInfo);
            } else {
                setTimeRange(summerTimeInfo, "","");
                setTimeZoneByWeek(device.getSN(), device.getSourceType(), summerTimeInfo);
            }
        }
    }

    /**
     * saveTimeZone reads these values through getBeginTime and getEndTime.
     */
    public void setDisplayTimes(String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    /**
     * Only the presenter's own index changes here. queryTimeZoneInfo2 calls this after mapping bad
     * or above-100 values to 0.
     */
    public void setAreaIndexValue(int index) {
        this.areaIndex = index;
    }


}
