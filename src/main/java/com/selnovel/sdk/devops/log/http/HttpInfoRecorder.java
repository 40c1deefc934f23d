/*
 * Collects one HTTP exchange through setters as the call goes on. None of them checks or computes
 * anything, except that setErrorMessage also raises the failure flag. getTag, getSummary and
 * shouldLogInfo work out the log label and level from the stored URL, method, code and flag.
 * toHttpInfo copies the values into a fresh XHttpInfo with new XRequestInfo and XResponseInfo
 * parts, so it can run at any point, even before a response arrives.
 */
package com.selnovel.sdk.devops.log.http;

import java.util.List;
import java.util.Map;

/**
 * Collects one HTTP call while it runs (request, response or error, timings) and turns it into the
 * XHttpInfo that is written to the log. The start time is taken when the recorder is made.
 */
public class HttpInfoRecorder {
    /**
     * This is taken with nanoTime, so it only works for elapsed-time arithmetic against other
     * nanoTime readings, not as a wall-clock moment.
     */
    private final long startTime = System.nanoTime();
    private String url;
    private String requestMethod;
    private Map<String, List<String>> requestHeaders;
    private String requestContentType;
    /**
     * -1 marks a length that was never supplied, while the response length starts at 0.
     */
    private long requestContentLength = -1;
    private String requestBody;
    private String requestBodyNote;
    private long requestEndTime;
    private int responseCode;
    private String responseMessage;
    private Map<String, List<String>> responseHeaders;
    private long responseContentLength;
    private String responseBody;
    private String responseBodyNote;
    private long costTime;
    private String errorMessage;
    /**
     * This is true only after setErrorMessage, and no setter clears it.
     */
    private boolean failed;

    public long getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The log entry's tag: the URL without its query.
     */
    public String getTag() {
        // A null URL gives an empty tag rather than an exception.
        if (url == null) {
            return "";
        }
        // The URL is cut at the first '?': "/api/list?page=2" gives "/api/list", and a URL without
        // '?' is returned whole.
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    public String getSummary() {
        // String concatenation turns an unset method into the text "null", so the summary becomes
        // "null /api/list".
        return requestMethod + " " + getTag();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Object getResponseObject() {
        return responseBody;
    }

    public Object getRequestObject() {
        return requestBody;
    }

    public boolean hasError() {
        return failed;
    }

    /**
     * Failed calls (an error or a code outside 2xx) are logged at info level, the others at debug.
     */
    public boolean shouldLogInfo() {
        // An unset code stays 0 and so counts as failed: 204 gives false, while 304 or 500 gives
        // true.
        return hasError() || responseCode < 200 || responseCode >= 300;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestHeaders(Map<String, List<String>> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setRequestContentType(String requestContentType) {
        this.requestContentType = requestContentType;
    }

    public void setRequestContentLength(long requestContentLength) {
        this.requestContentLength = requestContentLength;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestBodyNote(String requestBodyNote) {
        this.requestBodyNote = requestBodyNote;
    }

    public void setRequestEndTime(long requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setResponseContentLength(long responseContentLength) {
        this.responseContentLength = responseContentLength;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseBodyNote(String responseBodyNote) {
        this.responseBodyNote = responseBodyNote;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        // Any call marks the exchange failed, even one with a null message.
        this.failed = true;
    }

    public XHttpInfo toHttpInfo() {
        XHttpInfo info = new XHttpInfo();
        info.request = new XRequestInfo();
        info.request.method = requestMethod;
        info.request.url = url;
        info.request.body = requestBody;
        info.request.headersMap = requestHeaders;
        info.requestContentIgnoreReason = requestBodyNote;
        info.response = new XResponseInfo();
        info.response.code = responseCode;
        info.response.httpMessage = responseMessage;
        info.response.headersMap = responseHeaders;
        info.responseContentIgnoreReason = responseBodyNote;
        info.responseObject = responseBody;
        info.error = errorMessage;
        // tookMs is the costTime the caller supplied, not a value worked out from startTime, and
        // it stays 0 if setCostTime was never called.
        info.tookMs = costTime;
        // collectTime is the wall-clock moment of this conversion, not of the call's start.
        info.collectTime = System.currentTimeMillis();
        return info;
    }
}
