package com.mm.android.mobilecommon.utils;

import java.io.File;

/**
 * File helpers of the storage folders.
 */
public class FileUtils {

    /** Moves the file or folder to the new path; false when the move fails. */
    public static boolean renameFile(File from, File to) {
        return from != null && to != null && from.renameTo(to);
    }
}
