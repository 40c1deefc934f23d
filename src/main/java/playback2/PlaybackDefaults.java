/*
 * Holds one public constant, DEFAULT_VALUE, equal to 0, and a no-argument static reset method.
 */
package playback2;

public class PlaybackDefaults {
    public static final int DEFAULT_VALUE = 0;

    public static void reset() {
    }
}
