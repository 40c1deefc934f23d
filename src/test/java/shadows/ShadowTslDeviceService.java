package shadows;

import com.obtavo.lib.ObtaVoLib;
import com.obtavo.lib.StandInTsl;
import com.sun.jna.Function;
import com.sun.jna.InvocationMapper;
import com.sun.jna.Library;
import com.sun.jna.NativeLibrary;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The switch SDK's native library "tsl" (which ObtaVoLib binds through JNA) is not on a test host. JNA can't be
 * shadowed (Robolectric never loads com.sun.* classes into its sandbox), so before TslDeviceService, the app's
 * user of the SDK, first loads it, this binds ObtaVoLib to the stand-in through JNA's own handler: JNA finds the
 * process's library under the name "tsl", and the handler that Native.load makes for ObtaVoLib takes an
 * invocation mapper that hands each call to com.obtavo.lib.StandInTsl. ObtaVoLib, Native and JNA's memory stay
 * as they are; TslDeviceService's own initialisation then runs unchanged.
 */
@Implements(className = "app.netsdk.TslDeviceService", isInAndroidSdk = false)
public class ShadowTslDeviceService {
    /** Keeps JNA's (weakly held) library entry for "tsl" alive. */
    private static NativeLibrary process;

    @Implementation
    @SuppressWarnings("unchecked")
    protected static void __staticInitializer__() throws ReflectiveOperationException {
        Map<String, Object> options = new HashMap<>(Collections.emptyMap());
        options.put(Library.OPTION_CALLING_CONVENTION, Function.C_CONVENTION);
        options.put(Library.OPTION_CLASSLOADER, ObtaVoLib.class.getClassLoader());
        process = NativeLibrary.getProcess(options);
        Field libraries = NativeLibrary.class.getDeclaredField("libraries");
        libraries.setAccessible(true);
        Map<String, Reference<NativeLibrary>> loaded = (Map<String, Reference<NativeLibrary>>) libraries.get(null);
        synchronized (loaded) {
            loaded.put("tsl" + new HashMap<>(options), new WeakReference<>(process));
        }

        StandInTsl standIn = new StandInTsl();
        InvocationHandler toStandIn = (proxy, method, args) -> {
            try {
                return method.invoke(standIn, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
        Field mapper = Library.Handler.class.getDeclaredField("invocationMapper");
        mapper.setAccessible(true);
        mapper.set(Proxy.getInvocationHandler(ObtaVoLib.OBTAVO_INSTANCE), (InvocationMapper) (library, method) -> toStandIn);

        Shadow.directInitialize(Class.forName("app.netsdk.TslDeviceService"));
    }
}
