// Stand-in for the DevOps SDK's OkHttp hook (bytecode instrumentation that adds an interceptor to
// every OkHttpClient the app builds; no registry serves it). It only keeps the interceptor: OkHttp
// itself is not rewritten.
package hook;

import android.app.Application;

import okhttp3.Interceptor;

public class OkHttpInstaller {
    private static Interceptor interceptor;
    private static boolean debug;

    public static void hook(Application application, boolean isDebug, Interceptor loggingInterceptor) {
        debug = isDebug;
        interceptor = loggingInterceptor;
    }
}
