package bridge;

/** The answer to one JS call: a result, or the exception that the call ended with. */
public interface ResponseCallback {
    void onResponse(Object result, Exception exception);
}
