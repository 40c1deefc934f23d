package app.contract2;

import android.os.Bundle;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import app.device5.GridItem;

import java.util.List;

/**
 * Times are passed as long values. getRecords returns GridItem entries.
 */
public interface PlaybackPresenter extends IBasePresenter {

    void seekToTime(long time);

    void setStartTime(long startTime);

    Bundle getArguments();

    void setRecordMode(boolean recordMode);

    List<GridItem> getRecords();
}
