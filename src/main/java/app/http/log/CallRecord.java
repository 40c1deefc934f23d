/*
 * Carries one outgoing request, and the connection route when known, into the collector.
 */
package app.http.log;

import okhttp3.Request;

public class CallRecord {

    public String url;
    public Request request;
}
