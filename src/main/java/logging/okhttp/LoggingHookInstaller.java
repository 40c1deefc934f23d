/*
 * Attaches the singleton LoggingInterceptor to OkHttp through OkHttpHook, passing the application
 * context and the debug flag. Any failure is logged instead of propagated, so calling install
 * never breaks startup.
 */
package logging.okhttp;

import android.app.Application;

import app.AppContext;

import hook.OkHttpHook;

import logger.AppLogger;

import network.FeatureFlags;

import okhttp3.y_2;

/**
 * OkHttpClient hook辅助类，通过辅助类完成相关hook操作
 */
public class LoggingHookInstaller {
    public static void install() {
        try {
            // If the OkHttp class cannot be loaded, the throw lands in the catch before any hook
            // is attached.
            Class.forName(y_2.class.getName());
            if (FeatureFlags.isOkHtpV4Supported) {
                // With the V4 flag set, this throw skips the hook and is only logged by the catch.
                throw new Exception("OkHttp V4 not support yet \u8bf7\u624b\u52a8\u4f7f\u7528DLoggingInterceptor.getInstance() \u52a0\u5165\u5230okhttp client\u4e2d");
            }

            //执行hook操作
            OkHttpHook.attach(((Application) AppContext.getContext()),
                    AppContext.getInstance().isDebug(),
                    LoggingInterceptor.getInstance());
        } catch (Throwable e) {
            AppLogger.exception("CODE", "YLog_HookInternal", e);
        }
    }
}
