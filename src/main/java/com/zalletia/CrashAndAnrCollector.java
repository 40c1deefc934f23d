/*
 * Provides one lazily created shared instance, using double-checked locking on a volatile field.
 */
package com.zalletia;

import android.content.Context;

public class CrashAndAnrCollector {

    private static final String TAG = "CrashAndAnr";
    private static volatile CrashAndAnrCollector _instance = null;
    private static Object logLock = new Object();

    public void init(Context context) {

    }

    private CrashAndAnrCollector() {
    }

    public static CrashAndAnrCollector getInstance() {
        // The outer check avoids locking once the instance exists. The inner check under logLock
        // stops two threads that both saw null from creating two instances.
        if (_instance == null) {
            synchronized (logLock) {
                if (_instance == null) {
                    _instance = new CrashAndAnrCollector();
                }
            }
        }
        return _instance;
    }
}
