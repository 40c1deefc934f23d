/*
 * Lazily creates one shared holder that forwards config and application-context lookups to the
 * ContextProvider it holds. Both lookups answer null while that provider is absent.
 */
package app.context;

import android.content.Context;

import app.config3.AppConfig;

public class AppContextHolder implements ContextProvider {

    private static AppContextHolder instance;
    private ContextProvider provider;

    private AppContextHolder() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating a holder.
     */
    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    @Override
    public AppConfig getConfig() {
        if (provider == null) {
            return null;
        }
        // The provider's result is passed on.
        return provider.getConfig();
    }

    @Override
    public Context getAppContext() {
        return provider == null ? null : provider.getAppContext();
    }
}
