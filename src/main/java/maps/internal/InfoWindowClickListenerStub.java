/*
 * Receiving end of the info window click callback: s turns the binder read from the incoming
 * parcel into a marker object and hands it to onInfoWindowClick, which concrete subclasses supply;
 * any code other than 1 returns false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.b0_2;
import com.google.android.gms.internal.maps.c_2;
import com.google.android.gms.internal.maps.d_2;
import com.google.android.gms.internal.maps.x_2;

public abstract class InfoWindowClickListenerStub extends x_2 implements InfoWindowClickListener {
    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    protected final boolean s(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            d_2 marker = c_2.A(data.readStrongBinder());
            b0_2.b(data);
            onInfoWindowClick(marker);
            // Written only after the listener returns, so an exception thrown by it leaves no
            // success marker in the reply.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
