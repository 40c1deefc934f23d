package ability;

import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.TreeMap;

/**
 * Light settings presenter; getResponseMap returns modes keyed by integer in a TreeMap, so they iterate in key
 * order.
 */
public interface DeviceDetailPresenter2 extends IBasePresenter {
    void loadWorkMode();

    void setWorkMode(int workMode);

    TreeMap<Integer, String> getResponseMap();

    ResponseMapInfo getResponseInfo();

    void loadSchedule();

    void loadLightTime();

    int getIndex();

    void loadColorTemp();

    void setLightTime(int lightTime);

    void loadGear();

    Device getDevice();

    void setColorTemp(String colorTemp);
}
