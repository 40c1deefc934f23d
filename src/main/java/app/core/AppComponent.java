/*
 * Gives callers the app-wide session store and the application context.
 */
package app.core;

import android.content.Context;

import data.SessionStore;

public interface AppComponent {
    SessionStore getDataComponent();

    Context getAppContext();
}
