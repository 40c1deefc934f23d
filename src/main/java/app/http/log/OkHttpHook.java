/*
 * Registers DLoggingInterceptor through OkHttpInstaller when OkHttp is on the classpath. With
 * LibConfig.debug set, install throws on purpose, logs it and hooks nothing, so the interceptor
 * has to be added to the client by hand.
 */
package app.http.log;

import android.app.Application;

import okhttp3.OkHttpClient;

import core.AppContext;
import logging.AppLogger;
import proxy.LibConfig;
import hook.OkHttpInstaller;

public class OkHttpHook {

    public static void install() {
        try {
            Class.forName(OkHttpClient.class.getName());
            if (LibConfig.debug) {
                throw new Exception("OkHttp V4 not support yet 请手动使用DLoggingInterceptor.getInstance() 加入到okhttp client中");
            }
            OkHttpInstaller.hook(AppContext.getApplication(), AppContext.getConfig().isDebug(), DLoggingInterceptor.getInstance());
        } catch (Throwable e) {
            AppLogger.error("CODE", "YLog_HookInternal", e);
        }
    }

}
