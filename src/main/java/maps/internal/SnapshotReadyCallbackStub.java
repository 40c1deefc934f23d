/*
 * Receiving end of the snapshot callback: code 1 reads a Bitmap through Bitmap.CREATOR and calls
 * onBitmapReady, code 2 reads a binder as an ObjectWrapper and calls onWrappedReady, and any other
 * code returns false without reading the parcel.
 */
package maps.internal;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.b0_2;
import com.google.android.gms.internal.maps.x_2;

import dynamic.ObjectWrapper;

public abstract class SnapshotReadyCallbackStub extends x_2 implements SnapshotReadyCallback {
    public SnapshotReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    protected final boolean s(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
            b0_2.b(data);
            onWrappedReady(asInterface);
        } else {
            Bitmap bitmap = (Bitmap) b0_2.a(data, Bitmap.CREATOR);
            b0_2.b(data);
            onBitmapReady(bitmap);
        }
        // Shared by both branches and written only after the chosen callback returns, so an
        // exception there leaves no success marker.
        reply.writeNoException();
        return true;
    }
}
