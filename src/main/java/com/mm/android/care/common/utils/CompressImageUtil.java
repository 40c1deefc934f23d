/*
 * Reads an image file into JPEG bytes aimed at MAX_SIZE KB or less. compressImage decodes the
 * file, gets the EXIF rotation from getBitmapDegree, and rotates the pixels with rotatingImage so
 * the output is upright. It then re-encodes at falling JPEG quality until the size fits or the
 * quality steps run out.
 */
package com.mm.android.care.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * description 压缩图片工具
 **/
public class CompressImageUtil {
    /**
     * Size limit in KB; public and not final, so any caller can change it for later calls.
     */
    public static int MAX_SIZE = 1024;

    /**
     * 压缩图片，杜绝资源浪费
     */
    public static byte [] compressImage(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // Returns null when the file can't be decoded as a bitmap.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Bitmap rotatedBitmap = rotatingImage(bitmap,getBitmapDegree(imagePath));
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        LogHelper.d("blue", "压缩前 size = " + (outputStream.toByteArray().length >> 10), null);

        int quality = 100;
        // Size is counted in whole KB (bytes >> 10), so 1,049,599 bytes counts as 1024 and is not
        // over the limit. The qualities tried are 100, 100, 90, ..., 0, and the loop ends after
        // quality 0 even if the result is still too large.
        while (outputStream.toByteArray().length >> 10 > MAX_SIZE && quality >= 0) {
            outputStream.reset();
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            quality -= 10;
        }

        // Holds the last encoding produced, which can still exceed MAX_SIZE.
        byte [] bytes = outputStream.toByteArray();

        LogHelper.d("blue", "压缩后 size = " + (bytes.length >> 10), null);

        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /*******************************************************************
     * <p>图片旋转问题</p>
     * <p>获取图片的旋转角度</p>
     *
     * @param imagePath
     * @return
     ******************************************************************/
    private static int getBitmapDegree(String imagePath) {
        int degree = 0;
        try {
            //根据图片的filepath获取到一个ExifInterface的对象
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // Only the three plain rotation tags map to an angle; normal, mirrored or missing
            // orientation gives 0.
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // A file whose EXIF data can't be read is treated as unrotated.
            e.printStackTrace();
        }
        return degree;
    }

    /*******************************************************************
     * <p>图片旋转问题</p>
     * <p>将图片按照指定的角度进行旋转</p>
     * @param bitmap
     * @param degree
     * @return
     ******************************************************************/
    private static Bitmap rotatingImage(Bitmap bitmap, int degree){
        // 创建操作图片用的矩阵对象
        Matrix matrix = new Matrix();
        // 执行图片的旋转动作
        matrix.postRotate(degree);
        // 创建并返回旋转后的位图对象
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
