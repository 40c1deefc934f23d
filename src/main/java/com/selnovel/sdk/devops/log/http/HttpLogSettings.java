/*
 * Process-wide singleton holding the HTTP logging switch and include and exclude lists. The
 * pretty-printing flag is read from stored preferences on each call rather than held here.
 */
package com.selnovel.sdk.devops.log.http;

import com.selnovel.sdk.devops.log.data.FilePreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpLogSettings {

    private static HttpLogSettings instance;

    private final List<String> excludeList = new ArrayList<>();

    private final List<String> includeList = new ArrayList<>();

    /**
     * Volatile, so a change made on one thread is seen by others calling isEnabled.
     */
    private volatile boolean enabled = false;

    private HttpLogSettings() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized HttpLogSettings getInstance() {
        if (instance == null) {
            instance = new HttpLogSettings();
        }
        return instance;
    }


    /**
     * Returns a read-only view: callers see later changes to the list but cannot modify it through
     * the view.
     */
    public List<String> getIncludeList() {
        return Collections.unmodifiableList(includeList);
    }

    public List<String> getExcludeList() {
        return Collections.unmodifiableList(excludeList);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPrettyPrintingEnabled() {
        return FilePreference.getInstance().getPreferences().getBoolean("http_pretty_printing_enable", false);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
