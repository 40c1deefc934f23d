package tc;

/** Stand-in for a class of the Play services task API that ML Kit's barcode scanning returns (not served here): called with the result of a successful task. */
public interface g<T> {
    void onSuccess(T result);
}
