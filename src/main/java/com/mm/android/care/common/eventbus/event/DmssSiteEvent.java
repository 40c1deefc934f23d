/*
 * Carries a site event name with an optional request code, parameter map and a callback for a
 * string result. Each constructor fills a different subset and leaves the rest null.
 */
package com.mm.android.care.common.eventbus.event;

import androidx.core.util.Consumer;

import java.util.Map;

public class DmssSiteEvent {
    /**
     * These are two predefined values for event, though the field itself takes any string.
     */
    public static final String add_go = "go";
    public static final String add_back = "back";
    public String event;
    /**
     * Defaults to "0" when the constructor takes no request code.
     */
    public String requestCode = "0";

    public Map<String, Object> params;
    public Consumer<String> siteResultConsumer;

    public DmssSiteEvent(String event) {
        this.event = event;
    }

    public DmssSiteEvent(String event, Map<String, Object> params) {
        this.event = event;
        this.params = params;
    }

    public DmssSiteEvent(String event, String requestCode, Map<String, Object> params) {
        this.event = event;
        this.requestCode = requestCode;
        this.params = params;
    }

    public DmssSiteEvent(String event, String requestCode, Consumer<String> siteResult) {
        this.event = event;
        this.requestCode = requestCode;
        this.siteResultConsumer = siteResult;
    }
}
