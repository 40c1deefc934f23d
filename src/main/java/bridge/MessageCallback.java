package bridge;

/** A native handler of a named message that the page sends. */
public interface MessageCallback {
    void onMessage(String data, CallBackFunction result);
}
