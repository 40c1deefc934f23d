/*
 * Declares a data source bound to a SolarSystemItem, which loads real-time values and history of a
 * given type asynchronously and returns them through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;

public interface SolarSystemDataSource {

    void queryRealtimeData(Handler handler);

    void queryHistoryData(Handler handler, int type);

    SolarSystemItem getSolarSystemItem();

    void setSolarSystemItem(SolarSystemItem solarSystemItem);
}
