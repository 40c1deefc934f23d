package com.selnovel.sdk.devops.log.http;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The response half of a recorded HTTP call.
 */
@Keep
public class XResponseInfo implements Serializable {
    public int code;
    public String httpMessage;
    public Map<String, List<String>> headersMap;
}
