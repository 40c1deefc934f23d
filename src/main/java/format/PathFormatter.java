package format;

/**
 * Text shown for a local media file: its file name, without the folders before it.
 */
public class PathFormatter {

    public static String format(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
