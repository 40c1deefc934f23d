/*
 * Holder passed to collectRequest, which reads only request; url is filled from the connection.
 */
package logging.okhttp;

import okhttp3.Request;

public class RequestSnapshot {
    public Request request;
    public String url;
}
