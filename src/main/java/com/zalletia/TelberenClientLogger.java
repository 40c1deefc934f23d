package com.zalletia;

import com.telberen.client.BaseLogger;

import logging.AppLogger;

/** The cloud client's logger in debug builds: its lines go to the app log. */
public class TelberenClientLogger extends BaseLogger {
    private static final String TAG = "Telberen";

    @Override
    public void v(String msg) {
        AppLogger.debug(TAG, msg);
    }

    @Override
    public void d(String msg) {
        AppLogger.debug(TAG, msg);
    }

    @Override
    public void i(String msg) {
        AppLogger.info(TAG, msg);
    }

    @Override
    public void w(String msg) {
        AppLogger.warn(TAG, msg);
    }

    @Override
    public void e(String msg) {
        AppLogger.error(TAG, msg);
    }
}
