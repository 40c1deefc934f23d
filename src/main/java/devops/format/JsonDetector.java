package devops.format;

import org.json.JSONArray;
import org.json.JSONObject;

import log.viewer.IndentFoldProvider;
import log.viewer.FoldProvider;

/**
 * Finds JSON in a log line, and makes a whole text that is JSON foldable.
 */
public final class JsonDetector {

    /**
     * The first JSON object or array of a line: start and end (exclusive) within the line,
     * complete when its closing bracket is there, formatted its indented text (or the raw part
     * when it does not parse).
     */
    public static final class JsonMatch {
        public boolean isObject;
        public boolean isArray;
        public boolean complete;
        public int start;
        public int end;
        public String formatted;
    }

    private JsonDetector() {
    }

    public static JsonMatch detect(String line) {
        JsonMatch match = new JsonMatch();
        if (line == null) {
            return match;
        }
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if ((c != '{' && c != '[') || !startsValue(line, i)) {
                continue;
            }
            int close = closingIndex(line, i);
            String part = line.substring(i, close < 0 ? line.length() : close + 1);
            String formatted = close < 0 ? null : format(part);
            if (close >= 0 && formatted == null) {
                // brackets that enclose no JSON, such as "[2024-01-01]"
                continue;
            }
            match.isObject = c == '{';
            match.isArray = c == '[';
            match.complete = close >= 0;
            match.start = i;
            match.end = i + part.length();
            match.formatted = formatted != null ? formatted : part;
            return match;
        }
        return match;
    }

    /**
     * A fold provider over the indented text when the whole (trimmed) text is JSON, else null.
     */
    public static FoldProvider buildFoldProvider(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        if (!(trimmed.startsWith("{") || trimmed.startsWith("["))) {
            return null;
        }
        String formatted = format(trimmed);
        return formatted == null ? null : new IndentFoldProvider(formatted);
    }

    static String format(String json) {
        try {
            if (json.startsWith("{")) {
                return new JSONObject(json).toString(2);
            }
            return new JSONArray(json).toString(2);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An opening bracket starts JSON only when a key, a value or the closing bracket follows.
     */
    private static boolean startsValue(String line, int index) {
        int i = index + 1;
        while (i < line.length() && Character.isWhitespace(line.charAt(i))) {
            i++;
        }
        if (i >= line.length()) {
            return false;
        }
        char next = line.charAt(i);
        if (line.charAt(index) == '{') {
            return next == '"' || next == '}';
        }
        return next == '{' || next == '[' || next == '"' || next == ']' || next == '-' || Character.isDigit(next);
    }

    /**
     * Index of the bracket that closes the one at start (strings skipped), or -1.
     */
    private static int closingIndex(String line, int start) {
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < line.length(); i++) {
            char c = line.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
                if (depth == 0) {
                    return i;
                }
            }
        }
        return -1;
    }
}
