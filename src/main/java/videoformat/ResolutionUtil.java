package videoformat;

/** A video resolution as its name on the encode screen, "width*height", and back. */
public final class ResolutionUtil {
    private ResolutionUtil() {
    }

    public static String getResolution(int width, int height) {
        return width + "*" + height;
    }

    /** {width, height} of a name that getResolution gave, or null for any other text. */
    public static int[] parseResolution(String resolution) {
        String[] parts = resolution == null ? new String[0] : resolution.split("\\*");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
