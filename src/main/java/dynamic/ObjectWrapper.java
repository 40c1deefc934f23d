/*
 * Binder interface for the IObjectWrapper descriptor; its Stub's asInterface returns either a
 * local implementation or a proxy.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

public interface ObjectWrapper extends IInterface {
   public abstract static class Stub extends com.google.android.gms.internal.common.i_2 implements ObjectWrapper {
      public Stub() {
         super("com.google.android.gms.dynamic.IObjectWrapper");
      }

      @NonNull
      public static ObjectWrapper asInterface(@NonNull IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            // A binder in the same process yields its own ObjectWrapper, any other binder is
            // wrapped in ObjectWrapperProxy, and a null binder yields null.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return (ObjectWrapper)(localInterface instanceof ObjectWrapper ? (ObjectWrapper)localInterface : new ObjectWrapperProxy(binder));
         }
      }
   }
}
