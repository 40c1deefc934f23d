package tc;

/** Stand-in for a class of the Play services task API that ML Kit's barcode scanning returns (not served here): called when a task has finished, either way. */
public interface e<T> {
    void a(j_2<T> task);
}
