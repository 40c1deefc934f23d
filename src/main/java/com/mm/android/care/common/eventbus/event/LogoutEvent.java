/*
 * Signals a logout with an optional string map of parameters. The no-argument constructor leaves
 * the map null, hence @Nullable.
 */
package com.mm.android.care.common.eventbus.event;

import androidx.annotation.Nullable;

import java.util.Map;

public class LogoutEvent {

    private Map<String, String> params;

    public LogoutEvent() {
    }

    public LogoutEvent(Map<String, String> params) {
        this.params = params;
    }

    @Nullable
    public Map<String, String> getParams() {
        return params;
    }
}
