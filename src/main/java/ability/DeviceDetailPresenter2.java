package ability;

import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.TreeMap;

/**
 * Detail presenter; getModeMap returns modes keyed by integer in a TreeMap, so they iterate in key
 * order.
 */
public interface DeviceDetailPresenter2 extends IBasePresenter {
    void loadConfig();

    void setMode(int mode);

    TreeMap<Integer, String> getModeMap();

    ResponseMapInfo getMapInfo();

    void saveConfig();

    void loadMapInfo();

    int getMode();

    void refresh();

    void setValue(int value);

    void reset();

    Device getDevice();

    void setName(String name);
}
