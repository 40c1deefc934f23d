package bridge;

/** The reply handle of a Flutter method call, as the Flutter plugin hands it on. */
public interface MethodResultCallback {
    void success(Object successData);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
