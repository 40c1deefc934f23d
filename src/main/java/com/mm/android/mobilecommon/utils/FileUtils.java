package com.mm.android.mobilecommon.utils;

import android.content.Context;

import com.mm.android.care.common.ext.AlbumExtKt;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the storage folders.
 */
public class FileUtils {

    /** Moves the file or folder to the new path; false when the move fails. */
    public static boolean renameFile(File from, File to) {
        return from != null && to != null && from.renameTo(to);
    }

    /** Whether a file or folder stands at this path. */
    public static boolean isExistFile(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes the file at this path; false when there is none or it stays. */
    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /** Deletes the files in the folder at this path (the folder itself stays); nothing when there is none. */
    public static void deleteFilesOfDirectory(String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /** Copies the video at path into the phone's album (the media store's movies); false when it fails. */
    public static boolean saveVideoToSystemAlbum(String path, Context context) {
        File file = new File(path);
        return AlbumExtKt.copyToAlbum(file, context, file.getName(), null);
    }

    /**
     * Writes the picture as a JPEG named fileName into the folder dir (made when missing); false when
     * there is no picture or the write fails.
     */
    public static boolean saveImageToLocalFile(Bitmap bitmap, String fileName, String dir) {
        if (bitmap == null || fileName == null || dir == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The value rounded to two decimals (the area screens' point coordinates). */
    public static float getDoubleDigitFloat(float value) {
        return Math.round(value * 100) / 100f;
    }
}
