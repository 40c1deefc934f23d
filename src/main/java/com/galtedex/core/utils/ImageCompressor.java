/*
 * Shrinks an image file toward a 2 MiB limit in up to three escalating stages, stopping as soon as
 * the current file fits. First, rescaleImageFile decodes with a power-of-two sample so the longer
 * side is at most 1920 pixels, and writes a JPEG beside the source. Next, the chained luban2 call
 * runs, and LubanCompressor.compressFile re-decodes that output, applies EXIF rotation and saves
 * it again. Last, ImageUtils.compressBitmapToFile lowers JPEG quality toward 2048 KB. Each stage
 * writes new files and deletes none, and a failed stage keeps the previous file.
 */
package com.galtedex.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具类 - 尽量将图片压缩到2M以内
 */
public class ImageCompressor {

    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; the last stage receives it as 2048 KB.
     */
    private static final long MAX_FILE_SIZE = 2 * 1024 * 1024;
    /**
     * Longest side in pixels allowed after the first stage.
     */
    private static final int MAX_LONG_EDGE = 1920;

    /**
     * 压缩图片文件到2M以内
     *
     * @param context 上下文
     * @param imagePath 原图片路径
     * @return 压缩后的图片文件；参数无效或文件不存在时返回null
     */
    public static File compressImage(Context context, String imagePath) {
        if (context == null || TextUtils.isEmpty(imagePath)) {
            return null;
        }

        File sourceFile = new File(imagePath);
        if (!sourceFile.exists() || !sourceFile.isFile()) {
            return null;
        }

        // A file already within the limit is returned as is, with no copy made.
        if (sourceFile.length() <= MAX_FILE_SIZE) {
            return sourceFile;
        }

        // Null here means the image needed no rescale, could not be decoded or could not be
        // written, so the untouched source continues to the next stage.
        File workingFile = rescaleImageFile(sourceFile);
        if (workingFile == null || !workingFile.exists()) {
            workingFile = sourceFile;
        }

        if (workingFile.length() <= MAX_FILE_SIZE) {
            return workingFile;
        }

        try {
            // 使用Luban压缩，输出到原文件所在路径
            File compressedFile = com.top.zibin.luban2.d_2.f(context)
                    .j(workingFile)
                    .i(2048)
                    .h(workingFile.getAbsolutePath());

            // compressFile gets the chained call's output and writes beside it, or in the source's
            // folder when that output has no parent. Its file is preferred, and otherwise the
            // chained output is kept.
            if (compressedFile != null && compressedFile.exists()) {
                File fixedFile = LubanCompressor.compressFile(
                        compressedFile,
                        compressedFile.getParentFile() != null
                                ? compressedFile.getParentFile()
                                : sourceFile.getParentFile()
                );
                if (fixedFile != null && fixedFile.exists()) {
                    workingFile = fixedFile;
                } else {
                    workingFile = compressedFile;
                }
            }
        } catch (IOException e) {
            // An IOException from either call leaves workingFile at the last good file, so the
            // final stage still runs.
            e.printStackTrace();
        }

        if (workingFile.exists() && workingFile.length() <= MAX_FILE_SIZE) {
            return workingFile;
        }

        try {
            // Decodes at full size with no sampling; a decode failure returns the current file
            // even though it may exceed the limit.
            Bitmap bitmap = BitmapFactory.decodeFile(workingFile.getAbsolutePath());
            if (bitmap == null) {
                return workingFile;
            }

            File parentDir = workingFile.getParentFile() != null
                    ? workingFile.getParentFile()
                    : sourceFile.getParentFile();
            if (parentDir == null) {
                parentDir = sourceFile.getParentFile();
            }
            if (parentDir == null) {
                return workingFile;
            }

            // The compress_2m_ prefix keeps the output name distinct from workingFile.
            File targetFile = new File(parentDir, "compress_2m_" + workingFile.getName());
            File finalFile = ImageUtils.compressBitmapToFile(
                    bitmap,
                    targetFile,
                    (int) (MAX_FILE_SIZE / 1024)
            );

            // The pixels are only needed for the write, so they are freed before the result is
            // checked.
            bitmap.recycle();

            if (finalFile != null && finalFile.exists()) {
                return finalFile;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Reached when no stage got under the limit or the last stage failed, so the returned file
        // may still exceed 2 MiB.
        return workingFile;
    }

    /**
     * Returns a new JPEG named compress_res_ plus the source name, in the source folder. It
     * returns null when the longer side is already at most 1920, or when the image cannot be
     * decoded or written.
     */
    private static File rescaleImageFile(File imageFile) {
        if (imageFile == null || !imageFile.exists() || !imageFile.isFile()) {
            return null;
        }

        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        // Reads only the dimensions, allocating no pixel memory.
        boundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), boundsOptions);

        int srcWidth = boundsOptions.outWidth;
        int srcHeight = boundsOptions.outHeight;

        if (srcWidth <= 0 || srcHeight <= 0) {
            return null;
        }

        int longEdge = Math.max(srcWidth, srcHeight);
        if (longEdge <= MAX_LONG_EDGE) {
            return null;
        }

        int sampleSize = 1;
        // Doubles until the sampled long edge fits. For 4000 it tries 4000, 2000 and then 1000,
        // giving sampleSize 4 and about 1000 pixels. For 2500 it stops at 2, giving 1250.
        while (longEdge / sampleSize > MAX_LONG_EDGE) {
            sampleSize *= 2;
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = Math.max(1, sampleSize);

        Bitmap sampledBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), decodeOptions);
        if (sampledBitmap == null) {
            return null;
        }

        int sampledWidth = sampledBitmap.getWidth();
        int sampledHeight = sampledBitmap.getHeight();
        if (sampledWidth <= 0 || sampledHeight <= 0) {
            sampledBitmap.recycle();
            return null;
        }

        // The factor never enlarges because it is capped at 1. The 0.999 threshold skips
        // createScaledBitmap when the sampled bitmap already fits.
        float scale = Math.min(1f, (float) MAX_LONG_EDGE / (float) Math.max(sampledWidth, sampledHeight));

        Bitmap resultBitmap = sampledBitmap;
        if (scale < 0.999f) {
            int targetWidth = Math.max(1, Math.round(sampledWidth * scale));
            int targetHeight = Math.max(1, Math.round(sampledHeight * scale));
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(sampledBitmap, targetWidth, targetHeight, true);
            // createScaledBitmap can hand back its input unchanged, so the sample is recycled only
            // when a new bitmap was made.
            if (scaledBitmap != sampledBitmap) {
                sampledBitmap.recycle();
            }
            resultBitmap = scaledBitmap;
        }

        File parentDir = imageFile.getParentFile();
        if (parentDir == null) {
            resultBitmap.recycle();
            return null;
        }

        File targetFile = new File(parentDir, "compress_res_" + imageFile.getName());
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(targetFile);
            // Quality 95 keeps this stage's output at high quality; the size reduction comes from
            // having fewer pixels.
            boolean success = resultBitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
            outputStream.flush();
            if (success && targetFile.exists()) {
                return targetFile;
            } else {
                return null;
            }
        } catch (Throwable throwable) {
            return null;
        } finally {
            // Runs after the return value is chosen, so the bitmap is freed on every path and the
            // stream is closed last.
            resultBitmap.recycle();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
