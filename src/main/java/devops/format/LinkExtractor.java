package devops.format;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the first http or https link in a log line.
 */
public final class LinkExtractor {

    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");

    private LinkExtractor() {
    }

    /**
     * The link, or null when the line has none.
     */
    public static String extract(String line) {
        if (line == null) {
            return null;
        }
        Matcher matcher = LINK.matcher(line);
        return matcher.find() ? matcher.group() : null;
    }
}
