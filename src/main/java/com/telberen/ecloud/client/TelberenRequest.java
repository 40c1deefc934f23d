/*
 * Holds the parts of one HTTP call, which a subclass fills in build(). Each request also makes its
 * own response object through createResponse(). Until a setter runs, a request reads back as a GET
 * with an empty URI, body and content type.
 */
package com.telberen.ecloud.client;

/**
 * One REST call of the ecloud client: method, URI, body and content type, built in build().
 */
public abstract class TelberenRequest
{
    public enum Method
    {
        GET, POST
    }

    /**
     * These defaults mean a request that never calls a setter returns GET and empty strings, not
     * null.
     */
    private Method method = Method.GET;
    private String uri = "";
    private String body = "";
    private String contentType = "";

    /**
     * The subclass decides what the boolean result means.
     */
    public abstract boolean build();

    public abstract TelberenResponse createResponse();

    public Method getMethod()
    {
        return method;
    }

    public void setMethod(Method method)
    {
        this.method = method;
    }

    public String getUri()
    {
        return uri;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }

    public String getBody()
    {
        return body;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }
}
