/*
 * Looks up recorded leave-word messages for a device and posts them to an Android Handler from a
 * background RxThread task. setTimeSections picks the source: a deviceID of 1000000 or more goes
 * to the cloud video-message query in queryVideoMessages, any other to a file search on the
 * logged-in device in queryLeaveWordRecords. The device search leaves its INetSDK find handle open
 * and returns it as findHandle in the result bundle; queryTimeSection reads further results from
 * such a handle and deleteTimeSection closes it. Results arrive as what 1 with Bundle data,
 * failures as what 2.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_MEDIA_QUERY_FILE;
import com.company.NetSDK.NET_OUT_MEDIA_QUERY_FILE;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.GetVideoMessageInfo;
import com.mm.android.mobilecommon.entity.GetVideoMessageInfoWrap;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.device5.GridItem;

import java.util.ArrayList;

/**
 * Handler messages: what 1 = records found, what 2 = query failed.
 */
public class LeaveWordRecordQuery implements TimeSectionApi {
    /**
     * Kept only for the ChannelDao lookup in setTimeSections.
     */
    private Context context;

    /**
     * Number of NET_OUT_MEDIA_QUERY_FILE slots handed to each FindNextFileEx call, and the count a
     * batch has to exceed for the do-while loops to fetch again.
     */
    private final int pageSize = 20;

    public LeaveWordRecordQuery(Context context) {
        this.context = context;
    }

    /**
     * Builds the time strings for the cloud query without zero padding: year y, month 3, day 7 and
     * "00:00:00" give "y-3-7 00:00:00".
     */
    private String formatDateTime(long year, long month, long day, String time) {
        return year + "-" + month + "-" + day + " " + time;
    }

    /**
     * Runs a file search on the device itself and reports the collected results in a single what 1
     * message; it runs on the worker thread started by setTimeSections.
     */
    private void queryLeaveWordRecords(Device device, Handler handler, long beginYear, long beginMonth, long beginDay, long endYear, long endMonth, long endDay) {
        // A login handle of 0 is treated as no login, so the search is abandoned with what 2
        // carrying INetSDK.GetLastError() as obj.
        long lRealHandle = LoginModule.instance().getLoginHandle(device).handle;
        LogUtil.d("LeaveWord", "getLeaveWordRecords handle:" + lRealHandle);

        if (lRealHandle == 0L) {
            if (handler != null) {
                handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
            }
            return;
        }
        // The window runs from 00:00:00 on the begin day to 23:59:59 on the end day, so equal
        // begin and end dates cover one whole day.
        NET_IN_MEDIA_QUERY_FILE inMediaQueryFile = new NET_IN_MEDIA_QUERY_FILE();
        inMediaQueryFile.stuStartTime.dwYear = beginYear;
        inMediaQueryFile.stuStartTime.dwMonth = beginMonth;
        inMediaQueryFile.stuStartTime.dwDay = beginDay;
        inMediaQueryFile.stuStartTime.dwHour = 0;
        inMediaQueryFile.stuStartTime.dwMinute = 0;
        inMediaQueryFile.stuStartTime.dwSecond = 0;
        inMediaQueryFile.stuEndTime.dwYear = endYear;
        inMediaQueryFile.stuEndTime.dwMonth = endMonth;
        inMediaQueryFile.stuEndTime.dwDay = endDay;
        inMediaQueryFile.stuEndTime.dwHour = 23;
        inMediaQueryFile.stuEndTime.dwMinute = 59;
        inMediaQueryFile.stuEndTime.dwSecond = 59;
        // Directory, media type, channel 0 and stream value are passed to the SDK as they are;
        // nFalgCount is 1 because exactly one entry, emFalgLists[0], is filled.
        inMediaQueryFile.szDirs = "";
        inMediaQueryFile.nMediaType = 2;
        inMediaQueryFile.nChannelID = 0;
        inMediaQueryFile.byVideoStream = 1;
        inMediaQueryFile.nFalgCount = 1;
        inMediaQueryFile.emFalgLists[0] = 6;
        // A find handle of 0 is treated as failure and reported as what 2; otherwise the handle is
        // not closed here but handed back in the bundle for queryTimeSection and
        // deleteTimeSection.
        long lFindHandle = INetSDK.FindFileEx(lRealHandle, 4, inMediaQueryFile, 30000);

        if (lFindHandle == 0) {
            LogUtil.d("LeaveWord", "FindFileEx Failed!");
            if (handler != null)
                handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
            return;
        }

        // Two lists are built in step from the same entries: GridItems with display fields and a
        // local thumbnail path, and RecordFileInfoV1 records holding the SDK's own time structs,
        // path chars and stream byte.
        ArrayList<GridItem> allRecordList = new ArrayList<>();
        ArrayList<NET_RECORDFILE_INFO> info = new ArrayList<NET_RECORDFILE_INFO>();
        int nRetCount = 0;
        // The out slots are allocated once and reused by every FindNextFileEx call in the loop.
        NET_OUT_MEDIA_QUERY_FILE[] out = new NET_OUT_MEDIA_QUERY_FILE[pageSize];
        for (int i = 0; i < pageSize; i++) {
            out[i] = new NET_OUT_MEDIA_QUERY_FILE();
        }
        do {
            nRetCount = INetSDK.FindNextFileEx(lFindHandle, 4, out, 10000);
            // A result of 0 or less ends the loop but not the method: the what 1 message is still
            // sent, with empty lists when the first call already finds nothing.
            if (nRetCount <= 0) {
                LogUtil.d("LeaveWord", "FindNextFileEx Failed!" + ",LastError:" + INetSDK.GetLastError() + "--nRetCount:" + nRetCount);
                break;
            } else {
                for (int i = 0; i < nRetCount; i++) {
                    GridItem leaveWordRecord = new GridItem();
                    // String.trim() also strips the NUL padding of the fixed-size char arrays,
                    // since it removes every character up to U+0020.
                    leaveWordRecord.setFilePath(new String(out[i].szFilePath).trim());
                    leaveWordRecord.setStartTime(out[i].stuStartTime.toString());
                    leaveWordRecord.setEndTime(out[i].stuEndTime.toString());
                    // Both times must print as yyyy-MM-dd HH:mm:ss for this difference to parse.
                    // The duration is in milliseconds, as getStampTime returns.
                    leaveWordRecord.setLength(TimeUtils.getStampTime(out[i].stuEndTime.toString(), "yyyy-MM-dd HH:mm:ss") -
                            TimeUtils.getStampTime(out[i].stuStartTime.toString(), "yyyy-MM-dd HH:mm:ss"));
                    String remotePath = new String(out[i].szThumbnail).trim();
                    leaveWordRecord.setThumbnail(remotePath);
                    // A local path is set only when an SD card is present; it is the leave-word
                    // directory, then the MD5 of the device IP, then the thumbnail path after
                    // "LeaveMsg". For "/a/LeaveMsg/b/1.jpg" the suffix is "/b/1.jpg"; with no
                    // "LeaveMsg" it is empty, so the path ends at the hash.
                    if (remotePath != null && SDCardUtil.hasSDCardExist()) {
                        String localDir = ProviderManager.getDMSSLocalDataProvider().getLeaveWordPath() + MD5Helper.encode(device.getIp());
                        String remoteSuffix = "";
                        if (remotePath.contains("LeaveMsg")) {
                            // split keeps only the text between the first and second "LeaveMsg",
                            // so "x/LeaveMsg/y/LeaveMsg/z" yields "/y/"; a path ending in
                            // "LeaveMsg" yields one part, because split drops trailing empty
                            // strings, so the suffix stays empty.
                            String[] parts = remotePath.split("LeaveMsg");
                            if (parts.length > 1) {
                                remoteSuffix = parts[1];
                            }
                        }
                        String finalLocaPath = localDir + remoteSuffix;
                        LogUtil.d("LeaveWord", "finalLocaPath:" + finalLocaPath);
                        leaveWordRecord.setLocalPath(finalLocaPath);
                    }
                    allRecordList.add(leaveWordRecord);


                    RecordFileInfoV1 record = new RecordFileInfoV1();

                    // These assignments share the out slot's objects rather than copying them.
                    record.starttime = out[i].stuStartTime;
                    record.endtime = out[i].stuEndTime;
                    record.filename = out[i].szFilePath;
                    record.bRecType = out[i].byVideoStream;

                    info.add(record);
                }
            }
        } while (nRetCount > pageSize);


        // Keys: leaveWordInfos for the GridItems, recordfile_infos for the records, findHandle for
        // the still-open search.
        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("leaveWordInfos", allRecordList);
        bundle.putSerializable("recordfile_infos", info);
        bundle.putLong("findHandle", lFindHandle);
        msg.setData(bundle);
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Cloud counterpart of queryLeaveWordRecords: asks getSassProvider() for video messages on
     * channelNum and converts them into the same recordfile_infos list shape.
     */
    private void queryVideoMessages(Device device, int channelNum, Handler handler, long beginYear, long beginMonth, long beginDay, long endYear, long endMonth, long endDay) throws BusinessException {
        // A missing device or cloud entry returns without any message, so the handler hears
        // nothing in that case.
        if (device == null || device.getCloudDevice() == null) return;

        DeviceEntity deviceEntity = device.getCloudDevice();
        String beginTime = formatDateTime(beginYear, beginMonth, beginDay, "00:00:00");
        String endTime = formatDateTime(endYear, endMonth, endDay, "23:59:59");
        // The last argument is 15 * 1000 = 15000, the wait passed to getVideoMessage; a
        // BusinessException it throws propagates out of the calling doTask.
        GetVideoMessageInfoWrap videoMessages = ProviderManager.getSassProvider().getVideoMessage(deviceEntity, channelNum, beginTime, endTime, 15 * 1000);
        if(videoMessages.getFound() > 0) {
            ArrayList<GetVideoMessageInfo> messageInfos = videoMessages.getVideoMessageInfos();
            ArrayList<NET_RECORDFILE_INFO> recordFileInfoArrayList = new ArrayList<NET_RECORDFILE_INFO>();
            // The loop is bounded by getFound(), not by the list's size, so it relies on the list
            // holding at least that many entries.
            for (int i = 0; i < videoMessages .getFound(); i++)
            {
                GetVideoMessageInfo videoMessage = messageInfos.get(i);
                NET_RECORDFILE_INFO info = new RecordFileInfoV1();
                // Start and end strings are parsed as yyyy-MM-dd HH:mm:ss into SDK time structs.
                info.starttime = TimeUtils.String2NetTime(videoMessage.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                info.endtime = TimeUtils.String2NetTime(videoMessage.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                info.filename = videoMessage.getFilePath().toCharArray();
                recordFileInfoArrayList.add(info);
            }
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            // Unlike the device path, the list goes under videoMessageInfos, and findHandle is 0
            // since no SDK search was opened.
            bundle.putSerializable("videoMessageInfos", videoMessages.getVideoMessageInfos());
            bundle.putSerializable("recordfile_infos", recordFileInfoArrayList);
            bundle.putLong("findHandle", 0);
            msg.setData(bundle);
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }else {
            if (handler != null) {
                handler.obtainMessage(2).sendToTarget();
            }
        }

    }

    /**
     * Fetches further results from an already open search whose find handle is timeID, on a
     * background RxThread; deviceID only locates the device, whose login is checked again and
     * whose IP names the local thumbnail folder.
     */
    @Override
    public void queryTimeSection(int deviceID, Handler thisHandler, long timeID) {
        BaseRxOnSubscribe taskLoadDevice = new BaseRxOnSubscribe(thisHandler) {
            @Override
            public void doTask() throws BusinessException {
                Device device = DeviceManager.instance().getDeviceByID(deviceID);
                // A missing device is reported as what 2.
                if (device == null) {
                    if (thisHandler != null) {
                        thisHandler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    }
                    return;
                }
                long loginHandle = LoginModule.instance().getLoginHandle(device).handle;
                LogUtil.d("LeaveWord", "getLeaveWordRecords handle:" + loginHandle);
                if (loginHandle == 0L) {
                    if (thisHandler != null) {
                        thisHandler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    }
                    return;
                }

                ArrayList<GridItem> allRecordList = new ArrayList<>();
                ArrayList<NET_RECORDFILE_INFO> info = new ArrayList<NET_RECORDFILE_INFO>();
                int nRetCount = 0;
                NET_OUT_MEDIA_QUERY_FILE[] out = new NET_OUT_MEDIA_QUERY_FILE[pageSize];
                for (int i = 0; i < pageSize; i++) {
                    out[i] = new NET_OUT_MEDIA_QUERY_FILE();
                }
                do {
                    // Reads from timeID instead of opening a new search, so each call continues a
                    // search opened by the device path of setTimeSections.
                    nRetCount = INetSDK.FindNextFileEx(timeID, 4, out, 10000);
                    if (nRetCount <= 0) {
                        LogUtil.d("LeaveWord", "FindNextFileEx Failed!" + ",LastError:" + INetSDK.GetLastError());
                        break;
                    } else {
                        for (int i = 0; i < nRetCount; i++) {
                            GridItem leaveWordRecord = new GridItem();
                            leaveWordRecord.setFilePath(new String(out[i].szFilePath).trim());
                            leaveWordRecord.setStartTime(out[i].stuStartTime.toString());
                            leaveWordRecord.setEndTime(out[i].stuEndTime.toString());
                            leaveWordRecord.setLength(TimeUtils.getStampTime(out[i].stuEndTime.toString(), "yyyy-MM-dd HH:mm:ss") -
                                    TimeUtils.getStampTime(out[i].stuStartTime.toString(), "yyyy-MM-dd HH:mm:ss"));
                            String remotePath = new String(out[i].szThumbnail).trim();
                            leaveWordRecord.setThumbnail(remotePath);
                            if (remotePath != null && SDCardUtil.hasSDCardExist()) {
                                String localDir = ProviderManager.getDMSSLocalDataProvider().getLeaveWordPath() + MD5Helper.encode(device.getIp());
                                String remoteSuffix = "";
                                if (remotePath.contains("LeaveMsg")) {
                                    String[] parts = remotePath.split("LeaveMsg");
                                    if (parts.length > 1) {
                                        remoteSuffix = parts[1];
                                    }
                                }
                                String finalLocaPath = localDir + remoteSuffix;
                                LogUtil.d("LeaveWord", "finalLocaPath:" + finalLocaPath);
                                leaveWordRecord.setLocalPath(finalLocaPath);
                            }

                            allRecordList.add(leaveWordRecord);

                            RecordFileInfoV1 record = new RecordFileInfoV1();

                            record.starttime = out[i].stuStartTime;
                            record.endtime = out[i].stuEndTime;
                            record.filename = out[i].szFilePath;
                            record.bRecType = out[i].byVideoStream;

                            info.add(record);
                        }
                    }
                } while (nRetCount > pageSize);

                // The message mirrors the device path's, echoing timeID back as findHandle.
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("leaveWordInfos", allRecordList);
                bundle.putSerializable("recordfile_infos", info);
                bundle.putLong("findHandle", timeID);
                msg.setData(bundle);
                if (thisHandler != null) {
                    thisHandler.sendMessage(msg);
                }
            }
        };

        // The task runs on a new RxThread, so this method returns before any message is sent.
        RxThread thread = new RxThread();
        thread.createThread(taskLoadDevice);

    }

    /**
     * Looks up the device on a background thread and routes by id: a deviceID of 1000000 or more
     * goes to the cloud query, any other to the device file search.
     */
    @Override
    public void setTimeSections(long beginYear, long beginMonth, long beginDay, long endYear, long endMonth, long endDay, int deviceID, int channelID, Handler handler) {
        BaseRxOnSubscribe getLeaveWordDeviceTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Device device = DeviceManager.instance().getDeviceByID(deviceID);
                if (device == null) {
                    if (handler != null) {
                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    }
                    return;
                }
                if (deviceID >= 1000000) {
                    // The channel entity id is channelID minus 1000000, so channelID 1000005 looks
                    // up entity 5; that entity's getNum() is the channel passed to the cloud
                    // query.
                    int channelNum = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelEntityById(channelID - 1000000).getNum();
                    queryVideoMessages(device, channelNum, handler, beginYear, beginMonth, beginDay, endYear, endMonth, endDay);
                }else{
                    queryLeaveWordRecords(device, handler, beginYear, beginMonth, beginDay, endYear, endMonth, endDay);
                }
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(getLeaveWordDeviceTask);
    }

    /**
     * Closes the search handle timeID with FindRecordClose on a background thread; this task
     * itself posts no message to handler.
     */
    @Override
    public void deleteTimeSection(long timeID, Handler handler) {
        BaseRxOnSubscribe deleteTimeSectionTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                INetSDK.FindRecordClose(timeID);
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(deleteTimeSectionTask);
    }
}
