package play.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mobilecommon.entity.db.Device;

/**
 * Extends PlayPresenter rather than a view type, so an implementer must also provide every
 * PlayPresenter operation.
 */
public interface DeviceSelectView extends PlayPresenter {

    void clearSelection();

    Intent buildIntent(byte[][] bytes);

    void setDevice(Device device);

    Device parseDevice(Bundle bundle);

    int[] getWindowIndexes();

    boolean isFishEye();

    boolean isRecording();

    void showDeviceList();

    boolean isSearching();

    /**
     * Stops a window's stream (BasePresenter3.stop gives it to every family-B presenter): the area
     * screens stop the window on play results 1004/1005, as the message screens do.
     */
    void stop(int windowIndex);
}
