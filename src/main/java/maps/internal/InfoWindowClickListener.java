/*
 * Callback receiving the marker object whose info window was clicked; each call can fail with
 * RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.d_2;

public interface InfoWindowClickListener extends IInterface {
    void onInfoWindowClick(d_2 marker) throws RemoteException;
}
