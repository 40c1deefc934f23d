/*
 * Builds a file log adapter for the trace folder under the app's external files, registers it with
 * the logger at INFO, logs three lines and checks what the one written file holds. Lines pass
 * through the adapter's handler thread but reach the disk only on flush. For that reason the test
 * runs that thread's looper first and lists the folder only after flush.
 */
package logger2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melrarix.dhtracelogger.NorveBexLoggerLevel;
import com.melrarix.dhtracelogger.utils.LoggerUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trace logger: lines at or above the level are batched and then written to a file in the trace folder. */
// A plain Application hosts it while TvApplication is out of the build.
@RunWith(RobolectricTestRunner.class)
public class FileLogAdapterTest {

    @Test
    public void linesAtTheLevelAreWrittenToTheTraceFile() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        String folder = context.getExternalFilesDir("Logger").getPath();
        FileLogAdapter.Builder2 builder = new FileLogAdapter.Builder2(context)
                .setTag("trace-care").setFolder(folder).enableFileLog(true);
        FileLogAdapter adapter = builder.build();
        NorveBexLogger.INSTANCE.addAdapter(adapter);
        // At INFO the debug line below is dropped, while the info and warn lines pass.
        NorveBexLogger.INSTANCE.setLevel(NorveBexLoggerLevel.INFO);

        NorveBexLogger.INSTANCE.info("", "device online");
        NorveBexLogger.INSTANCE.debug("", "not at the level");
        NorveBexLogger.INSTANCE.warn("Play", "stream lost");
        // Running the handler thread's queued work first makes the folder check below show that
        // handling the lines alone writes nothing.
        shadowOf(builder.getHandlerThread().getLooper()).idle();
        File dir = new File(LoggerUtils.INSTANCE.getTraceDir(folder));
        assertFalse(dir.exists()); // batched until the flush
        adapter.flush();

        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        assertTrue(text, text.startsWith("OsVersion:Android"));
        // An empty tag is written as the builder's tag: the info line logged with "" appears as
        // [trace-care], while the warn line keeps [Play].
        assertTrue(text, text.contains(" [INFO] [trace-care] device online\n"));
        assertTrue(text, text.contains(" [WARN] [Play] stream lost\n"));
        assertFalse(text, text.contains("not at the level"));
    }
}
