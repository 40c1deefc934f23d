/*
 * Static helpers for inspecting HTTP traffic: URL decoding, header and content-type checks, host
 * extraction, and a heuristic for whether a body is text. They keep no state.
 */
package devops.util;

import androidx.annotation.NonNull;

import okio.Buffer;

import java.io.EOFException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

public class HttpUtils {
    public static String decodeUrl(String encoded) {
        if (encoded == null)
            return "";

        // A null input gives an empty string, and on a decoding error the input is returned
        // unchanged; URLDecoder also turns '+' into a space.
        String decoded = encoded;
        try {
            decoded = URLDecoder.decode(encoded, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return decoded;
    }

    public static boolean hasContentEncoding(Headers headers) {
        String encoding = headers.get("Content-Encoding");
        // Only encodings other than identity and gzip count: "br" gives true, while "gzip" or
        // "identity" in any case, or a missing header, give false.
        return encoding != null
                && !encoding.equalsIgnoreCase("identity")
                && !encoding.equalsIgnoreCase("gzip");
    }

    public static String extractHost(String url) {
        String host = "";
        if (url != null && !url.trim().equals("")) {
            Pattern pattern = Pattern.compile("(?<=//|)(([\\w-])+\\.)+[\\w-]+");
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                host = matcher.group();
            }
        }
        return host;
    }

    @NonNull
    public static Map<String, List<String>> getHeaders(Headers headerList) {
        return headerList.toMultimap();
    }

    public static boolean isImageType(String contentType) {
        return contentType != null && contentType.contains("image");
    }

    public static boolean isMultipartType(String contentType) {
        if (contentType == null)
            return false;
        return contentType.contains("multipart") ? true : false;
    }

    public static boolean isPrintableBody(Buffer source) {
        try {
            Buffer buffer = new Buffer();
            // Samples at most the first 64 bytes and then at most 16 code points, so large bodies
            // are checked cheaply; an empty buffer counts as printable.
            source.copyTo(buffer, 0, source.size() < 64 ? source.size() : 64);
            for (int i = 0; i < 16; i++) {
                if (buffer.exhausted()) {
                    break;
                }
                int codePoint = buffer.readUtf8CodePoint();
                // Control characters other than whitespace, such as NUL, mark the body as binary;
                // tabs and newlines are allowed.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
        } catch (EOFException e) {
            // A UTF-8 sequence cut off by the 64-byte sample or by the end of the body lands here
            // and counts as not printable.
            return false;
        }
        return true;
    }

    public static boolean isVideoType(String type) {
        return type != null && type.contains("video");
    }
}
