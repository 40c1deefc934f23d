/*
 * ObjectWrapper built by Stub.asInterface around a binder lacking a local implementation.
 */
package dynamic;

import android.os.IBinder;

public final class ObjectWrapperProxy extends com.google.android.gms.internal.common.a_2 implements ObjectWrapper {
   ObjectWrapperProxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
   }
}
