/*
 * Callback that GoogleMapDelegate.setOnMapLoadedListener accepts; onCallback receives an h0_2
 * object.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.h0_2;

public interface MarkerDragCallback extends IInterface {
    void onCallback(h0_2 groundOverlayView) throws RemoteException;
}
