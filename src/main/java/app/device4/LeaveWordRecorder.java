/*
 * Fetches a device's leave-word record files for a range of whole days, either from the device
 * through the INetSDK file search or from the cloud service, and posts the results to an Android
 * Handler. queryRecordFiles starts a search and picks the source by device id. The device search
 * leaves its find handle open and returns it in the result Bundle, so getLeaveWordRecords can read
 * more batches from that handle and closeRecordFind can end it. Each public method does its work
 * in a BaseRxOnSubscribe task started through RxThread and reports back only through Handler
 * messages: what 1 carries a Bundle of results and what 2 signals failure.
 */
package app.device4;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.device5.GridItem;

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

import java.util.ArrayList;

/**
 * Keeps no search state between calls; the open find handle lives with the caller, who gets it in
 * each success Bundle and passes it back.
 */
public class LeaveWordRecorder implements LeaveWordModel {

    /**
     * Used only to open the ChannelDao when a cloud channel number has to be looked up.
     */
    private Context context;
    /**
     * Size of the output array given to every FindNextFileEx call, and the threshold the paging
     * loops compare the returned count against.
     */
    private final int pageSize = 20;

    public LeaveWordRecorder(Context context) {
        this.context = context;
    }

    /**
     * Joins the parts with dashes and a space and adds no zero padding, so year 9, month 3, day 4
     * and "00:00:00" give "9-3-4 00:00:00"; the cloud query uses these strings as its range
     * bounds.
     */
    private String buildTimeString(long year, long month,long day, String time) {
        StringBuilder s = new StringBuilder();
        s.append(year).append("-").append(month).append("-").append(day).append(" ").append(time);
        return s.toString();
    }
    /**
     * Runs the device-side search: it opens a find session, reads one batch, turns each file into
     * a GridItem plus a parallel NET_RECORDFILE_INFO, and sends both lists with the still-open
     * find handle to the handler.
     */
    private void queryLeaveWords(Device device, Handler handler, long dwYear, long dwMonth, long dwDay,
                                 long endYear, long endMonth, long endDay) {
        // A handle of 0 means the device is not logged in, so no search starts and the failure
        // message carries INetSDK.GetLastError() as its obj.
        long loginHandlerStatus = LoginModule.instance().getLoginHandle(device).handle;
        LogUtil.d("LeaveWord", "getLeaveWordRecords handle:" + loginHandlerStatus);
        if (loginHandlerStatus == 0) {
            if (handler != null)
                handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
            return;
        }

        long findHandle;

        // The start is midnight of the first day and the end is 23:59:59 of the last, so equal
        // start and end dates cover that whole day; the type, stream and flag values below go to
        // the SDK unchanged.
        NET_IN_MEDIA_QUERY_FILE stream = new NET_IN_MEDIA_QUERY_FILE();
        stream.stuStartTime.dwYear = dwYear;
        stream.stuStartTime.dwMonth = dwMonth;
        stream.stuStartTime.dwDay = dwDay;
        stream.stuStartTime.dwHour = 0;
        stream.stuStartTime.dwMinute = 0;
        stream.stuStartTime.dwSecond = 0;
        stream.stuEndTime.dwYear = endYear;
        stream.stuEndTime.dwMonth = endMonth;
        stream.stuEndTime.dwDay = endDay;
        stream.stuEndTime.dwHour = 23;
        stream.stuEndTime.dwMinute = 59;
        stream.stuEndTime.dwSecond = 59;
        stream.szDirs = "";
        stream.nMediaType = 2;
        stream.nChannelID = 0;
        stream.byVideoStream = 1;
        stream.nFalgCount = 1;
        stream.emFalgLists[0] = 6;

        // A non-zero result is the open search session; it is not closed here but handed to the
        // caller in the Bundle, who must end it with closeRecordFind.
        findHandle = INetSDK.FindFileEx(loginHandlerStatus, 4, stream, 30000);
        if (findHandle != 0) {
            ArrayList<GridItem> leaveWordInfos = new ArrayList<GridItem>();
            ArrayList<NET_RECORDFILE_INFO> recordfile_infos = new ArrayList<>();

            // Each slot gets an object before the search because results are read back from
            // fileOption[i] after every call.
            NET_OUT_MEDIA_QUERY_FILE fileOption[] = new NET_OUT_MEDIA_QUERY_FILE[pageSize];
            for (int i = 0; i < pageSize; i++) {
                fileOption[i] = new NET_OUT_MEDIA_QUERY_FILE();
            }

            int nRetCount;
            do {
                nRetCount = INetSDK.FindNextFileEx(findHandle, 4
                        , fileOption, 10000);

                // A count of 0 or less ends the loop with whatever was gathered, so an empty or
                // failed read still sends a what 1 message, possibly with empty lists.
                if (nRetCount <= 0) {
                    LogUtil.d("LeaveWord", "FindNextFileEx Failed!,LastError:" + INetSDK.GetLastError() + "--nRetCount:" + nRetCount);
                    break;
                }

                for (int i = 0; i < nRetCount; ++i) {
                    GridItem info = new GridItem();
                    // trim removes every leading and trailing character up to U+0020, including
                    // the NUL padding of the fixed-size char array.
                    info.setFilePath(new String(fileOption[i].szFilePath).trim());
                    info.setStartTime(fileOption[i].stuStartTime.toString());
                    info.setEndTime(fileOption[i].stuEndTime.toString());
                    // Length is the end timestamp minus the start timestamp, both parsed from
                    // NetTime toString output with the same pattern, so its unit is whatever
                    // getStampTime returns.
                    info.setLength(TimeUtils.getStampTime(fileOption[i].stuEndTime.toString(), "yyyy-MM-dd HH:mm:ss") - TimeUtils.getStampTime(fileOption[i].stuStartTime.toString(), "yyyy-MM-dd HH:mm:ss"));

                    String netLocalPath = new String(fileOption[i].szThumbnail).trim();
                    info.setThumbnail(netLocalPath);

                    // A local path is set only when an SD card is present; otherwise the GridItem
                    // has a thumbnail but no local path.
                    if (netLocalPath != null && SDCardUtil.hasSDCardExist()) {
                        String basePath = ProviderManager.getDMSSLocalDataProvider().getLeaveWordPath() + MD5Helper.encode(device.getIp());
                        String remoteName = "";
                        // The text after "LeaveMsg" is added to a per-device folder named by the
                        // MD5 of the device IP. For example, "/x/LeaveMsg/a.jpg" splits into "/x/"
                        // and "/a.jpg", giving leaveWordPath + md5(ip) + "/a.jpg". Without
                        // "LeaveMsg" the local path is the folder alone.
                        if (netLocalPath.contains("LeaveMsg")) {
                            String[] remoteNames = netLocalPath.split("LeaveMsg");
                            if (remoteNames != null && remoteNames.length > 1) {
                                remoteName = remoteNames[1];
                            }
                        }
                        String finalLocaPath = basePath + remoteName;
                        LogUtil.d("LeaveWord", "finalLocaPath:" + finalLocaPath);
                        info.setLocalPath(finalLocaPath);
                    }

                    leaveWordInfos.add(info);

                    // Parallel list in NET_RECORDFILE_INFO form, one entry per GridItem in
                    // the same order.
                    NET_RECORDFILE_INFO recfileInfo = new RecordFileInfoV1();
                    recfileInfo.starttime = fileOption[i].stuStartTime;
                    recfileInfo.endtime = fileOption[i].stuEndTime;
                    recfileInfo.filename = fileOption[i].szFilePath;
                    recfileInfo.bRecType = fileOption[i].byVideoStream;
                    recordfile_infos.add(recfileInfo);
                }

                // FindNextFileEx is called again only when the returned count exceeds pageSize;
                // any count from 1 to pageSize stops after this batch, and later batches are read
                // through getLeaveWordRecords with the returned handle.
                if (nRetCount > pageSize) {
                    continue;
                }
                break;

            } while (true);

            // The result keys are "leaveWordInfos" as a parcelable list, "recordfile_infos" as a
            // serializable list with matching indexes, and "findHandle" for paging and closing.
            Message message = new Message();
            message.what = 1;
            Bundle data = new Bundle();

            data.putParcelableArrayList("leaveWordInfos", leaveWordInfos);
            data.putSerializable("recordfile_infos", recordfile_infos);
            data.putLong("findHandle", findHandle);

            message.setData(data);
            if (handler != null) {
                handler.sendMessage(message);
            }
        } else {
            LogUtil.d("LeaveWord", "FindFileEx Failed!");
            if (handler != null) {
                handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
            }
        }
    }
    /**
     * Cloud counterpart of queryLeaveWords: it formats the day range as strings, asks the SaaS
     * provider for video messages on the given channel number, and converts each one to a
     * NET_RECORDFILE_INFO.
     */
    private void queryCloudRecords(Device device, int channelId, Handler handler, long dwYear, long dwMonth, long dwDay, long endYear, long endMonth, long endDay) throws BusinessException {
        // A device without a cloud entry returns quietly and sends no message at all.
        if (device == null || device.getCloudDevice() == null) {
            return;
        }
        DeviceEntity dev = device.getCloudDevice();
        String startTime = buildTimeString(dwYear, dwMonth, dwDay,"00:00:00");
        String endTime = buildTimeString(endYear, endMonth, endDay, "23:59:59");
        // A BusinessException from the provider propagates out through doTask of the calling task.
        GetVideoMessageInfoWrap infoWrap = ProviderManager.getSassProvider().getVideoMessage(dev, channelId, startTime, endTime, 15000);
        int count = infoWrap.getFound();
        if (count > 0) {
            ArrayList<GetVideoMessageInfo> remoteInfos = infoWrap.getVideoMessageInfos();
            ArrayList<NET_RECORDFILE_INFO> recordfile_infos = new ArrayList<>();
            // Walks getFound() entries by index, so the returned list is expected to hold at least
            // that many items.
            for (int i = 0; i < infoWrap.getFound(); i++) {
                GetVideoMessageInfo info = remoteInfos.get(i);
                NET_RECORDFILE_INFO recfileInfo = new RecordFileInfoV1();
                recfileInfo.starttime = TimeUtils.String2NetTime(info.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                recfileInfo.endtime = TimeUtils.String2NetTime(info.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                recfileInfo.filename = info.getFilePath().toCharArray();
                recordfile_infos.add(recfileInfo);
            }
            Message message = new Message();
            message.what = 1;
            Bundle data = new Bundle();
            // Unlike the device path, the raw GetVideoMessageInfo list is stored under
            // "videoMessageInfos" and no GridItem list is built.
            data.putSerializable("videoMessageInfos", infoWrap.getVideoMessageInfos());
            data.putSerializable("recordfile_infos", recordfile_infos);
            // 0 marks that there is no device search to page through or close.
            data.putLong("findHandle", 0);
            message.setData(data);
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
        else {
            // An empty cloud result sends what 2 with no obj, unlike the device failures, which
            // attach the SDK error.
            handler.obtainMessage(2).sendToTarget();
        }
    }
    /**
     * Reads the next batch of a search already opened by queryRecordFiles, using the findHandle
     * the caller got back; it repeats the device path's conversion and returns the same handle so
     * paging can go on.
     */
    @Override
    public void getLeaveWordRecords(int deviceId, Handler handler, long findHandle) {
        BaseRxOnSubscribe baseRxtask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                // The device is looked up only to check its login and to build local paths from
                // its IP; a missing device reports what 2.
                Device deviceEntity = DeviceManager.instance().getDeviceByID(deviceId);
                if (deviceEntity == null) {
                    if (handler != null)
                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    return;
                }

                long loginHandlerStatus = LoginModule.instance().getLoginHandle(deviceEntity).handle;
                LogUtil.d("LeaveWord", "getLeaveWordRecords handle:" + loginHandlerStatus);
                if (loginHandlerStatus == 0) {
                    if (handler != null)
                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    return;


                }

                ArrayList<GridItem> leaveWordInfos = new ArrayList<GridItem>();
                ArrayList<NET_RECORDFILE_INFO> recordfile_infos = new ArrayList<>();

                NET_OUT_MEDIA_QUERY_FILE fileOption[] = new NET_OUT_MEDIA_QUERY_FILE[pageSize];
                for (int i = 0; i < pageSize; i++) {
                    fileOption[i] = new NET_OUT_MEDIA_QUERY_FILE();
                }

                int nRetCount;
                do {
                    // There is no FindFileEx here, so the given handle must still be open, that
                    // is, not yet passed to closeRecordFind.
                    nRetCount = INetSDK.FindNextFileEx(findHandle, 4, fileOption, 10000);

                    if (nRetCount <= 0) {
                        LogUtil.d("LeaveWord", "FindNextFileEx Failed!,LastError:" + INetSDK.GetLastError());
                        break;
                    }

                    for (int i = 0; i < nRetCount; ++i) {
                        GridItem info = new GridItem();
                        info.setFilePath(new String(fileOption[i].szFilePath).trim());
                        info.setStartTime(fileOption[i].stuStartTime.toString());
                        info.setEndTime(fileOption[i].stuEndTime.toString());
                        info.setLength(TimeUtils.getStampTime(fileOption[i].stuEndTime.toString(), "yyyy-MM-dd HH:mm:ss") - TimeUtils.getStampTime(fileOption[i].stuStartTime.toString(), "yyyy-MM-dd HH:mm:ss"));

                        String netLocalPath = new String(fileOption[i].szThumbnail).trim();
                        info.setThumbnail(netLocalPath);

                        if (netLocalPath != null && SDCardUtil.hasSDCardExist()) {
                            String basePath = ProviderManager.getDMSSLocalDataProvider().getLeaveWordPath() + MD5Helper.encode(deviceEntity.getIp());
                            String remoteName = "";
                            if (netLocalPath.contains("LeaveMsg")) {
                                String[] remoteNames = netLocalPath.split("LeaveMsg");
                                if (remoteNames != null && remoteNames.length > 1) {
                                    remoteName = remoteNames[1];
                                }
                            }
                            String finalLocaPath = basePath + remoteName;
                            LogUtil.d("LeaveWord", "finalLocaPath:" + finalLocaPath);
                            info.setLocalPath(finalLocaPath);
                        }

                        leaveWordInfos.add(info);

                        NET_RECORDFILE_INFO recfileInfo = new RecordFileInfoV1();
                        recfileInfo.starttime = fileOption[i].stuStartTime;
                        recfileInfo.endtime = fileOption[i].stuEndTime;
                        recfileInfo.filename = fileOption[i].szFilePath;
                        recfileInfo.bRecType = fileOption[i].byVideoStream;
                        recordfile_infos.add(recfileInfo);
                    }

                    if (nRetCount > pageSize) {
                        continue;
                    }

                    break;

                } while (true);

                Message message = new Message();
                message.what = 1;
                Bundle data = new Bundle();

                data.putParcelableArrayList("leaveWordInfos", leaveWordInfos);
                data.putSerializable("recordfile_infos", recordfile_infos);
                // Echoes the incoming handle so the caller keeps one handle across all pages.
                data.putLong("findHandle", findHandle);

                message.setData(data);
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(baseRxtask);
    }

    /**
     * Entry point for a new search over whole days from the start date to the end date; the device
     * id chooses the cloud or device path inside the background task.
     */
    @Override
    public void queryRecordFiles(long startYear, long startMonth,long startDay,  long endYear, long endMonth, long endDay, int deviceId, int channelId,  Handler handler) {
        BaseRxOnSubscribe baseRxtask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                Device deviceEntity = DeviceManager.instance().getDeviceByID(deviceId);
                if (deviceEntity == null) {
                    if (handler != null)
                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    return;
                }

                // Ids of 1000000 or more take the cloud path. The channel entity id is channelId
                // minus 1000000, so channelId 1000003 loads entity 3, and its getNum value becomes
                // the cloud channel number.
                if (deviceId >= 1000000) {
                    int num = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelEntityById(channelId - 1000000).getNum();
                    queryCloudRecords(deviceEntity, num, handler, startYear, startMonth, startDay, endYear, endMonth, endDay);
                }
                else {
                    // The device path drops channelId, because queryLeaveWords always searches
                    // nChannelID 0.
                    queryLeaveWords(deviceEntity, handler, startYear, startMonth, startDay, endYear, endMonth, endDay);
                }
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(baseRxtask);
    }

    /**
     * Ends a device search opened by queryRecordFiles; call it when paging is done, using the
     * handle from the success Bundle.
     */
    @Override
    public void closeRecordFind(long findHandle, Handler handler) {
        BaseRxOnSubscribe baseRxtask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // No message follows the close; the handler is only passed to the task wrapper.
                INetSDK.FindRecordClose(findHandle);
            }
        };

        RxThread thread = new RxThread();
        thread.createThread(baseRxtask);
    }
}
