package bridge;

/** The result of a plugin method that answers later: success(data) or error(e). */
public interface PluginCallback {
    void onSuccess(Object data);

    void onError(Exception e);

    default void success(Object data) {
        onSuccess(data);
    }

    default void error(Exception e) {
        onError(e);
    }
}
