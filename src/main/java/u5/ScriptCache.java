/*
 * Reads the bridge script from the assets once and keeps it in a static field for every later
 * page. getScript returns null until a load succeeds.
 */
package u5;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** The bridge script that each page gets, read once from the assets and kept for later pages. */
public class ScriptCache {
    private static final String ASSET_NAME = "dhbridge.js";
    private static volatile String script;

    public static String getScript() {
        return script;
    }

    public static void loadScript(Context context) {
        if (script != null) {
            return;
        }
        StringBuilder content = new StringBuilder();
        try (InputStream is = context.getAssets().open(ASSET_NAME);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line gets a '\n' appended, keeping line
                // breaks and any line comments intact.
                content.append(line).append('\n');
            }
            // Set only after the whole asset has been read, so a failed read leaves it null and
            // the next call tries again.
            script = content.toString();
        } catch (IOException e) {
            Log.e("ScriptCache", "bridge script not loaded", e);
        }
    }
}
