/*
 * Callback handed the panorama object, typed as OnWeekSelectListener, which may be null.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface StreetViewReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(OnWeekSelectListener onWeekSelectListener) throws RemoteException;
}
