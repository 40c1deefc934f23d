/*
 * Supplies the app configuration and the Android application context on request.
 */
package app.context;

import android.content.Context;

import app.config3.AppConfig;

public interface ContextProvider {
    AppConfig getConfig();

    Context getAppContext();
}
