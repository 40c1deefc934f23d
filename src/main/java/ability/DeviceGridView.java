package ability;

import app.device5.AlarmItem;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View contract for a grid of AlarmItem entries. showGridItems passes the list with a reset flag,
 * and the other calls clear, refresh, enable or label the grid.
 */
public interface DeviceGridView extends IBaseView {
    void showGridItems(List<AlarmItem> gridList, boolean reset);

    void clearGrid();

    void setGridEnabled(boolean value);

    void showGridTitle(String title);

    void refreshGrid();

    void showGridMessage(String message);

    void setGridFlags(boolean i, boolean b);
}
