/*
 * Receiving end of the polyline click callback, built like InfoWindowClickListenerStub: only code
 * 1 is handled, reading a binder into a polyline object and passing it to onPolylineClick; every
 * other code returns false without reading the parcel.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.b0_2;
import com.google.android.gms.internal.maps.i_2;
import com.google.android.gms.internal.maps.j_2;
import com.google.android.gms.internal.maps.x_2;

public abstract class PolylineClickListenerStub extends x_2 implements PolylineClickListener {
    public PolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    protected final boolean s(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            j_2 polyline = i_2.A(data.readStrongBinder());
            b0_2.b(data);
            onPolylineClick(polyline);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
