/*
 * View contract that receives lists of GridItem records with a long start time, either appended or
 * shown afresh, plus selection and load completion.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

import app.device5.GridItem;

import java.util.ArrayList;

public interface PlaybackView extends IBaseView {

    void setSelectedRecord(int position);

    void finishLoading();

    void appendRecords(ArrayList<GridItem> records, long startTime);

    void showRecordsAt(ArrayList<GridItem> records, long startTime);
}
