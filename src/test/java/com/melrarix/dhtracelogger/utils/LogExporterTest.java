/*
 * Writes three trace log files into files/trace, each starting with HEADER and named for the hour
 * it begins, then exports the range from 10:20 to 11:05. Only the 10:00 file holds lines in range,
 * so exactly one exported file is expected. That file holds the header, line b at 10:30 and line c
 * at 11:10, the first line after the end; it drops a at 10:05 and d at 11:20. The source directory
 * must still hold its three files afterwards.
 */
package com.melrarix.dhtracelogger.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Trace logs exported for upload: only the files and lines of the asked time range, each file with its header. */
// A plain Application hosts it while TvApplication is out of the build.
@RunWith(RobolectricTestRunner.class)
public class LogExporterTest {

    private static final String HEADER = "OsVersion:Android 15\n\n";

    /**
     * Gives the milliseconds for a fixed day at hour:minute in the default time zone. clear zeroes
     * the seconds and milliseconds, so the same arguments always give the same instant.
     */
    private static long t(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, 0, 1, hour, minute);
        return c.getTimeInMillis();
    }

    /**
     * The timestamp has millisecond and zone-offset fields and the line ends in a newline, so
     * several lines can be concatenated into one file body.
     */
    private static String line(int hour, int minute, String message) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(t(hour, minute)) + " [INFO] [trace-care] " + message + "\n";
    }

    private static void write(File dir, int hour, String text) throws Exception {
        // The name carries the file's start hour; hour 10 gives a name ending in -10-00-00.log.
        String name = "dhtracelogger-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(t(hour, 0)) + ".log";
        Files.write(new File(dir, name).toPath(), (HEADER + text).getBytes("UTF-8"));
    }

    @Test
    public void exportKeepsTheRangeOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "trace");
        dir.mkdirs();
        write(dir, 9, line(9, 10, "early"));
        write(dir, 10, line(10, 5, "a") + line(10, 30, "b") + line(11, 10, "c") + line(11, 20, "d"));
        write(dir, 12, line(12, 5, "late"));

        // exportLogs returns the path of the directory it wrote to, and listFiles reads what it
        // exported there.
        File[] exported = new File(new LogExporter().exportLogs(t(10, 20), t(11, 5), dir.getPath(), app)).listFiles();
        assertEquals(1, exported.length);
        // the first line past the end stays
        assertEquals(HEADER + line(10, 30, "b") + line(11, 10, "c"), new String(Files.readAllBytes(exported[0].toPath()), "UTF-8"));
        // The export must leave the three source files in place.
        assertEquals(3, dir.listFiles().length);
    }
}
