/*
 * Lazily created single holder that forwards both component getters to a delegate and returns null
 * while no delegate is set.
 */
package app.core;

import android.content.Context;

import data.SessionStore;

/**
 * app组件gettter
 */
public class AppComponentHolder implements AppComponent {

    private static AppComponentHolder instance;
    private AppComponent delegate;

    private AppComponentHolder() {
    }

    /**
     * Double-checked creation: the outer check skips the lock once built, and the inner one stops
     * two threads that both saw null from making two instances.
     */
    public static AppComponentHolder getInstance() {
        if (instance == null) {
            synchronized (AppComponentHolder.class) {
                if (instance == null) {
                    instance = new AppComponentHolder();
                }
            }
        }
        return instance;
    }

    @Override
    public SessionStore getDataComponent() {
        if (delegate == null) {
            return null;
        }
        return delegate.getDataComponent();
    }

    @Override
    public Context getAppContext() {
        if (delegate == null) {
            return null;
        }

        return delegate.getAppContext();
    }

}
