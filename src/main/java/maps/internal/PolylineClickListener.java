/*
 * Callback receiving the polyline object that was clicked; calls can fail with RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.j_2;

public interface PolylineClickListener extends IInterface {
    void onPolylineClick(j_2 polyline) throws RemoteException;
}
