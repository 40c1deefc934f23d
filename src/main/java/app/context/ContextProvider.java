package app.context;

import android.content.Context;

import config.AppConfig;

/**
 * Supplies the app configuration and the application Context.
 */
public interface ContextProvider {
    AppConfig getConfig();

    Context getAppContext();
}
