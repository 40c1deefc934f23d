package com.telberen.client;

import java.net.HttpURLConnection;

/**
 * One REST call: method, URI, body and content type. A subclass builds them in build(), signs the
 * connection (or the header text for the native proxy) and creates the matching response.
 */
public abstract class TelberenRequest {

    public enum Method {
        GET, POST
    }

    private Method method = Method.GET;
    private String uri = "";
    private String body = "";
    private String contentType = "";
    private boolean supportGzip = false;
    private int keepAlive = 1;

    public abstract boolean build();

    public abstract TelberenResponse createResponse();

    /**
     * Adds the signature headers to the connection; returns false if signing fails.
     */
    public abstract boolean sign(HttpURLConnection connection, String key, String secret, String date,
            String md5, String devId);

    /**
     * Returns the signature headers as CRLF-separated "name: value" lines, or "" on failure.
     */
    public abstract String sign(String uri, String method, String key, String secret, String date,
            String md5, String devId);

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isSupportGzip() {
        return supportGzip;
    }

    public void setSupportGzip(boolean supportGzip) {
        this.supportGzip = supportGzip;
    }

    public int getKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }
}
