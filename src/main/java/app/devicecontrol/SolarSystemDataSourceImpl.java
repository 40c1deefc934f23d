/*
 * Reads real-time and historical measurements for the SolarSystemItem given to setSolarSystemItem
 * from a device over INetSDK, using the login handle that LoginModule keeps for the item's device.
 * Both queries run on the RxThread pool and send one Message to the caller's handler: 3149890
 * carrying a ConfigGroup or null, and 3149891 carrying a ConfigItem or null. History type 100
 * covers today by hour, 101 the current month by day, and any other value the current year by
 * month. TimeRange, getRecordCount and getTimeValue branch on the same type values, so they must
 * stay in step.
 */
package app.devicecontrol;

import android.os.Handler;
import android.os.Message;

import app.device5.ConfigGroup;
import app.device5.ConfigItem;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_SCADA_DO_FIND;
import com.company.NetSDK.NET_IN_SCADA_START_FIND;
import com.company.NetSDK.NET_OUT_SCADA_DO_FIND;
import com.company.NetSDK.NET_OUT_SCADA_START_FIND;
import com.company.NetSDK.NET_SCADA_INFO_BY_ID;
import com.company.NetSDK.NET_TIME;
import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.Calendar;

public class SolarSystemDataSourceImpl implements SolarSystemDataSource{

    /**
     * Its thread pool runs both query tasks.
     */
    RxThread rxThread = new RxThread();
    /**
     * The tasks read this field without a null check, so it must be set before either query is
     * called.
     */
    private SolarSystemItem solarItem;

    /**
     * Query window that ends at the current moment and starts at midnight of today, of the first
     * day of this month, or of the first of January, depending on type. For example, at 13:20:05
     * on day 15 of month 7: type 100 gives 7/15 00:00:00 to 7/15 13:20:05, type 101 starts at 7/1
     * 00:00:00, and any other type starts at 1/1 00:00:00, all within the same year.
     */
    private class TimeRange {
        public int startYear;
        public int startMonth;
        public int startDay;
        public int endYear;
        public int endMonth;
        public int endDay;
        public int startHour;
        public int startMinute;
        public int startSecond;
        public int endHour;
        public int endMinute;
        public int endSecond;

        // 100 for one day, 101 for one month, otherwise one year
        public TimeRange(int type)
        {
            Calendar calendar = Calendar.getInstance();
            endYear = calendar.get(Calendar.YEAR);
            startYear = endYear; // the year should equal for day and month
            // Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12.
            endMonth = calendar.get(Calendar.MONTH) + 1;
            endDay = calendar.get(Calendar.DAY_OF_MONTH);
            endHour = calendar.get(Calendar.HOUR_OF_DAY);
            endMinute = calendar.get(Calendar.MINUTE);
            endSecond = calendar.get(Calendar.SECOND);
            // The start of every window is midnight, whatever the type.
            startHour = 0;
            startMinute = 0;
            startSecond = 0;

            if(type == 100)
            {
                startMonth = endMonth;
                startDay = endDay;
            }
            else if(type == 101)
            {
                startMonth = endMonth;
                startDay = 1;
            }
            else
            {
                startMonth = 1;
                startDay = 1;
            }
            LogHelper.d("blue", "beg time:" + String.format("%d-%d-%d:%d-%d-%d", startYear, startMonth, startDay, startHour, startMinute, startSecond), null);
            LogHelper.d("blue", "end time:" + String.format("%d-%d-%d:%d-%d-%d", endYear, endMonth, endDay, endHour, endMinute, endSecond), null);
        }
    }

    /**
     * Sets today's date to the 1st and rolls back one day; roll wraps within the same month
     * without changing it, so the result is the month's last day, for example 30 for a 30-day
     * month or 28 or 29 for February.
     */
    private static int getDaysInMonth()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);

        int day = calendar.get(Calendar.DATE);

        return day;
    }

    @Override
    public SolarSystemItem getSolarSystemItem() {
        return solarItem;
    }

    @Override
    public void setSolarSystemItem(SolarSystemItem solarSystemItem) {
        this.solarItem = solarSystemItem;;
    }


    /**
     * 获取当前实时值，在线程池中执行任务
     * @param handler 回调handler
     */
    @Override
    public void queryRealtimeData(final Handler handler)
    {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                ConfigGroup realtimeItem = new ConfigGroup();
                realtimeItem.setId(solarItem.getId());
                realtimeItem.setName(solarItem.getName());
                NET_SCADA_INFO_BY_ID stuQueryDevState = new NET_SCADA_INFO_BY_ID(32);
                // Copies the id's raw bytes in the default charset; arraycopy throws if the id is
                // longer than szSensorID.
                System.arraycopy(solarItem.getId().getBytes(), 0, stuQueryDevState.szSensorID, 0, solarItem.getId().getBytes().length);
                stuQueryDevState.bIsHandle = true;
                stuQueryDevState.nIDs = 0;
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(solarItem.getmDevice());
                if(!INetSDK.QueryDevState(
                        loginHandle.handle
                        ,5488
                        ,stuQueryDevState
                        ,5000))
                {
                    LogHelper.e("blue", "query real-time data failed:" + Integer.toHexString(INetSDK.GetLastError()), null);
                    realtimeItem = null;
                }
                else
                {
                    for(int i = 0; i < stuQueryDevState.nRetCount; i++)
                    {
                        LogHelper.i("blue", stuQueryDevState.pstuInfo[i].toString(), null);
                        // trim strips the NUL padding of the fixed-size id field as well as
                        // spaces, since it removes every leading or trailing character up to
                        // U+0020.
                        String id = new String(stuQueryDevState.pstuInfo[i].szID).trim();

                        // 这些id取整数测量值，其余取浮点测量值
                        if(id.equals("20132001")
                                ||id.equals("20124001")
                                ||id.equals("20133001")
                                ||id.equals("20137001")
                                ||id.equals("20140001")
                                ||id.equals("20131001"))
                            realtimeItem.putIntValue(id, stuQueryDevState.pstuInfo[i].nMeasuredVal);
                        else
                            realtimeItem.putFloatValue(id, stuQueryDevState.pstuInfo[i].fMeasureVal);
                    }
                }
                // Sent on every path, with null meaning failure; the handler is used without a
                // null check, so callers must pass one.
                Message msg = new Message();
                msg.what = 3149890;
                msg.obj = realtimeItem;
                handler.sendMessage(msg);
            }
        };
        // Runs on the RxThread pool, as queryHistoryData does.
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);

    }

    @Override
    public void queryHistoryData(final Handler handler, final int type) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                Message msg = new Message();
                msg.what = 3149891;
                ConfigItem solar = new ConfigItem();
                solar.setType(type);
                solar.initValues();
                // SCADA 查找参数
                NET_IN_SCADA_START_FIND stuStartParam = new NET_IN_SCADA_START_FIND();
                // Marks the end time as set, so the search stops at the current moment instead of
                // being open-ended.
                stuStartParam.bEndTime = true;
                // 查找开始时间
                TimeRange timeRange = new TimeRange(type);
                stuStartParam.stuStartTime.setTime(timeRange.startYear
                        , timeRange.startMonth
                        , timeRange.startDay
                        , timeRange.startHour
                        , timeRange.startMinute
                        , timeRange.startSecond);
                // 查找结束时间
                stuStartParam.stuEndTime.setTime(timeRange.endYear
                        , timeRange.endMonth
                        , timeRange.endDay
                        , timeRange.endHour
                        , timeRange.endMinute
                        , timeRange.endSecond);
                // 设备ID
                System.arraycopy(solarItem.getId().getBytes(), 0, stuStartParam.szDeviceID, 0, solarItem.getId().getBytes().length);

                // Exactly two ids are queried for each type: the first lands in the primary series
                // and the second in the secondary series by the id checks in the result loop.
                stuStartParam.nIDsNum = 2; // IDs的大小
                if(100 == type)
                {
                    // 查询的数据ID
                    System.arraycopy("20125001".getBytes(), 0, stuStartParam.szIDs[0], 0, "20125001".getBytes().length);
                    System.arraycopy("20119001".getBytes(), 0, stuStartParam.szIDs[1], 0, "20125001".getBytes().length);

                }
                else if(101 == type)
                {
                    // 查询的数据ID
                    System.arraycopy("20126001".getBytes(), 0, stuStartParam.szIDs[0], 0, "20126001".getBytes().length);
                    System.arraycopy("20138001".getBytes(), 0, stuStartParam.szIDs[1], 0, "20138001".getBytes().length);
                }
                else
                {
                    // 查询的数据ID
                    System.arraycopy("20127001".getBytes(), 0, stuStartParam.szIDs[0], 0, "20127001".getBytes().length);
                    System.arraycopy("20139001".getBytes(), 0, stuStartParam.szIDs[1], 0, "20139001".getBytes().length);
                }


                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(solarItem.getmDevice());
                long findHandle = 0;
                // A login handle of 0 means no usable session, so the search is skipped.
                if (0 == loginHandle.handle) {
                    LogHelper.d("blue", "login devcie failed:" + solarItem.getmDevice().getIp(), null);
                    msg.obj = null;
                }
                else
                {
                    // 获取查找句柄
                    NET_OUT_SCADA_START_FIND stuStartRst = new NET_OUT_SCADA_START_FIND();
                    // A return of 0 means no find handle was opened.
                    findHandle = INetSDK.StartFindSCADA(loginHandle.handle, stuStartParam, stuStartRst, 5000);

                    if(0 != findHandle)
                    {
                        // 根据句柄查询数据
                        if(stuStartRst.dwTotalCount <= 0)
                        {
                            // The handle is open even though there are no records, so it is still
                            // stopped.
                            LogHelper.i("blue", "get find handle ok, but no data", null);
                            msg.obj = null;
                            INetSDK.StopFindSCADA(findHandle);
                        }
                        else
                        {
                            NET_IN_SCADA_DO_FIND stuDoParam = new NET_IN_SCADA_DO_FIND(); // 查找参数
                            // Records are read once, starting from the first, so at most nCount of
                            // them are read; for type 101 in a 31-day month that is 62.
                            stuDoParam.nStartNo = 0; // 起始数目


                            stuDoParam.nCount = getRecordCount(type); // 本次查找个数

                            // The result buffer is sized to the number of records requested.
                            NET_OUT_SCADA_DO_FIND stuDoRst = new NET_OUT_SCADA_DO_FIND(stuDoParam.nCount); // 查找结果

                            if(INetSDK.DoFindSCADA(findHandle, stuDoParam, stuDoRst, 5000))
                            {
                                // 取实际数目
                                int nNum = stuDoRst.nRetNum > stuDoRst.nMaxNum ? stuDoRst.nMaxNum : stuDoRst.nRetNum;

                                // nNum is the smaller of nRetNum and nMaxNum, which keeps the loop
                                // inside pstuInfo; for example, 70 returned against room for 62
                                // reads 62.
                                for(int i = 0; i < nNum; i++) {
                                    LogHelper.i("blue", stuDoRst.pstuInfo[i].toString(), null);
                                    String id = new String(stuDoRst.pstuInfo[i].szID).trim();
                                    // The index is the record's hour for type 100, its day for 101
                                    // and its month otherwise, so each value lands in its slot of
                                    // the chart period.
                                    long index = getTimeValue(type, stuDoRst.pstuInfo[i].stuTime);

                                    LogHelper.i("blue", "id and index: " + id + ", " + String.valueOf(index), null);
                                    // 根据id设置数值
                                    if(id.equals("20125001")
                                            || id.equals("20126001")
                                            || id.equals("20127001"))
                                    {
                                        // Values of the first id of each type go to the primary
                                        // series at that time index.
                                        solar.putPrimaryValue(index, stuDoRst.pstuInfo[i].fMeasureVal);
                                    }
                                    else if(id.equals("20119001")
                                            || id.equals("20138001")
                                            || id.equals("20139001"))
                                    {
                                        // Values of the second id of each type go to the secondary
                                        // series at the same index.
                                        solar.putSecondaryValue(index, stuDoRst.pstuInfo[i].fMeasureVal);
                                    }

                                }
                            }
                            else
                            {
                                // On failure the message carries null rather than an empty item.
                                solar = null;
                                // Only the low 16 bits of the last error code are logged.
                                LogHelper.i("blue","DoFindSCADA Failed!" + (INetSDK.GetLastError() & 0xFFFF), null);
                            }
                            msg.obj = solar;
                            // Reached whether or not DoFindSCADA succeeded, so the find handle is
                            // always released once records were reported.
                            INetSDK.StopFindSCADA(findHandle);

                        }
                    }
                    else
                    {
                        LogHelper.i("blue","get find handle failed", null);
                        msg.obj = null;
                    }
                }

                // Exactly one message is sent for each call, whichever path was taken.
                handler.sendMessage(msg);

            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);

    }

    /**
     * Maps a record time to its slot: the hour (0 to 23) for type 100, the day of the month for
     * 101, and the month (1 to 12) otherwise; a record at 14:30 under type 100 maps to 14.
     */
    private long getTimeValue(int type, NET_TIME stuTime)
    {
        if(100 == type)
        {
            return Long.valueOf(stuTime.dwHour);
        }
        else if(101 == type)
        {
            return Long.valueOf(stuTime.dwDay);
        }
        else
        {
            return Long.valueOf(stuTime.dwMonth);
        }
    }

    // 根据查询类型返回本次查找的记录数
    private int getRecordCount(int type)
    {
        // Each count is two ids times the number of slots: 2 × 24 hours = 48 for a day, 2 × the
        // days in the current month for a month (for example 2 × 30 = 60), and 2 × 12 months = 24
        // for a year.
        if(100 == type)
        {
            return 48;
        }
        else if(101 == type)
        {
            Calendar calendar = Calendar.getInstance();
            int iDays = getDaysInMonth();
            LogHelper.d("blue", String.format("current month has %d days", iDays), null);

            return iDays * 2;
        }
        else
        {
            return 24;
        }
    }
}
