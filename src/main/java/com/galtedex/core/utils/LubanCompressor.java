/*
 * Re-decodes an already compressed image, applies its EXIF rotation and saves it again as a
 * quality-85 JPEG named fixed_ plus the input name. compressFile first decodes through
 * decodeRotated at ARGB_8888, with a sample size that keeps both sides at least 2048 pixels where
 * possible. It then checks whether the top or bottom ten rows are entirely black. If so, it
 * decodes again through decodeSampled at RGB_565 and rotates that bitmap instead. The JPEG is
 * written to a temp_ file and then renamed, so the fixed_ name appears only once writing has
 * finished.
 */
package com.galtedex.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logger2.NorveBexLogger;

/**
 * 鲁班压缩器 - 修复版本，防止black section问题
 */
public class LubanCompressor {
    
    /**
     * 计算采样大小
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        
        // Keeps doubling while both halved dimensions, divided by the current size, stay at or
        // above the request, so both decoded sides stay at least the requested size. Against 2048,
        // an 8000x6000 image gives 2 (4000x3000), and 4000x3000 gives 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    
    private static int computeSampleSize(String imagePath, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return calculateInSampleSize(options, maxWidth, maxHeight);
    }
    
    private static Bitmap decodeRotated(String imagePath) throws IOException {
        
        // Read from the file itself because BitmapFactory ignores the EXIF orientation tag.
        int rotationAngle = readExifRotation(imagePath);
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = computeSampleSize(imagePath, 2048, 2048);
        
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            // Turns a failed decode into IOException, so compressFile never gets a null bitmap
            // from this path.
            throw new IOException("Failed to decode bitmap");
        }
        
        if (rotationAngle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);
            
            try {
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The unrotated source is freed once the rotated copy exists.
                bitmap.recycle();
                return rotatedBitmap;
            } catch (OutOfMemoryError e) {
                // 内存不足时直接返回原图
                NorveBexLogger.INSTANCE.error("LubanFix", "Rotate OOM, return original", e);
                return bitmap;
            }
        }
        
        return bitmap;
    }
    
    public static File compressFile(File compressedFile, File targetDir) throws IOException {

        // Only existence is checked here; decode failures surface later as IOException from
        // decodeRotated.
        if (!compressedFile.exists()) {
            throw new IOException("Compressed file not found");
        }
        
        // 首先尝试正常的修复方法
        Bitmap bitmap = decodeRotated(compressedFile.getAbsolutePath());
        
        // 检查是否出现黑边
        boolean hasBlackBorder = hasBlackEdges(bitmap);
        
        if (hasBlackBorder) {
            NorveBexLogger.INSTANCE.debug("LubanFix", "Black area detected, try alternative decode");
            // 1. 回收当前图片
            bitmap.recycle();
            
            // 2. 重新解码
            bitmap = decodeSampled(compressedFile.getAbsolutePath(), 2048);
            int rotationAngle = readExifRotation(compressedFile.getAbsolutePath());
            if (bitmap != null && rotationAngle != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                // Unlike in decodeRotated, an OutOfMemoryError from this rotation is not caught
                // and propagates to the caller.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotatedBitmap != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotatedBitmap;
            }
        }
        
        // 保存最终结果到目标目录
        File fixedFile = new File(targetDir, "fixed_" + compressedFile.getName());
        // Always writes a quality-85 JPEG whatever the input format, into targetDir rather than
        // necessarily beside the input.
        saveBitmapAtomically(bitmap, fixedFile, Bitmap.CompressFormat.JPEG, 85);
        // Freed after saving; the caller receives only the file.
        bitmap.recycle();
        
        return fixedFile;
    }
    
    /**
     * 读取 EXIF 旋转角度
     */
    private static int readExifRotation(String imagePath) throws IOException {
        ExifInterface exif = new ExifInterface(imagePath);
        // Only the three pure rotations map to angles; undefined, normal and mirrored orientations
        // return 0, so mirrored images are saved unflipped.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
    
    private static boolean hasBlackEdges(Bitmap bitmap) {
        if (bitmap == null) {
            return true;
        }
        
        // At most 10 rows; for a bitmap shorter than 10 rows, both checks read the same whole
        // image.
        int stripHeight = Math.min(10, bitmap.getHeight());
        // One strip's worth of pixels (width times strip height), reused for both strips.
        int[] pixels = new int[bitmap.getWidth() * stripHeight];
        
        // 检查上边缘
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), stripHeight);
        if (allPixelsBlack(pixels)) {
            return true;
        }
        
        // 检查下边缘
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, bitmap.getHeight() - stripHeight, bitmap.getWidth(), stripHeight);
        // Only the top and bottom strips are checked, so black left or right edges are not
        // detected.
        return allPixelsBlack(pixels);
    }
    
    private static boolean allPixelsBlack(int[] pixels) {
        for (int pixel : pixels) {
            // Masking drops alpha, so any pixel whose red, green and blue are all zero counts as
            // black, including fully transparent ones.
            if ((pixel & 0x00FFFFFF) != 0) {
                return false;
            }
        }
        return true;
    }
    
    private static Bitmap decodeSampled(String imagePath, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        
        options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel instead of 4, halving memory for this retry and dropping
        // alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        
        try {
            return BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            // OOM时降级采样
            options.inSampleSize *= 2;
            return BitmapFactory.decodeFile(imagePath, options);
        }
    }
    
    private static void saveBitmapAtomically(Bitmap bitmap, File target, Bitmap.CompressFormat format, int quality) throws IOException {
        // The temp file sits in the target's folder, so renameTo is a move within one directory.
        File tempFile = new File(target.getParent(), "temp_" + target.getName());
        try (FileOutputStream os = new FileOutputStream(tempFile)) {
            if (!bitmap.compress(format, quality, os)) {
                throw new IOException("Failed to compress bitmap");
            }
            os.flush();
        }
        
        // If the rename fails, the temp_ file is left behind and IOException is thrown.
        if (!tempFile.renameTo(target)) {
            throw new IOException("Failed to rename temp file");
        }
    }
}
