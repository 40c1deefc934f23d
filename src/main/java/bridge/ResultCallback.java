package bridge;

/** The reply to a method call that came from the Flutter side. */
public interface ResultCallback {
    void success(Object value);

    void fail(String errorCode, String message, Object details);
}
