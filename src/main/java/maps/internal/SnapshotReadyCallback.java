/*
 * Snapshot callback with two delivery forms, a Bitmap or an ObjectWrapper;
 * SnapshotReadyCallbackStub chooses between them by incoming code.
 */
package maps.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface SnapshotReadyCallback extends IInterface {
    void onBitmapReady(Bitmap bitmap) throws RemoteException;

    void onWrappedReady(ObjectWrapper objectWrapper) throws RemoteException;
}
