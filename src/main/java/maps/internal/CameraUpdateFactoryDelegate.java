/*
 * Declares the calls that build a camera update from a CameraPosition, zoom amounts, scroll
 * offsets, a LatLng or LatLngBounds, and return it as an opaque ObjectWrapper. That wrapper is the
 * parameter type of GoogleMapDelegate.moveCamera and animateCamera, so a caller gets it here and
 * passes it there. Every method declares RemoteException, since each is a call through an
 * IInterface that can fail on the remote side.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    ObjectWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;

    @NonNull
    ObjectWrapper zoomBy(float gap) throws RemoteException;

    @NonNull
    ObjectWrapper zoomByWithFocus(float gap, int focusX, int focusY) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLngZoom(@NonNull LatLng latLng, float gap) throws RemoteException;

    @NonNull
    ObjectWrapper scrollBy(float gap1, float gap2) throws RemoteException;

    @NonNull
    ObjectWrapper zoomIn() throws RemoteException;

    @NonNull
    ObjectWrapper zoomOut() throws RemoteException;

    @NonNull
    ObjectWrapper zoomTo(float gap) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLng(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLngBounds(@NonNull LatLngBounds latLngBounds, int padding) throws RemoteException;
}
