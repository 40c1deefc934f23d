/*
 * Declares conversions between LatLng and screen positions plus a visible region query; screen
 * positions are ObjectWrapper values both ways, so the result of toScreenLocation fits the
 * parameter of fromScreenLocation.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;
import maps.model.VisibleRegion;

public interface ProjectionDelegate extends IInterface {
    @NonNull
    ObjectWrapper toScreenLocation(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    VisibleRegion getVisibleRegion() throws RemoteException;

    @NonNull
    LatLng fromScreenLocation(@NonNull ObjectWrapper objectWrapper) throws RemoteException;
}
