package app.contract2;

import android.os.Bundle;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import app.device2.LeaveWordInfo;

import java.util.List;

/**
 * Times are passed as long values. getRecords returns LeaveWordInfo entries.
 */
public interface PlaybackPresenter extends IBasePresenter {

    void seekToTime(long time);

    void setStartTime(long startTime);

    Bundle getArguments();

    void setRecordMode(boolean recordMode);

    List<LeaveWordInfo> getRecords();
}
