/*
 * View contract that shows or appends GridItem lists with a long start time, shows an index and
 * ends loading.
 */
package ability;

import app.device5.GridItem;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface EventListView extends IBaseView {
    void showEvents(ArrayList<GridItem> gridItems, long startTime);
    void appendEvents(ArrayList<GridItem> gridItems, long startTime);
    void showEventIndex(int index);
    void finishLoading();
}
