/*
 * Checks through the common utils method channel that folderExists answers true for the app's
 * files directory and false for a plain file inside it.
 */
package app.plugin.registration;

import static org.junit.Assert.assertEquals;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

/** The common utils plugin, added at the start, tells whether a folder exists (not a file). */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsPluginTest {

    @Test
    public void folderExistsAnswersForFoldersOnly() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            File folder = RuntimeEnvironment.getApplication().getFilesDir();
            File file = new File(folder, "note.txt");
            // The result of createNewFile is not checked; if the file already exists the test
            // works the same.
            file.createNewFile();
            assertEquals(true, folderExists(folder));
            assertEquals(false, folderExists(file));
        }
    }

    /**
     * The path goes into the JSON unescaped, so it must hold no quote or backslash; the answer's
     * value is returned as it stands.
     */
    private static Object folderExists(File path) {
        AppStart.Answer answer = new AppStart.Answer();
        AppStart.callDart("channel/method/cohub_common_utils", "folderExists",
                Collections.singletonMap("requestJsonString", "{\"folderPath\":\"" + path + "\"}"), answer);
        return answer.value;
    }
}
