/*
 * Turns a File into a content URI from the FileProvider whose authority is this app's package name
 * plus ".provider", using the Application held by AppGlobals.
 */
package com.galtedex.core.utils;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtils {
    public static Uri toUri(File file) {
        return getFileProviderUri(file);
    }

    public static Uri getFileProviderUri(File file) {
        // getUriForFile throws IllegalArgumentException when the file is outside the paths
        // configured for that provider.
        return FileProvider.getUriForFile(
                AppGlobals.getApplication(),
                AppGlobals.getApplication().getPackageName() + ".provider",
                file);
    }
}
