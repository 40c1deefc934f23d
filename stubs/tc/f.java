package tc;

/** Stand-in for a class of the Play services task API that ML Kit's barcode scanning returns (not served here): called with the error of a failed task. */
public interface f {
    void a(Exception e);
}
