package videoformat;

/**
 * Names of the device SDK's video compression and profile values, indexed by the value
 * (profiles from 1). The SDK's own names are not in the tree: each value is named by its number.
 */
public final class VideoFormatNames {
    public static final String[] compressionTypes = names("Compression ", 0, 16);
    public static final String[] profileTypes = names("Profile ", 1, 8);

    private VideoFormatNames() {
    }

    private static String[] names(String prefix, int first, int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = prefix + (first + i);
        }
        return names;
    }
}
