/*
 * Caller-side UiSettingsDelegate over an IBinder, with a constructor only this package can call.
 * Setters write the flag as an int into a parcel from A and pass it to L with their number;
 * getters pass an empty parcel to s, read a boolean from the reply via b0_2.e and recycle it.
 * Setters never hold a reply parcel, so they recycle nothing.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.a_2;
import com.google.android.gms.internal.maps.b0_2;

public final class UiSettingsProxy extends a_2 implements UiSettingsDelegate {
    UiSettingsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel data = A();
        int ignored = b0_2.b;
        // true is written as 1 and false as 0; every setter here uses the same encoding.
        data.writeInt(enabled ? 1 : 0);
        // Setter numbers: my-location button 1, scroll 2, compass 3, indoor picker 4, rotate 5,
        // tilt 6, toolbar 7, zoom gestures 18; each is distinct from the others.
        L(3, data);
    }

    @Override
    public final boolean isCompassEnabled() throws RemoteException {
        // Getter numbers: compass 9, scroll 10, toolbar 11, zoom gestures 12, indoor picker 13,
        // rotate 14, tilt 15, zoom controls 19.
        Parcel reply = s(9, A());
        boolean result = b0_2.e(reply);
        // The value is taken before recycle, since the reply must not be read once recycled.
        reply.recycle();
        return result;
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = A();
        int ignored = b0_2.b;
        data.writeInt(enabled ? 1 : 0);
        // 18 lies outside the 1 to 7 run used by the other setters, so it cannot be inferred from
        // its neighbours.
        L(18, data);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = A();
        int ignored = b0_2.b;
        data.writeInt(enabled ? 1 : 0);
        L(2, data);
    }

    @Override
    public final boolean isZoomGesturesEnabled() throws RemoteException {
        Parcel reply = s(12, A());
        boolean result = b0_2.e(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isScrollGesturesEnabled() throws RemoteException {
        Parcel reply = s(10, A());
        boolean result = b0_2.e(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = A();
        int ignored = b0_2.b;
        data.writeInt(enabled ? 1 : 0);
        L(6, data);
    }

    @Override
    public final boolean isTiltGesturesEnabled() throws RemoteException {
        Parcel reply = s(15, A());
        boolean result = b0_2.e(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = A();
        int ignored = b0_2.b;
        data.writeInt(enabled ? 1 : 0);
        L(5, data);
    }

    @Override
    public final boolean isRotateGesturesEnabled() throws RemoteException {
        Parcel reply = s(14, A());
        boolean result = b0_2.e(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isIndoorLevelPickerEnabled() throws RemoteException {
        Parcel reply = s(13, A());
        boolean result = b0_2.e(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel data = A();
        int ignored = b0_2.b;
        data.writeInt(enabled ? 1 : 0);
        L(1, data);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
        Parcel data = A();
        int ignored = b0_2.b;
        data.writeInt(enabled ? 1 : 0);
        L(4, data);
    }

    @Override
    public final boolean isMapToolbarEnabled() throws RemoteException {
        Parcel reply = s(11, A());
        boolean result = b0_2.e(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel data = A();
        int ignored = b0_2.b;
        data.writeInt(enabled ? 1 : 0);
        L(7, data);
    }

    @Override
    public final boolean isZoomControlsEnabled() throws RemoteException {
        // 19, like 18, stands apart from the contiguous getter range 9 to 15.
        Parcel reply = s(19, A());
        boolean result = b0_2.e(reply);
        reply.recycle();
        return result;
    }
}
