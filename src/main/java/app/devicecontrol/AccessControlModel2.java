/*
 * Runs door-access operations for a device off the main thread and reports each result to the
 * caller's Handler. Each public method wraps one blocking call in a BaseRxOnSubscribe, starts it
 * on a new RxThread and, except cancelRecordSearch, posts the outcome to the handler. All calls go
 * through ProviderManager.getSassProvider() except cancelRecordSearch, which uses the NetSDK.
 * Despite their names, loadDeviceConfig opens the door, controlChannel and searchRecordFiles fetch
 * card records, and rebootDevice reads the door status. Fetched records pass through
 * toRecordItems, which formats with the shared dateFormat field, so that use is synchronized
 * across the background tasks.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessCardRecordMessage;
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessStatus;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.device5.AccessRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AccessControlModel2 implements DeviceControlService {
    /**
     * Month is written as an abbreviated name (MMM), so the text follows the default locale;
     * formatTime parses with this same pattern and must stay in step with it.
     */
    String datePattern = "dd/MMM/yyyy HH:mm:ss";

    Context context;

    /**
     * One instance shared by every record conversion; SimpleDateFormat keeps mutable state, so
     * toRecordItems locks on it while formatting.
     */
    SimpleDateFormat dateFormat;

    /**
     * Reads the app context from ProviderManager, so the app provider must be registered before
     * this model is created.
     */
    public AccessControlModel2(){
        context = ProviderManager.getAppProvider().getAppContext();
        dateFormat = (new SimpleDateFormat(datePattern));
    }
    /**
     * Parses a full timestamp in the class pattern and prints it again without the year, so a
     * value shaped day/Mon/year hh:mm:ss becomes day/Mon hh:mm:ss. A parse failure returns an
     * empty string, which toRecordItems treats as a record with no date or time of day.
     */
    private String formatTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (Exception e) {
            return "";
        }

        Calendar clanedar = Calendar.getInstance();
        clanedar.setTimeInMillis(date.getTime());
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MMM HH:mm:ss");
        return formatter1.format(clanedar.getTime());
    }
    /**
     * Builds one AccessRecord per card record in the same order, filling the time fields and a
     * showDate flag that drives date headers. A null list logs a failure and yields an empty list
     * rather than null, so callers can still put the result in a Bundle.
     */
    private ArrayList<AccessRecord> toRecordItems(ArrayList<DoorAccessCardRecordMessage> records) {

        ArrayList<AccessRecord> recordItems = new ArrayList<AccessRecord>();
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                AccessRecord recordItem = new AccessRecord(0);
                DoorAccessCardRecordMessage message = records.get(i);
                // The long factor makes the product a long, turning seconds into milliseconds for
                // the formatter, e.g. 90 becomes 90000.
                long createTime = message.getCreateTime() * (long) 1000;
                synchronized (dateFormat) {
                    // Formats to the full pattern, then formatTime strips the year; only the
                    // shared formatter needs the lock, because formatTime builds its own.
                    recordItem.recordTime = formatTime(dateFormat.format(createTime));
                }
                if (recordItem.recordTime != null) {
                    // A well-formed time splits on its single space into exactly two parts, date
                    // and time of day; the empty string from a failed parse gives one part,
                    // leaving date, timeOfDay and showDate at their defaults.
                    String[] strArr = recordItem.recordTime.split(" ");
                    // Today's date in the same day/month form, so it compares directly with
                    // recordItem.date; since the year is dropped, the same day and month in
                    // another year also count as today.
                    String currentDate = new SimpleDateFormat("dd/MMM").format(new Date());
                    if (strArr != null && strArr.length == 2) {
                        recordItem.timeOfDay = strArr[1];
                        recordItem.date = strArr[0];
                        // The date header is hidden for today and for records sharing the previous record's date
                        if (i == 0) {
                            if( currentDate!=null && currentDate.equals(recordItem.date) )
                            {
                                recordItem.showDate = false;
                            }else{
                                recordItem.showDate = true;
                            }
                        } else {
                            // The previous record is compared by date, so one header per day
                            // needs the records to arrive grouped by date.
                            if( currentDate!=null && currentDate.equals(recordItem.date)  )
                            {
                                recordItem.showDate = false;
                            }else if( strArr[0].equals(recordItems.get(i-1).date) )
                            {
                                // Same date as the record just before it, read from recordItems at
                                // i-1, which lines up with the input index because exactly one
                                // item is added per record; if that item's date stayed null the
                                // test fails and the header shows.
                                recordItem.showDate = false;
                            }else{
                                recordItem.showDate = true;
                            }
                        }
                    }
                }

                // Only status 1 counts as a successful opening; any other status is recorded as a
                // failure.
                recordItem.isSuccess = message.getStatus() == 1;//开门打开
                recordItem.cardName = message.getCardName();
                recordItem.userId = message.getUserId();
                recordItem.method = message.getMethod();
                recordItem.errorCode = message.getErrorCode();

                recordItems.add(recordItem);
            }
        } else {
            LogUtil.d("AccessControlModel", "FindNextRecord Failed!");
        }
        return recordItems;
    }

    /**
     * Opens the door with the device's name, password and serial number and a 15000 ms timeout,
     * then posts the returned status code as obj of a what 1 message.
     */
    @Override
    public void loadDeviceConfig(Device device, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                int status =ProviderManager.getSassProvider().openDoor(device.getDeviceName(),device.getPassWord(),device.getCloudDevice().getSN(),15000);
                handler.obtainMessage(1,status).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Fetches card records with a null date and endTime as the int argument that searchRecordFiles
     * fills with findHandle, then posts the converted list in the message Bundle under openRecords
     * with what 1.
     */
    @Override
    public void controlChannel(Device device, Handler handler, int startTime, int endTime) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                ArrayList<DoorAccessCardRecordMessage>  list = ProviderManager.getSassProvider().getDoorCardRecords(device.getDeviceName(),device.getPassWord(),device.getCloudDevice().getSN(),null,endTime,15000);
                ArrayList<AccessRecord> resultList = toRecordItems(list);
                Message msg = Message.obtain();
                msg.what = 1;
                Bundle bundle = new Bundle();
                // putParcelableArrayList needs Parcelable elements, so AccessRecord must stay
                // Parcelable; receivers read the list back by the key openRecords.
                bundle.putParcelableArrayList("openRecords", resultList);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Reads the door status with a 15000 ms timeout and posts the DoorAccessStatus object as obj
     * of a what 1 message.
     */
    @Override
    public void rebootDevice(Device device, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DoorAccessStatus status = ProviderManager.getSassProvider().getDoorStatus(device.getDeviceName(),device.getPassWord(),device.getCloudDevice().getSN(),15000);
                handler.obtainMessage(1,status).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Fetches card records for one day; a findHandle of -1 posts a bare what 10002 message and
     * makes no request.
     */
    @Override
    public void searchRecordFiles(Device device, final Handler handler, final long startTime, int year, int month, int day, int hour, int mintue, int second, int millisecond, final int findHandle) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if( findHandle == -1){
                    handler.obtainMessage(10002).sendToTarget();
                }else {
                    // Date parts are joined with hyphens and no zero padding, so month 3 and day 5
                    // are sent as 3 and 5, not 03 and 05.
                    String date = year + "-" + month + "-" + day;
                    ArrayList<DoorAccessCardRecordMessage> list =ProviderManager.getSassProvider().getDoorCardRecords(device.getDeviceName(),device.getPassWord(),device.getCloudDevice().getSN(),date,findHandle,15000);
                    ArrayList<AccessRecord> resultList = toRecordItems(list);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("openRecords", resultList);
                    // Echoes the handle in the Bundle as a long, the type cancelRecordSearch
                    // takes.
                    bundle.putLong("findHandle", findHandle);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Closes the search handle in the NetSDK and posts nothing to the handler, so callers get no
     * completion message.
     */
    @Override
    public void cancelRecordSearch(final long findHandle, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                INetSDK.FindRecordClose(findHandle);
            }
        };
        new RxThread().createThread(task);
    }
}
