/*
 * Runs access-control operations against a logged-in device through INetSDK, each on a new
 * RxThread worker, and reports back by posting to the caller's Handler: what 1 carries the result
 * and what 2 carries INetSDK.GetLastError(). Every task first resolves the device's login handle
 * from LoginModule and stops with a what 2 message when that handle is 0. Card-record searches
 * follow a fixed sequence: FindRecord opens a search and yields a find handle, FindNextRecord
 * fills preallocated record arrays one page at a time, and FindRecordClose releases the handle.
 * queryRecords runs the whole sequence in one call, while searchRecordFiles and cancelRecordSearch
 * let the caller keep a search open across several pages.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.CFG_ACCESS_EVENT_INFO;
import com.company.NetSDK.FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CTRL_ACCESS_OPEN;
import com.company.NetSDK.NET_IN_FIND_NEXT_RECORD_PARAM;
import com.company.NetSDK.NET_IN_FIND_RECORD_PARAM;
import com.company.NetSDK.NET_OUT_FIND_NEXT_RECORD_PARAM;
import com.company.NetSDK.NET_OUT_FIND_RECORD_PARAM;
import com.company.NetSDK.NET_RECORDSET_ACCESS_CTL_CARDREC;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.device5.AccessRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AccessControlModel implements DeviceControlService {


    Context context = ProviderManager.getAppProvider().getAppContext();

    /**
     * Converts a record time read as yyyy-MM-dd HH:mm:ss in GMT into MM/dd HH:mm:ss in the default
     * time zone. For example, 23:30:00 GMT becomes 07:30:00 of the following day under a GMT+8
     * default zone, and the month/day part moves forward with it. Both formatters are created
     * inside each call, so no SimpleDateFormat instance is shared between worker threads.
     */
    private String formatTime(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String curTime = "";
        try  {
            Date curDate = formatter.parse(strTime);
            Calendar calendarPre = Calendar.getInstance();
            calendarPre.setTimeInMillis(curDate.getTime());
            SimpleDateFormat tempFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
            tempFormat.setTimeZone(TimeZone.getDefault());
            curTime = tempFormat.format(calendarPre.getTime());
        } catch (Exception e) {
        }
        // Input in any other layout makes parse throw, and that exception is swallowed, so the
        // result is the empty string. Callers split it into a single element, which leaves their
        // date, timeOfDay and showDate fields unset.
        return curTime;
    }

    /**
     * Sends INetSDK.ControlDevice with command type 254 and a NET_CTRL_ACCESS_OPEN parameter for
     * channel 0. It posts what 1 with Boolean.TRUE on success, or what 2 with the last SDK error
     * on failure. The method returns at once, because the work runs on a new RxThread.
     */
    @Override
    public void loadDeviceConfig(final Device device, final Handler handler) {

        final BaseRxOnSubscribe task =  new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask()throws BusinessException {

                LoginHandle deviceHandle = LoginModule.instance().getLoginHandle(device);
                long handle = deviceHandle.handle;
                LogUtil.d("AccessControlModel", "getAccessControlDeviceOpenRecords handle:"+handle);
                // A 0 handle means the device has no usable login. The task reports the last SDK
                // error, but only when a handler exists, and stops before any SDK call that needs
                // the handle.
                if (handle==0){
                    if (handler!=null){

                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();

                    }
                    return;
                }

                NET_CTRL_ACCESS_OPEN stuParam= new NET_CTRL_ACCESS_OPEN();
                stuParam.nChannelID=0;

                // Blocks the worker thread for up to 10000 ms while it waits for the device's
                // reply.
                boolean res = INetSDK.ControlDevice(handle, 254, stuParam, 10000);

                final Message msg;
                if (res) {
                    msg = handler.obtainMessage(1, Boolean.TRUE);
                } else {
                    msg = handler.obtainMessage(2, INetSDK.GetLastError());
                }
                msg.sendToTarget();
            }
        };

        // Each call builds its own RxThread, so concurrent calls run independently and their
        // replies can reach the handler in any order.
        RxThread thread = new RxThread();
        thread.createThread(task);
    }

    /**
     * Loads the card records of the last seven days, today included, in one synchronous query on
     * the worker. It posts them as what 1, with the list under the Bundle key openRecords.
     * videoWidth is passed to queryRecords as the maximum record count, so at most that many
     * records come back.
     */
    @Override
    public void controlChannel(final Device device, final Handler handler,final int deviceStatus,final int videoWidth) {

        final BaseRxOnSubscribe task =  new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask()throws BusinessException {

                LoginHandle deviceHandle = LoginModule.instance().getLoginHandle(device);
                long handle = deviceHandle.handle;
                LogUtil.d("AccessControlModel", "getAccessControlDeviceOpenRecords handle:"+handle);
                if (handle==0){
                    if (handler!=null){

                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();

                    }
                    return;
                }
                // Today's year, month and day are read first, because they form the end of the
                // window before curDay is moved back.
                Calendar curDay = Calendar.getInstance();
                int year = curDay.get(Calendar.YEAR);
                int month= curDay.get(Calendar.MONTH);
                int day = curDay.get(Calendar.DAY_OF_MONTH);
                // Moving DAY_OF_YEAR back by 6 relies on the lenient Calendar rolling into earlier
                // months or years. On day 3 of a month whose previous month has 30 days, the start
                // becomes day 27 of that previous month, and early January rolls back into the
                // previous year.
                curDay.set(Calendar.DAY_OF_YEAR, curDay.get(Calendar.DAY_OF_YEAR) - 6);
                int yearStart = curDay.get(Calendar.YEAR);
                int monthStart = curDay.get(Calendar.MONTH);
                int dayStart = curDay.get(Calendar.DAY_OF_MONTH);
                LogUtil.d("AccessControlModel", "year:"+year+"--month:"+month+"--day:"+day+"--startYear:"+yearStart
                        +"--startMonth:"+monthStart+"--startDay:"+dayStart);
                // Calendar.MONTH counts from 0, so 1 is added to get the month number written into
                // the SDK time fields. The list is null when FindRecord fails, and the message is
                // still sent as what 1.
                ArrayList<AccessRecord> openRecords = queryRecords(handle, yearStart, monthStart + 1, dayStart, year, month + 1, day,videoWidth);
                Message msg = new Message();
                msg.what=1;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("openRecords", openRecords);

                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(task);
    }

    /**
     * Reads the device's AccessControl configuration on channel 0 into a CFG_ACCESS_EVENT_INFO. On
     * success it posts what 1 with emState as arg1 and nUnlockHoldInterval as arg2; on failure it
     * posts what 2 with the last SDK error.
     */
    @Override
    public void rebootDevice(final Device device, final Handler handler) {

        final BaseRxOnSubscribe task =  new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask()throws BusinessException {

                LoginHandle deviceHandle = LoginModule.instance().getLoginHandle(device);
                long handle = deviceHandle.handle;
                if (handle==0){
                    if (handler!=null){

                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();

                    }
                    return;
                }
                CFG_ACCESS_EVENT_INFO accessConfig = new CFG_ACCESS_EVENT_INFO();

                final Message msg;
                // getDevConfig allocates a 0x1400 (5120) char buffer for the raw reply. It returns
                // true only when both the fetch and the parse succeed.
                boolean res = getDevConfig("AccessControl", accessConfig, handle, 0, 0x1400);
                if (res){
                    msg= handler.obtainMessage(1,accessConfig.emState,accessConfig.nUnlockHoldInterval);
                }else {
                    // Without a handler the failure is dropped silently; with one, the error code
                    // is posted.
                    if (handler==null){
                        return;
                    }
                    msg = handler.obtainMessage(2, INetSDK.GetLastError());
                }
                msg.sendToTarget();
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(task);
    }

    /**
     * 查询门禁刷卡记录
     * @param findHandle 门禁刷卡记录查询句柄，初始传0
     * @param beginYear 查询的起始年份
     * @param beginMonth 查询的起始月份
     * @param beginDay 查询的起始月份中日
     * @param endYear 查询的结束年份
     * @param endMonth 查询的结束月份
     * @param endDay 查询的结束月份中日
     * @param nFileCount 每次查询结果的最大条目数
     */
    @Override
    public void searchRecordFiles(final Device device, final Handler handler, final long findHandle, final int beginYear,
                                  final int beginMonth, final int beginDay, final int endYear,
                                  final int endMonth, final int endDay, final int nFileCount, final int videoWidth) {

        // Pages through card records. With findHandle 0 it opens a new time-filtered search and
        // returns the first page; with any other value it reads the next page of that search. In
        // both cases the what 1 Bundle holds the page under openRecords and the find handle under
        // findHandle. The caller passes that handle back for the next page and finally hands it to
        // cancelRecordSearch, because this method never closes the search.
        final BaseRxOnSubscribe task =  new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask()throws BusinessException {

                LoginHandle deviceHandle = LoginModule.instance().getLoginHandle(device);
                long handle = deviceHandle.handle;
                LogUtil.d("AccessControlModel", "getAccessControlDeviceOpenRecords handle:"+handle);
                if (handle==0){
                    if (handler!=null){

                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();

                    }
                    return;
                }

                Message msg ;
                Bundle bundle;
                if (findHandle==0){
                    FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX queryCondition = new FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX();

                    queryCondition.bCardNoEnable=false;
                    queryCondition.bTimeEnable=true;
                    queryCondition.stStartTime.dwYear=beginYear;
                    queryCondition.stStartTime.dwMonth=beginMonth;
                    queryCondition.stStartTime.dwDay=beginDay;
                    // The window starts at 00:00:00 on the begin day and ends at 23:59:59 on the
                    // end day, so both boundary days are included in full.
                    queryCondition.stStartTime.dwHour=0L;
                    queryCondition.stStartTime.dwMinute=0L;
                    queryCondition.stStartTime.dwSecond=0L;

                    queryCondition.stEndTime.dwYear=endYear;
                    queryCondition.stEndTime.dwMonth=endMonth;
                    queryCondition.stEndTime.dwDay=endDay;
                    queryCondition.stEndTime.dwHour=23L;
                    queryCondition.stEndTime.dwMinute=59L;
                    queryCondition.stEndTime.dwSecond=59L;

                    // nOrderNum tells the SDK how many stuOrders entries to read, and only index 0
                    // is filled.
                    queryCondition.nOrderNum=1;
                    queryCondition.stuOrders[0].emOrderType=2;
                    queryCondition.stuOrders[0].emField=1;
                    NET_IN_FIND_RECORD_PARAM findParam = new NET_IN_FIND_RECORD_PARAM();
                    findParam.emType=16;
                    findParam.pQueryCondition=queryCondition;
                    NET_OUT_FIND_RECORD_PARAM findOut = new NET_OUT_FIND_RECORD_PARAM();
                    // If the search cannot be opened within 5000 ms, only the error is posted and
                    // no find handle reaches the caller.
                    if (!INetSDK.FindRecord(handle, findParam, findOut, 5000)){
                        if (handler!=null){
                            handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                        }
                        return;
                    }
                    // This handle stays open after the first page, so later calls can continue
                    // reading from it.
                    long isWillFind = findOut.lFindeHandle;

                    ArrayList<AccessRecord> openRecords = fetchNextRecords(handle, isWillFind, nFileCount);
                    msg = new Message();
                    msg.what=1;
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("openRecords", openRecords);
                    bundle.putLong("findHandle",isWillFind);
                }else {
                    // The handle supplied by the caller is reused and sent back unchanged, so the
                    // caller can pass the same value for every page.
                    ArrayList<AccessRecord> openRecords = fetchNextRecords(handle, findHandle, nFileCount);
                    msg = new Message();
                    msg.what=1;
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("openRecords", openRecords);
                    bundle.putLong("findHandle",findHandle);
                }

                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(task);
    }

    /**
     * 退出门禁刷卡记录查询
     * @param findHandle 门禁刷卡记录查询句柄
     */
    @Override
    public void cancelRecordSearch(final long findHandle, Handler handler) {
        // The close runs on a worker thread and nothing is posted back to the handler, so the
        // caller receives no confirmation.
        final BaseRxOnSubscribe task =  new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask()throws BusinessException {
                INetSDK.FindRecordClose(findHandle);
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(task);
    }

    /**
     * Runs a complete search synchronously on the calling thread. It opens a search for the given
     * inclusive date range, reads one page of at most nFileCount records, converts them to
     * AccessRecord items and closes the find handle. It returns null when FindRecord fails and an
     * empty list when FindNextRecord returns 0 or less. Records beyond the first page are never
     * read.
     */
    public ArrayList<AccessRecord> queryRecords(long handle, int beginYear, int beginMonth, int beginDay,
                                                int endYear, int endMonth, int endDay,int nFileCount){

        FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX queryCondition = new FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX();

        queryCondition.bCardNoEnable=false;
        queryCondition.bTimeEnable=true;
        queryCondition.stStartTime.dwYear=beginYear;
        queryCondition.stStartTime.dwMonth=beginMonth;
        queryCondition.stStartTime.dwDay=beginDay;
        queryCondition.stStartTime.dwHour=0L;
        queryCondition.stStartTime.dwMinute=0L;
        queryCondition.stStartTime.dwSecond=0L;

        queryCondition.stEndTime.dwYear=endYear;
        queryCondition.stEndTime.dwMonth=endMonth;
        queryCondition.stEndTime.dwDay=endDay;
        queryCondition.stEndTime.dwHour=23L;
        queryCondition.stEndTime.dwMinute=59L;
        queryCondition.stEndTime.dwSecond=59L;

        queryCondition.nOrderNum=1;
        queryCondition.stuOrders[0].emOrderType=2;
        queryCondition.stuOrders[0].emField=1;
        NET_IN_FIND_RECORD_PARAM findParam = new NET_IN_FIND_RECORD_PARAM();
        findParam.emType=16;
        findParam.pQueryCondition=queryCondition;
        NET_OUT_FIND_RECORD_PARAM findOut = new NET_OUT_FIND_RECORD_PARAM();
        ArrayList<AccessRecord> openRecords = null;
        if (INetSDK.FindRecord(handle, findParam, findOut, 5000)) {

            openRecords = new ArrayList<AccessRecord>();

            int recordType=16;
            NET_IN_FIND_NEXT_RECORD_PARAM findNextParam = new NET_IN_FIND_NEXT_RECORD_PARAM();
            findNextParam.lFindeHandle = findOut.lFindeHandle;
            findNextParam.nFileCount = nFileCount;
            findNextParam.emType =recordType;

            // The SDK writes into these objects, so every slot is created before the call. An
            // nFileCount of 0 gives an empty array, and a negative value throws
            // NegativeArraySizeException at this line.
            NET_RECORDSET_ACCESS_CTL_CARDREC[] records = new NET_RECORDSET_ACCESS_CTL_CARDREC[nFileCount];
            for (int i=0;i<nFileCount;i++){
                records[i]=new NET_RECORDSET_ACCESS_CTL_CARDREC();
            }
            NET_OUT_FIND_NEXT_RECORD_PARAM findNextOut = new NET_OUT_FIND_NEXT_RECORD_PARAM();
            findNextOut.nMaxRecordNum = nFileCount;
            findNextOut.pRecordList = records;
            // retCount only decides whether any copying happens; nRetRecordNum bounds the copy
            // loop below.
            int retCount = INetSDK.FindNextRecord(findNextParam, findNextOut, 5000);
            LogUtil.d("AccessControlModel", "retCount:"+retCount);
            if (retCount > 0) {
                for (int i = 0; i < findNextOut.nRetRecordNum; i++) {

                    AccessRecord recordS = new AccessRecord(0);

                    // Each record time is converted with formatTime and then split on the single
                    // space into the MM/dd date and the HH:mm:ss time of day.
                    recordS.recordTime = formatTime(records[i].stuTime.toString());
                    if (recordS.recordTime != null) {
                        String arr[] = recordS.recordTime.split(" ");
                        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");

                        // today is formatted in the default time zone, the same zone formatTime
                        // writes, and the comparison uses month and day only.
                        String today = formatter.format(new Date());
                        if (arr != null && arr.length == 2) {
                            recordS.timeOfDay = arr[1];
                            recordS.date = arr[0];
                            // true when the record's day is neither today nor the previous record's day
                            boolean isSameDay=false;
                            // Take today D and record dates D, D, E, E. The first two records get
                            // false because they match today, the third gets true because it
                            // starts a new day, and the fourth gets false because it matches the
                            // record before it.
                            if (i==0){
                                isSameDay=!(today!=null&&today.equals(arr[0]));
                            }else {
                                if (today==null||!today.equals(arr[0])){
                                    // openRecords.get(i-1) is the previous record because each
                                    // loop pass adds exactly one entry, in order.
                                    if (!arr[0].equals(openRecords.get(i-1).date)){
                                        isSameDay=true;
                                    }
                                }
                            }

                            recordS.showDate=isSameDay;
                        }
                    }

                    recordS.isSuccess = records[i].bStatus;
                    recordS.cardName = new String(records[i].szCardName);
                    recordS.userId = new String(records[i].szUserID);
                    recordS.method = records[i].emMethod;
                    recordS.errorCode = records[i].nErrorCode;

                    recordS.temperature = records[i].stuManTemperatureInfo.fCurrentTemperature;
                    recordS.temperatureUnit = records[i].stuManTemperatureInfo.emTemperatureUnit;
                    recordS.overTemperature = records[i].stuManTemperatureInfo.bIsOverTemperature;
                    openRecords.add(recordS);

                }

            }else {
                LogUtil.d("AccessControlModel", "FindNextRecord Failed!");
            }
        }else {
            LogUtil.d("AccessControlModel", "FindRecord Failed!");
        }
        // The close runs on every path, including after FindRecord has failed, using whatever
        // lFindeHandle findOut holds at that point.
        boolean recordClose = INetSDK.FindRecordClose(findOut.lFindeHandle);
        LogUtil.d("AccessControlModel", "FindRecordClose recordClose!"+recordClose);

        return openRecords;

    }

    /**
     * Reads the next page of at most nFileCount records from a find handle that is already open,
     * and converts them the same way queryRecords does, including the showDate marking. The search
     * is left open. The returned list is empty, and never null, when FindNextRecord returns 0 or
     * less. showDate is computed within this page only, so the first record of a page is compared
     * with today and not with the last record of the previous page.
     */
    public ArrayList<AccessRecord> fetchNextRecords(long handle,long findHandle,int nFileCount){
        ArrayList<AccessRecord> openRecords =  new ArrayList<AccessRecord>();

        NET_IN_FIND_NEXT_RECORD_PARAM findNextParam = new NET_IN_FIND_NEXT_RECORD_PARAM();
        findNextParam.lFindeHandle = findHandle;
        findNextParam.nFileCount = nFileCount;
        findNextParam.emType = 16;

        // The slots are created up front because the SDK fills them in place.
        NET_RECORDSET_ACCESS_CTL_CARDREC[] records = new NET_RECORDSET_ACCESS_CTL_CARDREC[nFileCount];
        for (int i=0;i<nFileCount;i++){
            records[i]=new NET_RECORDSET_ACCESS_CTL_CARDREC();
        }
        NET_OUT_FIND_NEXT_RECORD_PARAM findNextOut = new NET_OUT_FIND_NEXT_RECORD_PARAM();
        findNextOut.nMaxRecordNum = nFileCount;
        findNextOut.pRecordList = records;
        int retCount = INetSDK.FindNextRecord(findNextParam, findNextOut, 5000);
        LogUtil.d("AccessControlModel", "retCount:"+retCount);
        if (retCount > 0) {
            for (int i = 0; i < findNextOut.nRetRecordNum; i++) {

                AccessRecord recordS = new AccessRecord(0);

                recordS.recordTime = formatTime(records[i].stuTime.toString());

                if (recordS.recordTime != null) {
                    String arr[] = recordS.recordTime.split(" ");
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");

                    String today = formatter.format(new Date());
                    if (arr != null && arr.length == 2) {
                        recordS.timeOfDay = arr[1];
                        recordS.date = arr[0];
                        // true when the record's day is neither today nor the previous record's day
                        boolean isSameDay=false;
                        if (i==0){
                            isSameDay=!(today!=null&&today.equals(arr[0]));
                        }else {
                            if (today==null||!today.equals(arr[0])){
                                if (!arr[0].equals(openRecords.get(i-1).date)){
                                    isSameDay=true;
                                }
                            }
                        }

                        recordS.showDate=isSameDay;
                    }
                }

                recordS.isSuccess = records[i].bStatus;
                recordS.cardName = new String(records[i].szCardName);
                recordS.userId = new String(records[i].szUserID);
                recordS.method = records[i].emMethod;
                recordS.errorCode = records[i].nErrorCode;

                recordS.temperature = records[i].stuManTemperatureInfo.fCurrentTemperature;
                recordS.temperatureUnit = records[i].stuManTemperatureInfo.emTemperatureUnit;
                recordS.overTemperature = records[i].stuManTemperatureInfo.bIsOverTemperature;
                openRecords.add(recordS);

            }
        }else {
            LogUtil.d("AccessControlModel", "FindNextRecord Failed!");
        }
        return openRecords;
    }

    /**
     * Fetches the named configuration as text into a char buffer of length maxbuf, with a 10000 ms
     * timeout, and then parses that text into pCfgObj. It returns true only when both steps
     * succeed. When the fetch fails, ParseData is never called and pCfgObj is not written.
     */
    public boolean getDevConfig(String itemName, Object pCfgObj, long lLoginID, int nChannelID, int maxbuf) {
        boolean bSuccess = false;
        char[] szOutBuffer = new char[maxbuf];
        Integer error = new Integer(0);

        if (INetSDK.GetNewDevConfig(lLoginID, itemName, nChannelID, szOutBuffer, maxbuf, error, 10000)){
            bSuccess = INetSDK.ParseData(itemName, szOutBuffer, pCfgObj, null);
        }

        return bSuccess;
    }
}
