/*
 * Declares the map control surface: traffic, indoor, buildings and my-location switches, zoom
 * limits and preferences, padding, map type, camera movement, overlay creation and listener
 * registration, each declaring RemoteException. Camera moves take ObjectWrapper values of the kind
 * CameraUpdateFactoryDelegate returns, and snapshot also takes one alongside its callback. The add
 * methods take option objects from maps.model; all but addPolyline return objects of gms internal
 * maps types, while addPolyline returns a boolean. getUiSettings and getProjection return the
 * UiSettingsDelegate and ProjectionDelegate declared in this package, for settings and coordinate
 * conversion.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.maps.d_2;
import com.google.android.gms.internal.maps.g;
import com.google.android.gms.internal.maps.h0_2;
import com.google.android.gms.internal.maps.j_2;
import com.google.android.gms.internal.maps.m_2;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.ObjectWrapper;
import maps.model.DhDirectStrategy;
import maps.model.GroundOverlayOptions;
import maps.model.GsonStringAdapter;
import maps.model.MarkerOptions;
import maps.model.PolygonOptions;
import maps.model.PolylineOptions;

public interface GoogleMapDelegate extends IInterface {
    void setTrafficEnabled(boolean enabled) throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    g addCircle(GsonStringAdapter gsonStringAdapter) throws RemoteException;

    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    void clear() throws RemoteException;

    j_2 addMarker(MarkerOptions markerOptions) throws RemoteException;

    void setOnMarkerClickListener(MarkerClickListener markerClickListener) throws RemoteException;

    void setMinZoomPreference(float gap) throws RemoteException;

    /**
     * Unlike the other set methods in this interface, this one returns a boolean, so callers
     * receive a value back from the toggle.
     */
    boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    void setOnMapClickListener(MapClickListener mapClickListener) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    /**
     * Takes a wrapper such as CameraUpdateFactoryDelegate produces; animateCamera takes the same
     * type, so one update can be passed to either.
     */
    void moveCamera(@NonNull ObjectWrapper objectWrapper) throws RemoteException;

    /**
     * The callback's stub, SnapshotReadyCallbackStub, hands the result on either as a Bitmap or as
     * an ObjectWrapper, depending on the incoming code.
     */
    void snapshot(SnapshotReadyCallback snapshotReadyCallback, ObjectWrapper objectWrapper) throws RemoteException;

    void setOnMapLongClickListener(MapLongClickListener mapLongClickListener) throws RemoteException;

    void setOnCameraChangeListener(BlueCardHomePresenter blueCardHomePresenter) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds gap) throws RemoteException;

    /**
     * PolylineClickListenerStub decodes the clicked polyline from a binder before calling the
     * listener.
     */
    void setOnPolylineClickListener(PolylineClickListener polylineClickListener) throws RemoteException;

    boolean addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    @NonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;

    void setInfoWindowAdapter(PermissionItem2 permissionItem2) throws RemoteException;

    d_2 addPolygon(PolygonOptions polygonOptions) throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    m_2 addTileOverlay(DhDirectStrategy cardSpecialRoomUserAdapter) throws RemoteException;

    float getMinZoomLevel() throws RemoteException;

    void setOnMapLoadedListener(MarkerDragCallback markerDragListener) throws RemoteException;

    void setLocationSource(LocationSource locationSource) throws RemoteException;

    void setOnCameraMoveStartedListener(BlueCardModifyNameView blueCardModifyNameView) throws RemoteException;

    /**
     * InfoWindowClickListenerStub decodes the marker from a binder before calling
     * onInfoWindowClick.
     */
    void setOnInfoWindowClickListener(InfoWindowClickListener infoWindowClickListener) throws RemoteException;

    void setMapType(int gap) throws RemoteException;

    void setOnMyLocationChangeListener(AlarmEventResolver alarmEventResolver) throws RemoteException;

    /**
     * Four separate ints in left, top, right, bottom order; swapping arguments pads the wrong
     * sides.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    @NonNull
    ProjectionDelegate getProjection() throws RemoteException;

    h0_2 addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    void setOnMapClickListenerWithCallback(MapClickWithCallbackListener mapClickWithCallbackListener) throws RemoteException;

    void animateCamera(@NonNull ObjectWrapper objectWrapper) throws RemoteException;

    void setOnCameraMoveListener(CameraMoveListener cameraMoveListener) throws RemoteException;

    void setMaxZoomPreference(float gap) throws RemoteException;
}
