package proxy;

/** Build switches of the HTTP log library: debug makes the automatic OkHttp hook step aside. */
public class LibConfig {
    public static boolean debug = false;
}
