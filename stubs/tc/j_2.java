package tc;

/**
 * Stand-in for a class of the Play services task API that ML Kit's barcode scanning returns (not served here): the result of a scan. The stand-in's tasks are complete when made, so each listener runs
 * at once: g on success, e on failure, c in both cases.
 */
public class j_2<T> {
    private final T result;
    private final Exception error;

    public j_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public j_2<T> g(g<T> listener) {
        if (error == null) listener.onSuccess(result);
        return this;
    }

    public j_2<T> e(f listener) {
        if (error != null) listener.a(error);
        return this;
    }

    public j_2<T> c(e<T> listener) {
        listener.a(this);
        return this;
    }
}
