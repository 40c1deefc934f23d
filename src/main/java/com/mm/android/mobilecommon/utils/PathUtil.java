package com.mm.android.mobilecommon.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the play screens save a copy into the phone's album (the DCIM folder), and the copy itself.
 */
public final class PathUtil {

    private PathUtil() {
    }

    /** The album file for a name and extension, e.g. (".mp4", "1700000000000"): DCIM/1700000000000.mp4. */
    public static String getSDcardDCIMFile(String extension, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + extension).getAbsolutePath();
    }

    /** Copies from into to; false when from can't be read or to can't be written. */
    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtil.e("PathUtil", "copyFile failed: " + e.getMessage());
            return false;
        }
    }
}
