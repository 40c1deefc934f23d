// Stand-in for the open SDK's settings holder com.open.opensdk.LCOpenSDK_RestApiParameter (outside
// code, not served): keeps the one RestApiConfig that the app reads, changes and sets back.
package com.open.opensdk;

import com.open.opensdk.api.RestApiConfig;

public class LCOpenSDK_RestApiParameter {
    private static RestApiConfig config = new RestApiConfig();

    public static synchronized RestApiConfig getConfig() {
        return config;
    }

    public static synchronized void setConfig(RestApiConfig newConfig) {
        config = newConfig == null ? new RestApiConfig() : newConfig;
    }
}
