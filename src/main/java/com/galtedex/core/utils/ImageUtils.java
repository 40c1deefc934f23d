/*
 * Builds image-picking and camera intents, manages an ImageFile folder under the app's external
 * pictures directory, and writes bitmaps as JPEG at stepped-down quality. The folder paths are
 * computed when the class loads, from AppGlobals.getApplication(), so AppGlobals.init must run
 * before any member is touched. generateImagePath creates the folder and a timestamped path.
 * createCameraIntent turns a path into a FileProvider URI through UriUtils.
 */
package com.galtedex.core.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片操作工具类
 */
public class ImageUtils {
    /**
     * Evaluated once at class load; if AppGlobals has not been initialised, getApplication throws
     * and the class fails to initialise.
     */
    private static final String picturesDir = AppGlobals.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    public static final String imageDir = picturesDir + "/ImageFile";
    public static final String tempImagePath = imageDir + "/temp.jpg";

    /**
     * 创建用于选择图片的Intent
     *
     * @return 选择图片的Intent
     */
    public static Intent createImageChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return Intent.createChooser(intent, null);
    }

    /**
     * 压缩Bitmap到指定大小的文件
     *
     * @param bitmap  要压缩的Bitmap
     * @param file    目标文件
     * @param maxSize 最大文件大小(KB)
     * @return 压缩后的文件，失败返回null
     */
    public static File compressBitmapToFile(Bitmap bitmap, File file, int maxSize) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality steps through 100, 90 and so on down to 0, at most eleven encodes. The loop
            // stops once the size in whole KB (integer division) is at most maxSize, or after the
            // quality-0 attempt.
            int options = 100;

            // 循环压缩直到满足大小要求
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            while (baos.toByteArray().length / 1024 > maxSize && options > 0) {
                // reset empties the buffer so each attempt measures only its own encoding.
                baos.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }

            // 写入文件
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // The last encoding is written even if it is still over maxSize, so a non-null
                // result does not guarantee the size.
                fos.write(baos.toByteArray());
                fos.flush();
            }

            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 确保图片目录存在
     */
    public static void ensureImageDir() {
        File dir = new File(imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 获取图片的完整路径
     *
     * @param filename 文件名
     * @return 完整路径
     */
    public static String getImagePath(String filename) {
        // Only joins strings; the folder may not exist yet, so call ensureImageDir before writing
        // there.
        return imageDir + "/" + filename;
    }

    /**
     * 根据当前时间戳生成图片文件路径
     *
     * @return 生成的图片文件路径
     */
    public static String generateImagePath() {
        ensureImageDir();
        // Millisecond timestamp, so two calls within the same millisecond return the same path.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        return imageDir + "/" + timeStamp + ".jpg";
    }

    /**
     * 创建从相册选择图片的Intent
     *
     * @return 相册选择图片的Intent
     */
    public static Intent createGalleryIntent() {
        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        gallery.putExtra("return-data", true);
        return gallery;
    }

    /**
     * 创建拍照Intent
     *
     * @param imagePath 图片保存路径
     * @return 拍照Intent
     */
    public static Intent createCameraIntent(String imagePath) {
        // A null path gets a fresh timestamped one, which also creates the folder; the folder of a
        // given path is not created here.
        String finalImagePath = imagePath != null ? imagePath : generateImagePath();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app receives a FileProvider URI rather than a file path, so the path must lie
        // under the provider's configured roots.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.toUri(new File(finalImagePath)));
        return camera;
    }


}
