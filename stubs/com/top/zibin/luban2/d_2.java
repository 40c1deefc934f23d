package com.top.zibin.luban2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Luban image compression library (not served by any registry), under the names
 * that com.galtedex.core.utils.ImageCompressor calls: f(context) starts a request, j(file) names the
 * image, i(kb) the size up to which an image is kept as it is, and h(path) compresses the image at
 * path into a JPEG in the app's cache folder and returns that file.
 */
public final class d_2 {
    private static final int MAX_LONG_EDGE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private File source;
    private int ignoreKb = 100;

    private d_2(Context context) {
        this.context = context;
    }

    public static d_2 f(Context context) {
        return new d_2(context);
    }

    public d_2 j(File file) {
        source = file;
        return this;
    }

    public d_2 i(int kb) {
        ignoreKb = kb;
        return this;
    }

    public File h(String path) throws IOException {
        File in = path != null ? new File(path) : source;
        if (in == null || !in.isFile()) {
            throw new IOException("no image to compress");
        }
        if (in.length() <= ignoreKb * 1024L) {
            return in;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(in.getAbsolutePath(), bounds);
        int longEdge = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longEdge / options.inSampleSize > MAX_LONG_EDGE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(in.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + in);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
