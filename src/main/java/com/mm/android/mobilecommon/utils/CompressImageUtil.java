/*
 * Turns images given as file paths, URIs or raw resources into decoded bitmaps or JPEG byte arrays
 * within a size limit. A URI is first resolved to a local path. On API 29 and later, content is
 * copied into the app's external pictures directory; earlier versions read the media "_data"
 * column or strip this app's FileProvider path. compressImage then decodes the file, rotates it
 * upright from its EXIF orientation, and lowers the JPEG quality until the output fits a limit in
 * KB. MAX_SIZE is the shared default limit, and being public and non-final, any caller can
 * reassign it.
 */
package com.mm.android.mobilecommon.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CompressImageUtil {
    /**
     * The default limit in KB, compared against byte length shifted right by 10, so 512 allows up
     * to 525,311 bytes.
     */
    public static int MAX_SIZE = 512;

    /**
     * Rotates the whole bitmap by angle degrees with filtering; for 90 or 270 degrees the width
     * and height swap.
     */
    private static Bitmap rotatingImage(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float)angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. Normal and mirrored
     * orientations, and files that cannot be read, give 0.
     */
    private static int getBitmapDegree(String fileName) {
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(fileName);
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            switch(orientation) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    private static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * For a "content" URI, reads the "_data" column; if that column is absent and the authority is
     * this app's FileProvider, the path comes from parseOwnUri instead. A column with no row, a
     * null cursor, or any scheme other than "content" or "file" gives null.
     */
    public static String getPathWithUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            String[] filePathColumn = new String[]{"_data"};
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                return null;
            } else {
                boolean hasRow = cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imgPath = null;
                if (columnIndex >= 0) {
                    imgPath = hasRow ? cursor.getString(columnIndex) : null;
                } else if (TextUtils.equals(uri.getAuthority(), getFileProviderName(context))) {
                    imgPath = parseOwnUri(context, uri);
                }

                cursor.close();
                return imgPath;
            }
        } else {
            return "file".equals(scheme) ? uri.getPath() : null;
        }
    }

    public static Bitmap readBitmapById(Context context, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Decodes at 1/8 of the width and height, so 800x600 becomes 100x75. RGB_565 uses 2 bytes
        // per pixel and drops alpha, and the stream is closed in finally even when decoding fails.
        options.inSampleSize = 8;
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] compressImage(String srcPath, int targetMaxSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        // Returns null when the file cannot be decoded as an image.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap = rotatingImage(bitmap, getBitmapDegree(srcPath));
        // Quality runs 100, 100, 90 … 0. After the pass at 0, options becomes -10 and the loop
        // ends even if the output is still too big. Sizes are truncated to whole KB: with target
        // 512, 525,311 bytes passes and 525,312 bytes (513 KB) tries again.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        LogHelper.d("blue", "压缩前 size = " + (baos.toByteArray().length >> 10), null);

        // Lower the JPEG quality step by step until the result fits the target size in KB
        while(baos.toByteArray().length >> 10 > targetMaxSize && options >= 0) {
            // The reset makes each pass measure only its own output.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        byte[] bytes = baos.toByteArray();
        LogHelper.d("blue", "压缩后 size = " + (bytes.length >> 10), null);

        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    public static byte[] compressImage(String srcPath) {
        // Reads MAX_SIZE at call time, so a reassigned value takes effect.
        return compressImage(srcPath, MAX_SIZE);
    }

    public static byte[] compressImage(Context context, Uri uri, int targetMaxSize) {
        // The path comes from parseFilePathFromUri, which on API 29 and later first copies the
        // content into app storage.
        return compressImage(parseFilePathFromUri(context, uri), targetMaxSize);
    }

    public static String parseOwnUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        } else {
            // For this app's FileProvider authority, every "camera_photos/" is removed from the
            // path, so "/camera_photos/a.jpg" becomes "/a.jpg", and the absolute form is returned.
            // Other authorities return the URI path unchanged.
            return TextUtils.equals(uri.getAuthority(), getFileProviderName(context)) ? (new File(uri.getPath().replace("camera_photos/", ""))).getAbsolutePath() : uri.getPath();
        }
    }

    /**
     * The result can be "" on API 29 and later when no file is produced, or null on earlier
     * versions when the URI cannot be resolved.
     */
    public static String parseFilePathFromUri(Context context, Uri uri) {
        String imagePath = "";
        if (Build.VERSION.SDK_INT >= 29) {
            File file = uriToFileApiQ(context, uri);
            if (file != null) {
                imagePath = file.getPath();
            }
        } else {
            imagePath = getPathWithUri(context, uri);
        }

        return imagePath;
    }

    @TargetApi(29)
    public static File uriToFileApiQ(Context context, Uri uri) {
        File file = null;
        if (uri == null) {
            return file;
        } else {
            if (uri.getScheme().equals("file")) {
                file = new File(uri.getPath());
            } else if (uri.getScheme().equals("content")) {
                // Copy the content into the app's pictures directory under a generated name
                ContentResolver contentResolver = context.getContentResolver();
                // The millisecond time and a number from 1000 to 2000 are added as numbers before
                // "." joins them. For example, a time of 5000 plus 1437 gives "6437.jpg" for
                // image/jpeg.
                String displayName = System.currentTimeMillis() + Math.round((Math.random() + 1.0) * 1000.0) + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));

                File cache = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), displayName);
                try (InputStream is = contentResolver.openInputStream(uri);
                     FileOutputStream fos = new FileOutputStream(cache)) {
                    android.os.FileUtils.copy(is, fos);
                    file = cache;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return file;
        }
    }
}
