/*
 * Caller-side ProjectionDelegate over an IBinder: each method writes its argument into a parcel
 * from A, passes it with its own number to s, reads the result from the returned reply and
 * recycles that reply. The constructor is package-private, so only classes in maps.internal can
 * create it.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.a_2;
import com.google.android.gms.internal.maps.b0_2;
import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;
import maps.model.VisibleRegion;

public final class ProjectionProxy extends a_2 implements ProjectionDelegate {
    ProjectionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final ObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
        Parcel data = A();
        b0_2.c(data, latLng);
        Parcel reply = s(2, data);
        // The value is read out before recycle, because a recycled parcel must not be read.
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        Parcel reply = s(3, A());
        // Decoded through VisibleRegion.CREATOR, so the reply must carry that class's parcelable
        // form.
        VisibleRegion area = (VisibleRegion) b0_2.a(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return area;
    }

    @Override
    public final LatLng fromScreenLocation(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = A();
        b0_2.d(data, objectWrapper);
        Parcel reply = s(1, data);
        LatLng latLng = (LatLng) b0_2.a(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }
}
