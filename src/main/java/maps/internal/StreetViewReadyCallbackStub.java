/*
 * Receiving end of the panorama-ready callback: for code 1 it resolves the incoming binder to an
 * OnWeekSelectListener and passes it to onStreetViewPanoramaReady, while other codes return false.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.b0_2;
import com.google.android.gms.internal.maps.x_2;

public abstract class StreetViewReadyCallbackStub extends x_2 implements StreetViewReadyCallback {
    public StreetViewReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    protected final boolean s(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        OnWeekSelectListener proxy;
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            // A null binder becomes a null listener, so onStreetViewPanoramaReady must accept
            // null.
            if (binder == null) {
                proxy = null;
            } else {
                // If the binder belongs to this process and implements that descriptor,
                // queryLocalInterface returns the object itself and it is used directly; otherwise
                // the binder is wrapped in StreetViewPanoramaDelegateProxy.
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                if (queryLocalInterface instanceof OnWeekSelectListener) {
                    proxy = (OnWeekSelectListener) queryLocalInterface;
                } else {
                    proxy = new StreetViewPanoramaDelegateProxy(binder);
                }
            }
            b0_2.b(data);
            onStreetViewPanoramaReady(proxy);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
