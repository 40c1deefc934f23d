/*
 * Adds playback-only operations to the shared contract: checking the user's backup rights, an
 * enabled flag, and downloading recordings either for a time span or as chosen files.
 */
package com.mm.android.chb.playmodule.mvp.model;

import android.os.Handler;

import com.android.dhsdk.play.CellWindowMode;
import com.company.NetSDK.NET_TIME;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.mobilecommon.entity.RecordFileInfoV1;

import java.util.List;

public interface PlaybackModel extends PlayModelApi {
    void queryBackupRights(WindowInfo windowInfo, Handler handle);

    void setEnabled(boolean enabled);
    void downloadByTime(WindowInfo windowInfo, CellWindowMode cellWindowMode, NET_TIME start, NET_TIME end, List<RecordFileInfoV1> recordFileInfos);

    void downloadFiles(WindowInfo windowInfo, CellWindowMode cellWindowMode, List<RecordFileInfoV1> downLoadFiles,boolean isLocal);
}
