/*
 * Fetches door-access open records on background threads and posts them to a caller's Handler as a
 * Bundle of AccessRecord items under "openRecords". Each fetch method wraps the provider call in a
 * BaseRxOnSubscribe run by a new RxThread, converts the returned card record messages with
 * convertRecords, and sends message code 1. convertRecords turns each message's creation time into
 * a day/month label and a time of day and marks which rows should show a date header. Config
 * loading and reboot do nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.devicecontrol.DeviceControlService;
import app.device5.AccessRecord;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessCardRecordMessage;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OpenRecordModel implements DeviceControlService {

    Context context;
    String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    SimpleDateFormat dateFormat;

    public OpenRecordModel() {
        context = ProviderManager.getAppProvider().getAppContext();
        dateFormat = new SimpleDateFormat(DATE_PATTERN);
    }

    /**
     * Reparses a "yyyy-MM-dd HH:mm:ss" string and reformats it as "dd/MMM HH:mm:ss" with US month
     * names, so the day comes first, then a three-letter English month, then the time. On any
     * parse failure it returns an empty string, not null.
     */
    private String formatRecordTime(String sdate) {
        String recTime = "";
        String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        try {
            java.util.Date date = format.parse(sdate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());

            String DATE_PATTERN_TEMP = "dd/MMM HH:mm:ss";
            format = new SimpleDateFormat(DATE_PATTERN_TEMP, Locale.US);
            recTime = format.format(calendar.getTime());
            return recTime;
        } catch (Exception e) {
            return recTime;
        }

    }

    /**
     * Builds one AccessRecord per message, in list order; a null list gives an empty result and a
     * log line.
     */
    private ArrayList<AccessRecord> convertRecords(List<DoorAccessCardRecordMessage> messages) {
        ArrayList<AccessRecord> records = new ArrayList<>();
        if (null != messages) {
            for (int i = 0; i < messages.size(); i++) {
                AccessRecord record = new AccessRecord(0);
                DoorAccessCardRecordMessage message = messages.get(i);
                // createTime is in seconds; multiplying by 1000L gives milliseconds and the long
                // literal makes the product a long.
                long sec = message.getCreateTime() * 1000L;
                // Formats in the default locale first; formatRecordTime then reparses it with the
                // US locale into the display pattern.
                String time = new SimpleDateFormat(DATE_PATTERN).format(sec);
                time = formatRecordTime(time);
                record.recordTime = time;
                if (time != null) {
                    // A well-formed label splits into exactly two parts, date and time; an empty
                    // label from a failed parse splits into one part, leaving date, timeOfDay and
                    // showDate unset.
                    String recTime[] = time.split(" ");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM", Locale.US);
                    Date currentTime = new Date();
                    // Today's label in the same day/month pattern, so it can be compared with the
                    // record's date part as text.
                    String todayTime = simpleDateFormat.format(currentTime);
                    if (recTime != null && recTime.length == 2) {
                        // 如果之前的时间没有表示过
                        record.timeOfDay = recTime[1];
                        record.date = recTime[0];
                        // The first record shows a date header unless it is from today; each later
                        // record shows one only when it is not from today and its date differs
                        // from the previous record's. For example, when today's rows are followed
                        // by two rows from another day, only the first of those two gets showDate.
                        if ((i == 0) ? (todayTime == null || !todayTime.equals(recTime[0]))
                                : (todayTime == null || !todayTime.equals(recTime[0]))
                                && !(recTime[0].equals(records.get(i - 1).date))) {
                            record.showDate = true;
                        } else {
                            record.showDate = false;
                        }
                    }
                }

                // Status 1 marks a successful opening; any other status counts as a failure.
                record.isSuccess = message.getStatus() == 1;
                record.cardName = message.getCardName();
                record.userId = message.getUserId();
                record.method = message.getMethod();
                record.errorCode = message.getErrorCode();
                records.add(record);
            }
        } else {
            LogUtil.d("AccessControlModel", "FindNextRecord Failed!");
        }
        return records;
    }

    @Override
    public void loadDeviceConfig(Device device, Handler handler) {

    }

    @Override
    public void controlChannel(final Device device, final Handler handler, final int channelID, final int type) {
        BaseRxOnSubscribe readyState = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask()
                    throws BusinessException {
                // Passes the device name, password and cloud serial to the provider and forwards
                // type unchanged. The bundle sent back has no "findHandle" entry, so a reader
                // using getLong gets 0.
                ArrayList<DoorAccessCardRecordMessage> messages = com.mm.android.unifiedapimodule.ProviderManager.getSassProvider().getDoorCardRecords(device.getDeviceName(), device.getPassWord(), device.getCloudDevice().getSN(), null, type, 15000);
                ArrayList<AccessRecord> records = convertRecords(messages);
                Message message = Message.obtain();
                message.what = 1;
                Bundle b = new Bundle();
                b.putParcelableArrayList("openRecords", records);
                message.setData(b);
                handler.sendMessage(message);
            }
        };
        new RxThread()
                .createThread(readyState);
    }

    @Override
    public void rebootDevice(Device device, Handler handler) {

    }

    @Override
    public void searchRecordFiles(final Device device, final Handler handler, final long findHandle, final int mEXBeginYear,
                                  final int mEXBeginMonth, final int mEXBeginDay, final int mEXEndYear, final int mEXEndMonth, final int mEXEndDay, final int type, final int handle) {
        BaseRxOnSubscribe readyState = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask()
                    throws BusinessException {
                // A handle of -1 means no page is to be fetched; message 10002 tells the handler
                // there is nothing more to show.
                if (handle == -1) {
                    handler.obtainMessage(10002).sendToTarget();
                    return;
                }
                // Only the begin date is sent, as year-month-day without zero padding, so month 3
                // and day 7 become "-3-7" after the year.
                String date = mEXBeginYear + "-" + mEXBeginMonth + "-" + mEXBeginDay;
                List<DoorAccessCardRecordMessage> messages = com.mm.android.unifiedapimodule.ProviderManager.getSassProvider().getRemoteOpenDoorRec(device.getCloudDevice(), date, handle, 30000);
                ArrayList<AccessRecord> records = convertRecords(messages);
                Message message = Message.obtain();
                message.what = 1;
                Bundle b = new Bundle();
                b.putParcelableArrayList("openRecords", records);
                // The page handle is returned as "findHandle" so the receiver can tell a first
                // page (0) from later pages.
                b.putLong("findHandle", handle);
                message.setData(b);
                handler.sendMessage(message);
            }
        };
        new RxThread()
                .createThread(readyState);
    }

    @Override
    public void cancelRecordSearch(final long findHandle, Handler handler) {
        BaseRxOnSubscribe readyState = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask()
                    throws BusinessException {
                // Closes a native record search on a background thread; doTask itself sends no
                // message to the handler.
                INetSDK.FindRecordClose(findHandle);
            }
        };
        new RxThread()
                .createThread(readyState);
    }
}
