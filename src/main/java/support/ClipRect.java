/*
 * Reads the named asset line by line as UTF-8 into one string, ending each line with a newline.
 */
package support;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Reads a text file of the app's assets; empty when it can't be read. */
public class ClipRect {

    public static String readAsset(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line gets '\n' back; "a\r\nb" comes back as
                // "a\nb\n".
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // The error is logged under MicroWeb, and whatever was read so far is returned, which
            // is empty if the open failed.
            DefenceHelper.logError("asset not read: " + fileName, e);
        }
        return text.toString();
    }
}
