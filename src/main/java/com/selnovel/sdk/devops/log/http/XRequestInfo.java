package com.selnovel.sdk.devops.log.http;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The request half of a recorded HTTP call.
 */
@Keep
public class XRequestInfo implements Serializable {
    public String method;
    public String url;
    public String body;
    public Map<String, List<String>> headersMap;
}
