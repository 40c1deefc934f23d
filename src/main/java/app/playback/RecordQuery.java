/*
 * Queries a device's recorded files for a time window through INetSDK and appends them, as
 * RecordFileInfoV1 entries, to a list the caller supplies. There are three paths: queryRecordFiles
 * uses QueryRecordFile, queryIvsEventInfo pages through queryFilesPage with a media query, and
 * querySmdEventInfo pages through querySmdEventInfoOnce with a different search parameter. Each
 * call fetches at most 16 records. A full page makes the method call itself again, starting at the
 * last record's end time. A short page ends the search. After each page the listener, if given,
 * receives the whole accumulated list plus the records added by that page.
 */
package app.playback;

import android.annotation.SuppressLint;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.MEDIAFILE_SMD_RECORD_FILE_INFO;
import com.company.NetSDK.MEDIAFILE_SMD_RECORD_FILE_PARAM;
import com.company.NetSDK.NET_IN_MEDIA_QUERY_FILE;
import com.company.NetSDK.NET_OUT_MEDIA_QUERY_FILE;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;
import com.mm.android.mobilecommon.utils.HexUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StreamTypeUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordQuery {
    /**
     * Single shared instance. The class keeps no other state, so all data moves through arguments
     * and the caller's list.
     */
    private static RecordQuery instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static RecordQuery getInstance() {
        if (instance == null) {
            instance = new RecordQuery();
        }
        return instance;
    }

    /**
     * Fetches one page for smdparams and recurses for the next. Returns true when the search ends
     * normally and false when FindNextFileEx fails. When FindFileEx gives no handle, it returns
     * whether the last SDK error is -2147483624. smdparams is changed in place to move its begin
     * time forward.
     */
    private boolean querySmdEventInfoOnce(long fDevId, NET_TIME startTime, NET_TIME endTime, List<RecordFileInfoV1> list,
            MEDIAFILE_SMD_RECORD_FILE_PARAM smdparams, RecordQueryTask.RecordsListener listener) {
        LogUtil.d("QueryRecordByTypeServer", "querySMDEventInfoOnce is enter loginHandle:" + fDevId);
        long lFindHandle = INetSDK.FindFileEx(fDevId, 26, smdparams, 30000);
        LogUtil.d("QueryRecordByTypeServer", "FindFileEx lFindHandle:" + lFindHandle + "--GetLastError:" + INetSDK.GetLastError() + "--NET_NO_RECORD_FOUND:-2147483624");
        // A zero handle means the search could not be opened, and control falls to the error-code
        // check at the end.
        if (lFindHandle != 0) {
            List<RecordFileInfoV1> recordFileInfoTemplist = new ArrayList();
            // The 16 preallocated entries set the page size, and the page-full test below compares
            // against the same 16.
            MEDIAFILE_SMD_RECORD_FILE_INFO[] mediaFileRecordFileInfos = new MEDIAFILE_SMD_RECORD_FILE_INFO[16];
            for (int i = 0; i < 16; i++) {
                mediaFileRecordFileInfos[i] = new MEDIAFILE_SMD_RECORD_FILE_INFO();
            }
            int findCount = INetSDK.FindNextFileEx(lFindHandle,
                    26, mediaFileRecordFileInfos, 30000);
            if (findCount < 0) {
                LogUtil.d("QueryRecordByTypeServer", "queryIvsEventInfoOnce FindNextFileEx Failed!");
                INetSDK.FindCloseEx(lFindHandle);
                return false;
            }
            // An empty page ends the search with true, and unlike a short non-empty page it does
            // not call the listener.
            if (findCount == 0) {
                INetSDK.FindCloseEx(lFindHandle);
                return true;
            }
            for (int i2 = 0; i2 < findCount; i2++) {
                RecordFileInfoV1 recordFileInfoTemp = new RecordFileInfoV1();
                LogUtil.d("QueryRecordByTypeServer", "FindNextFileEx stuStartTime:" + mediaFileRecordFileInfos[i2].stuStartTime + "--stuEndTime:" + mediaFileRecordFileInfos[i2].stuEndTime);
                // File start and end seconds are taken before clamping, so they keep the full file
                // span even when the record times below are cut to the window.
                recordFileInfoTemp.setFileStartTime(TimeUtils.NetTimeToSecode(mediaFileRecordFileInfos[i2].stuStartTime));
                recordFileInfoTemp.setFileEndTime(TimeUtils.NetTimeToSecode(mediaFileRecordFileInfos[i2].stuEndTime));
                // Clamps the record to the query window. Example: with a window of 10:00 to 11:00,
                // a file from 09:50 to 10:20 keeps fileStartTime at 09:50, but starttime becomes
                // 10:00. The assignment stores the caller's NET_TIME object itself.
                if (TimeUtils.compareNetTime(startTime, mediaFileRecordFileInfos[i2].stuStartTime) > 0) {
                    mediaFileRecordFileInfos[i2].stuStartTime = startTime;
                }
                if (TimeUtils.compareNetTime(endTime, mediaFileRecordFileInfos[i2].stuEndTime) < 0) {
                    mediaFileRecordFileInfos[i2].stuEndTime = endTime;
                }
                recordFileInfoTemp.ch = mediaFileRecordFileInfos[i2].nChannelID;
                recordFileInfoTemp.filename = new String(mediaFileRecordFileInfos[i2].szFilePath).trim().toCharArray();
                recordFileInfoTemp.size = mediaFileRecordFileInfos[i2].nFileSize;
                recordFileInfoTemp.starttime = mediaFileRecordFileInfos[i2].stuStartTime;
                recordFileInfoTemp.endtime = mediaFileRecordFileInfos[i2].stuEndTime;
                recordFileInfoTemp.driveno = mediaFileRecordFileInfos[i2].nDriveNo;
                recordFileInfoTemp.startcluster = mediaFileRecordFileInfos[i2].nCluster;
                // Records from this search all get record file type 0, and bRecType comes from the
                // file's video stream value.
                recordFileInfoTemp.nRecordFileType = (byte) 0;
                recordFileInfoTemp.bRecType = HexUtil.intToByte(mediaFileRecordFileInfos[i2].nVideoStream);
                // Each record goes into the caller's list, which grows across pages, and into this
                // page's list, which is passed to the listener.
                list.add(recordFileInfoTemp);
                recordFileInfoTemplist.add(recordFileInfoTemp);
            }
            List<RecordFileInfoV1> recordFileInfos = recordFileInfoTemplist;
            // Fewer than 16 results marks the last page, so the listener is told and the search
            // ends with true.
            if (findCount < 16) {
                LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, fileCount != fileInfos.length, quit...", null);
                if (listener != null) {
                    listener.onRecordsLoaded(list, false, 0, recordFileInfos);
                }
                INetSDK.FindCloseEx(lFindHandle);
                return true;
            }
            if (listener != null) {
                LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, sync records, new file count:" + recordFileInfos.size(), null);
                listener.onRecordsLoaded(list, false, 0, recordFileInfos);
            }
            // The next page starts where this page's last record ends. That end time is already
            // clamped, so it never lies past endTime. Only the date and time fields are copied, so
            // stuBeginTime stays a separate object.
            NET_RECORDFILE_INFO lastRecord = recordFileInfos.get(recordFileInfos.size() - 1);
            smdparams.stuBeginTime.dwYear = lastRecord.endtime.dwYear;
            smdparams.stuBeginTime.dwMonth = lastRecord.endtime.dwMonth;
            smdparams.stuBeginTime.dwDay = lastRecord.endtime.dwDay;
            smdparams.stuBeginTime.dwHour = lastRecord.endtime.dwHour;
            smdparams.stuBeginTime.dwMinute = lastRecord.endtime.dwMinute;
            smdparams.stuBeginTime.dwSecond = lastRecord.endtime.dwSecond;
            INetSDK.FindCloseEx(lFindHandle);
            return querySmdEventInfoOnce(fDevId, lastRecord.endtime, endTime, list, smdparams, listener);
        }
        // Reached only when FindFileEx gave no handle. This one error code counts as success with
        // no records added.
        return INetSDK.GetLastError() == -2147483624;
    }

    /**
     * Uses the same paging scheme as querySmdEventInfoOnce, but for a NET_IN_MEDIA_QUERY_FILE
     * request. When no find handle is obtained it returns false and leaves the error code for the
     * caller to check. It sets no bRecType on records.
     */
    private boolean queryFilesPage(long fDevId, List<RecordFileInfoV1> list, NET_IN_MEDIA_QUERY_FILE findInparam, NET_TIME startTime, NET_TIME endTime,
            RecordQueryTask.RecordsListener listener) {
        long lFindHandle = INetSDK.FindFileEx(fDevId, 4, findInparam, 30000);
        if (lFindHandle != 0) {
            List<RecordFileInfoV1> recordFileInfoTemplist = new ArrayList();
            NET_OUT_MEDIA_QUERY_FILE[] mediafileInfo = new NET_OUT_MEDIA_QUERY_FILE[16];
            for (int i = 0; i < 16; i++) {
                mediafileInfo[i] = new NET_OUT_MEDIA_QUERY_FILE();
            }
            int findCount = INetSDK.FindNextFileEx(lFindHandle, 4, mediafileInfo, 10000);
            if (findCount < 0) {
                LogHelper.d("blue", "FindNextFileEx Failed!", null);
                INetSDK.FindCloseEx(lFindHandle);
                return false;
            } else if (findCount == 0) {
                INetSDK.FindCloseEx(lFindHandle);
                return true;
            } else {
                for (int i2 = 0; i2 < findCount; i2++) {
                    RecordFileInfoV1 recordFileInfoTemp = new RecordFileInfoV1();
                    LogUtil.d("QueryRecordByTypeServer", "FindNextFileEx stuStartTime:" + mediafileInfo[i2].stuStartTime + "--stuEndTime:" + mediafileInfo[i2].stuEndTime);
                    recordFileInfoTemp.setFileStartTime(TimeUtils.NetTimeToSecode(mediafileInfo[i2].stuStartTime));
                    recordFileInfoTemp.setFileEndTime(TimeUtils.NetTimeToSecode(mediafileInfo[i2].stuEndTime));
                    if (TimeUtils.compareNetTime(startTime, mediafileInfo[i2].stuStartTime) > 0) {
                        mediafileInfo[i2].stuStartTime = startTime;
                    }
                    if (TimeUtils.compareNetTime(endTime, mediafileInfo[i2].stuEndTime) < 0) {
                        mediafileInfo[i2].stuEndTime = endTime;
                    }
                    recordFileInfoTemp.ch = mediafileInfo[i2].nChannelID;
                    recordFileInfoTemp.filename = new String(mediafileInfo[i2].szFilePath).trim().toCharArray();
                    recordFileInfoTemp.size = mediafileInfo[i2].nFileSize;
                    recordFileInfoTemp.starttime = mediafileInfo[i2].stuStartTime;
                    recordFileInfoTemp.endtime = mediafileInfo[i2].stuEndTime;
                    recordFileInfoTemp.driveno = mediafileInfo[i2].nDriveNo;
                    recordFileInfoTemp.startcluster = mediafileInfo[i2].nCluster;
                    recordFileInfoTemp.nRecordFileType = (byte) 0;
                    list.add(recordFileInfoTemp);
                    recordFileInfoTemplist.add(recordFileInfoTemp);
                }
                List<RecordFileInfoV1> recordFileInfos = recordFileInfoTemplist;
                // A short page ends the search. A full page of 16 moves findInparam.stuStartTime
                // to the last record's end and recurses with that time as the new clamp start.
                if (findCount < 16) {
                    LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, fileCount != fileInfos.length, quit...", null);
                    if (listener != null) {
                        listener.onRecordsLoaded(list, false, 0, recordFileInfos);
                    }
                    INetSDK.FindCloseEx(lFindHandle);
                    return true;
                }
                if (listener != null) {
                    LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, sync records, new file count:" + recordFileInfos.size(), null);
                    listener.onRecordsLoaded(list, false, 0, recordFileInfos);
                }
                NET_RECORDFILE_INFO lastRecord = recordFileInfos.get(recordFileInfos.size() - 1);
                findInparam.stuStartTime.dwYear = lastRecord.endtime.dwYear;
                findInparam.stuStartTime.dwMonth = lastRecord.endtime.dwMonth;
                findInparam.stuStartTime.dwDay = lastRecord.endtime.dwDay;
                findInparam.stuStartTime.dwHour = lastRecord.endtime.dwHour;
                findInparam.stuStartTime.dwMinute = lastRecord.endtime.dwMinute;
                findInparam.stuStartTime.dwSecond = lastRecord.endtime.dwSecond;
                INetSDK.FindCloseEx(lFindHandle);
                return queryFilesPage(fDevId, list, findInparam, lastRecord.endtime, endTime, listener);
            }
        }
        // With no handle this returns false, and queryIvsEventInfo then reads INetSDK.GetLastError
        // to decide whether this still counts as success.
        return false;
    }

    /**
     * Builds the multi-line text logged for each record in queryRecordFiles. filename is a char
     * array, so String.valueOf renders its characters.
     */
    public String describeRecord(RecordFileInfoV1 record) {
        return String.format("file:%s\nstartTime:%s\nendTime:%s\nfileType:%d\nstreamType:%d\nframenum:%d\n", new Object[]{String.valueOf(record.filename), record.starttime.toString(), record.endtime.toString(), Byte.valueOf(record.nRecordFileType), Byte.valueOf(record.bRecType), Integer.valueOf(record.framenum)});
    }

    /**
     * Pages through QueryRecordFile results 16 at a time. recordType goes to the SDK, while
     * fileType only filters locally. A failed query is retried with the same arguments, and after
     * three failures the method returns false. A successful page either returns true or recurses
     * from the end time of the 16th file, whether or not that file passed the filter.
     */
    @SuppressLint({"UseValueOf"})
    public boolean queryRecordFiles(List<RecordFileInfoV1> list, long fDevId, int ch, NET_TIME startTime, NET_TIME endTime, int fileType, int recordType,
            RecordQueryTask.RecordsListener listener) {
        LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, channelNum:" + ch + ", recordType:" + fileType + ", startTime: " + startTime.toString() + ", endTime: " + endTime.toString() + ", queryType:" + recordType, null);
        List<RecordFileInfoV1> recordFileInfoTemplist = new ArrayList();
        int i = 0;
        boolean z2 = false;
        while (true) {
            if (i >= 3) {
                break;
            }
            RecordFileInfoV1[] fileInfos = new RecordFileInfoV1[16];
            int j = 0;
            while (j < 16) {
                int j2 = j + 1;
                fileInfos[j] = new RecordFileInfoV1();
                j = j2;
            }
            Integer fileCount = new Integer(0);
            if (INetSDK.QueryRecordFile(fDevId, ch, recordType, startTime, endTime, "", fileInfos, fileCount, 30000, false)) {
                LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, file count:" + fileCount, null);
                for (int i2 = 0; i2 < fileCount.intValue(); i2++) {
                    LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, file info:" + describeRecord(fileInfos[i2]), null);
                    fileInfos[i2].setFileStartTime(TimeUtils.NetTimeToSecode(fileInfos[i2].starttime));
                    fileInfos[i2].setFileEndTime(TimeUtils.NetTimeToSecode(fileInfos[i2].endtime));
                    if (TimeUtils.compareNetTime(startTime, fileInfos[i2].starttime) > 0) {
                        fileInfos[i2].starttime = startTime;
                    }
                    if (TimeUtils.compareNetTime(endTime, fileInfos[i2].endtime) < 0) {
                        fileInfos[i2].endtime = endTime;
                    }
                    // fileType -1 keeps every record. Otherwise a record is kept when its
                    // nRecordFileType equals fileType, and type 5 is also kept for fileType 3.
                    // Example: fileType 3 keeps types 3 and 5 and drops type 0.
                    if (fileType == -1) {
                        list.add(fileInfos[i2]);
                        recordFileInfoTemplist.add(fileInfos[i2]);
                    } else if (fileInfos[i2].nRecordFileType == fileType || (fileInfos[i2].nRecordFileType == 5 && fileType == 3)) {
                        list.add(fileInfos[i2]);
                        recordFileInfoTemplist.add(fileInfos[i2]);
                    }
                    // Runs for every returned record, kept or not. Kept records are the same
                    // objects held in the list, so they carry video type 102 too.
                    if (fileInfos[i2].nRecordFileType != (byte) 0) {
                        fileInfos[i2].setVideoType(102);
                    }
                }
                // Exactly 16 means more may follow. The listener gets this page's kept records,
                // and the next query starts at fileInfos[15].endtime, which is already clamped to
                // endTime.
                if (fileCount.intValue() == 16) {
                    NET_RECORDFILE_INFO netRecordFileInfo;
                    if (listener != null) {
                        LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, sync records, new file count:" + recordFileInfoTemplist.size(), null);
                        listener.onRecordsLoaded(list, false, 0, recordFileInfoTemplist);
                    }
                    netRecordFileInfo = fileInfos[15];
                    LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, lastRecord end time:" + netRecordFileInfo.endtime, null);
                    return queryRecordFiles(list, fDevId, ch, netRecordFileInfo.endtime, endTime, fileType, recordType, listener);
                }
                // A short page is the last one, so the method reports success even when every
                // record was filtered out.
                LogHelper.d("pbopt", "QueryRecordByTypeServer.queryRecordFiles, fileCount != fileInfos.length, quit...", null);
                if (listener != null) {
                    listener.onRecordsLoaded(list, false, 0, recordFileInfoTemplist);
                }
                return true;
            }
            i++;
        }
        return z2;
    }

    /**
     * Builds a search for one SMD record type on channel ch over the window and runs the paged
     * search. fileType 5 selects type value 1, and any other value selects 2. The stream is fixed
     * at 1, and streamHolder is read only for the log line.
     */
    public boolean querySmdEventInfo(int fileType, List<RecordFileInfoV1> list, long fDevId, int ch, NET_TIME startTime, NET_TIME endTime,
            PlaybackStreamHolder streamHolder, RecordQueryTask.RecordsListener listener) {
        MEDIAFILE_SMD_RECORD_FILE_PARAM req = new MEDIAFILE_SMD_RECORD_FILE_PARAM();
        req.nChannelID = ch;
        req.nSmdRecordTypeNum = 1;
        if (fileType == 5) {
            req.emSmdRecordType[0] = 1;
        } else {
            req.emSmdRecordType[0] = 2;
        }
        // Times are copied field by field, so paging changes to req.stuBeginTime leave the
        // caller's startTime untouched.
        req.stuBeginTime.dwYear = startTime.dwYear;
        req.stuBeginTime.dwMonth = startTime.dwMonth;
        req.stuBeginTime.dwDay = startTime.dwDay;
        req.stuBeginTime.dwHour = startTime.dwHour;
        req.stuBeginTime.dwMinute = startTime.dwMinute;
        req.stuBeginTime.dwSecond = startTime.dwSecond;
        LogUtil.d("QueryRecordByTypeServer", "start year:" + startTime.dwYear + "--dwMonth:" + startTime.dwMonth + "--dwDay:" + startTime.dwDay + "--dwMinute:" + startTime.dwMinute + "--startTime.dwSecond:" + startTime.dwSecond + "--type:" + streamHolder.getStreamType());
        req.stuEndTime.dwYear = endTime.dwYear;
        req.stuEndTime.dwMonth = endTime.dwMonth;
        req.stuEndTime.dwDay = endTime.dwDay;
        req.stuEndTime.dwHour = endTime.dwHour;
        req.stuEndTime.dwMinute = endTime.dwMinute;
        req.stuEndTime.dwSecond = endTime.dwSecond;
        LogUtil.d("QueryRecordByTypeServer", "endTime year:" + endTime.dwYear + "--dwMonth:" + endTime.dwMonth + "--dwDay:" + endTime.dwDay + "--dwMinute:" + endTime.dwMinute + "--endTime.dwSecond:" + endTime.dwSecond);
        req.emVideoStream = 1;
        LogHelper.d("V1.99.430", "querySMDEventInfo emVideoStream = " + req.emVideoStream, null);
        return querySmdEventInfoOnce(fDevId, startTime, endTime, list, req, listener);
    }

    /**
     * Searches with a fixed list of event codes using the holder's current stream type. If that
     * search succeeds, or fails with error -2147483624, but the list is still empty, it switches
     * to the other playback stream type. It stores that type in streamHolder and searches once
     * more, returning the second result.
     */
    public boolean queryIvsEventInfo(List<RecordFileInfoV1> list, long fDevId, int ch, NET_TIME startTime, NET_TIME endTime,
            PlaybackStreamHolder streamHolder, RecordQueryTask.RecordsListener listener) {
        int videoStrem = streamHolder.getStreamType();
        LogHelper.d("blue", "videoStrem = " + videoStrem, null);
        NET_IN_MEDIA_QUERY_FILE findInparam = new NET_IN_MEDIA_QUERY_FILE();
        findInparam.stuStartTime.dwYear = startTime.dwYear;
        findInparam.stuStartTime.dwMonth = startTime.dwMonth;
        findInparam.stuStartTime.dwDay = startTime.dwDay;
        findInparam.stuStartTime.dwHour = startTime.dwHour;
        findInparam.stuStartTime.dwMinute = startTime.dwMinute;
        findInparam.stuStartTime.dwSecond = startTime.dwSecond;
        findInparam.stuEndTime.dwYear = endTime.dwYear;
        findInparam.stuEndTime.dwMonth = endTime.dwMonth;
        findInparam.stuEndTime.dwDay = endTime.dwDay;
        findInparam.stuEndTime.dwHour = endTime.dwHour;
        findInparam.stuEndTime.dwMinute = endTime.dwMinute;
        findInparam.stuEndTime.dwSecond = endTime.dwSecond;
        findInparam.byVideoStream = (byte) videoStrem;
        findInparam.nChannelID = ch;
        findInparam.nMediaType = 2;
        // nEventCount must match the entries filled below: 14 codes, at indexes 0 to 13.
        findInparam.nEventCount = 14;
        findInparam.nEventLists[0] = 2;
        findInparam.nEventLists[1] = 287;
        findInparam.nEventLists[2] = 3;
        findInparam.nEventLists[3] = 321;
        findInparam.nEventLists[4] = 5;
        findInparam.nEventLists[5] = 277;
        findInparam.nEventLists[6] = 26;
        findInparam.nEventLists[7] = 7;
        findInparam.nEventLists[8] = 9;
        findInparam.nEventLists[9] = 11;
        findInparam.nEventLists[10] = 16;
        findInparam.nEventLists[11] = 514;
        findInparam.nEventLists[12] = 278;
        findInparam.nEventLists[13] = 279;
        findInparam.nFalgCount = 1;
        findInparam.emFalgLists[0] = 3;
        // GetLastError is read right after queryFilesPage, so an SDK call placed between them
        // would change the outcome.
        if (queryFilesPage(fDevId, list, findInparam, startTime, endTime, listener) || INetSDK.GetLastError() == -2147483624) {
            // The check is on the caller's whole list, so a list passed in non-empty never
            // triggers the second stream type.
            if (list.size() == 0) {
                findInparam.byVideoStream = (byte) StreamTypeUtils.getAnotherPlaybackType(videoStrem);
                videoStrem = StreamTypeUtils.getAnotherPlaybackType(videoStrem);
                streamHolder.setStreamType(videoStrem);
                LogHelper.d("blue", "use another videoStrem = " + videoStrem, null);
                return queryFilesPage(fDevId, list, findInparam, startTime, endTime, listener);
            }
            return true;
        }
        return false;
    }
}
