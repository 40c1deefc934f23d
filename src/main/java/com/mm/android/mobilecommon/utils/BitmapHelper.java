/*
 * Decodes images from resources, files and byte arrays into bitmaps kept small in pixel size and
 * encoded size, and recycles bitmaps held by image views. File loaders first read only the bounds,
 * turn them into a sample size, and then decode the pixels. The general path then re-encodes the
 * result as JPEG through compressImage. getImageCompact sends paths ending in ".jpg.xxxx" through
 * a byte-array path that may call EncryptUtil.decrypt, and every other path through the fixed
 * 540x300 getImage.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class BitmapHelper {
    /**
     * Doubles the sample size while half the image still meets both requested sides, so a larger
     * source is never decoded below the request. Example: a 4000x3000 source with a 1000x750
     * request has halves of 2000x1500; sizes 1, 2 and 4 pass and 8 fails, so it returns 4 and the
     * decode is 1000x750. A zero on one side always passes that side's test, so the other side
     * decides. Options must come from a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        if (0 == reqWidth && 0 == reqHeight) {
            return 1;
        }

        int inSampleSize = 1;
        int srcHeight = options.outHeight;
        int srcWidth = options.outWidth;
        if (srcHeight > reqHeight || srcWidth > reqWidth) {
            final int halfHeight = srcHeight / 2;
            final int halfWidth = srcWidth / 2;

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * While the output is over 200 KB, each pass re-encodes at the current quality, trying 100,
     * 90, 80 and so on down to a last try at 0. The last encoding is then decoded into a new
     * bitmap of the same pixel size. Only JPEG loss is added.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);

        while (baos.size() / 1024 > 200 && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * The raw stream is opened only so that openRawResource fills the TypedValue with the
     * resource's density. Decoding at that density with inScaled off keeps the file's own pixel
     * size.
     */
    public static Bitmap getBitmap(Context context, int id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        TypedValue tv = new TypedValue();

        InputStream stream = context.getResources().openRawResource(id, tv);

        opt.inTargetDensity = tv.density;
        opt.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id, opt);

        try {
            stream.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Options must already hold outWidth and outHeight from a bounds-only decode of the same
     * bytes. A zero limit on both sides decodes at full size.
     */
    private static Bitmap getBitmapWithSampleSize(byte[] data, BitmapFactory.Options options,
                                                  int maxWidth, int maxHeight) {
        Bitmap bitmap;
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        LogHelper.i("BitmapHelper", "sampleSize = " + options.inSampleSize, null);
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return bitmap;
    }

    /**
     * Samples by the longer side against a 540x300 box, using an integer ratio rather than
     * calculateInSampleSize. Returns null when the file cannot be decoded.
     */
    public static Bitmap getImage(String imagePath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 300f;// 这里设置高度为300f
        float ww = 540f;// 这里设置宽度为540f
        int be = 1;//be=1表示不缩放
        // Integer ratio against a 540x300 box. A 1920x1080 image gives 1920/540 = 3, which the
        // decoder rounds down to 2. Square images are sampled by width.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        newOpts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, newOpts);
        if (bitmap == null)
            return null;

        bitmap = compressImage(bitmap);//压缩好比例大小后再进行质量压缩
        return bitmap;
    }

    /**
     * With both limits at 0, the ".jpg.xxxx" branch decodes with sample size 1. Other paths still
     * use the 540x300 box.
     */
    public static Bitmap getImageCompact(String imagePath) {
        return getImageCompact(imagePath, 0, 0);
    }

    private static void recycleBitmap(Bitmap bitmap) {
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private static void recycleBitmapDrawable(BitmapDrawable bitmapDrawable) {
        if (null != bitmapDrawable) {
            Bitmap bitmap;
            bitmap = bitmapDrawable.getBitmap();
            if (null != bitmap) {
                recycleBitmap(bitmap);
            }
        }
    }

    private static void recycleImageViewBackgroundBitmap(ImageView imageView) {
        if (null != imageView) {
            Drawable backgroundDrawable;
            backgroundDrawable = imageView.getBackground();
            if (null != backgroundDrawable
                    && backgroundDrawable instanceof BitmapDrawable) {
                recycleBitmapDrawable((BitmapDrawable) backgroundDrawable);
            }
        }
    }

    /**
     * Handles the foreground drawable first and then the background. Each is recycled only when it
     * is a BitmapDrawable whose bitmap is not yet recycled. The view keeps its references to both
     * drawables.
     */
    public static void recycleImageViewBitmap(ImageView imageView) {
        if (null == imageView) {
            return;
        }

        recycleImageViewDrawableBitmap(imageView);
        recycleImageViewBackgroundBitmap(imageView);
    }

    private static void recycleImageViewDrawableBitmap(ImageView imageView) {
        if (null != imageView) {
            Drawable drawable;
            drawable = imageView.getDrawable();
            if (null != drawable && drawable instanceof BitmapDrawable) {
                recycleBitmapDrawable((BitmapDrawable) drawable);
            }
        }
    }

    /**
     * Scaling by 0.5 turns an 800x600 bitmap into 400x300, with filtering.
     */
    public static Bitmap scaleImage(Bitmap bitmap, float scale) {
        if (null == bitmap) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * Produces a thumbnail of exactly the requested size. The file is sampled by the integer ratio
     * of its longer side to the matching thumbnail side, then cropped and scaled by
     * ThumbnailUtils. Example: a 3000x2000 image into 300x200 gives a ratio of 10, which the
     * decoder rounds down to 8, decoding 375x250 first.
     */
    public static Bitmap getImage(String imagePath, int thumbnailWidth, int thumbnailHeight){
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //防止内存溢出,设置图片的比例等属性
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        //同时设置才会有效
        newOpts.inPurgeable = true;
        newOpts.inInputShareable = true;

        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        int be = 1;//be=1表示不缩放

        if (w >= h && w > thumbnailWidth) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / (float) thumbnailWidth);
        } else if (w < h && h > thumbnailHeight) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / (float) thumbnailHeight);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        newOpts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, newOpts);

        // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the sampled bitmap, so only the
        // returned thumbnail is meant to be used.
        return ThumbnailUtils.extractThumbnail(bitmap, thumbnailWidth, thumbnailHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Only paths ending in ".jpg.xxxx" use the limits. When OSHelper.isLessSDK_INT_R() is true,
     * the bytes are decrypted first, and the raw bytes are decoded if decryption throws. A read,
     * decode or compress failure returns null.
     */
    public static Bitmap getImageCompact(String imagePath, int maxWidth,
                                         int maxHeight) {
        if (imagePath.endsWith(".jpg.xxxx")) {
            final BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // With this flag set, the first decodeByteArray in each branch fills only the bounds;
            // getBitmapWithSampleSize clears it for the pixel decode.
            newOpts.inJustDecodeBounds = true;
            newOpts.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = null;

            FileInputStream fis = null;
            try {
                File file = new File(imagePath);
                byte[] data = new byte[(int) file.length()];
                fis = new FileInputStream(file);
                IOUtils.readFully(fis, data);
                if (OSHelper.isLessSDK_INT_R()) {
                    try {
                        byte[] decryptData = EncryptUtil.decrypt(data);
                        BitmapFactory.decodeByteArray(decryptData, 0, decryptData.length, newOpts);
                        bitmap = getBitmapWithSampleSize(decryptData, newOpts, maxWidth, maxHeight);
                    } catch (Exception e) {
                        LogUtil.i("V1.98", "EncryptUtil.decrypt Exception!");
                        BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);
                        bitmap = getBitmapWithSampleSize(data, newOpts, maxWidth, maxHeight);
                    }
                } else {
                    BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);
                    bitmap = getBitmapWithSampleSize(data, newOpts, maxWidth, maxHeight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(fis);
            }

            if (bitmap == null) {
                return null;
            }
            try {
                bitmap = compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
            } catch (Exception e) {
                return null;
            }
            return bitmap;
        }
        return getImage(imagePath);
    }
}
