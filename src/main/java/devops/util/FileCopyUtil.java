/*
 * Copies a file byte for byte, and writes a string to a file through a temporary file that is then
 * renamed into place. Both methods create missing parent directories first, and they share no
 * state.
 */
package devops.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selnovel.sdk.devops.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import logging.AppLogger;

public class FileCopyUtil {

    /**
     * 复制单个文件
     *
     * @param originalFile 原文件路径
     * @param newFile      复制到新目录的文件路径
     */
    public static void copyFile(File originalFile, @NonNull File newFile) {
        // 目标文件所在的文件夹不存在时先创建
        final File parentFile = newFile.getParentFile();
        // mkdirs creates every missing ancestor, so a deeply nested target works; its result is
        // not checked, so a failure only surfaces when the output stream is opened.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // Resources close in reverse order of declaration, so the buffered output is flushed into
        // the file stream before that stream closes.
        try (FileInputStream fis = new FileInputStream(originalFile);
             FileOutputStream fos = new FileOutputStream(newFile);
             BufferedInputStream bis = new BufferedInputStream(fis);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {

            // 读取文件字节数组
            byte[] byteArray = new byte[10240];
            int temp = 0;

            // 如果循环条件正确，说明有新内容
            while ((temp = bis.read(byteArray)) != -1) {
                // 写入文件中
                bos.write(byteArray, 0, temp);
            }
        } catch (Exception e) {
            // Errors are only printed and the method returns normally, so callers cannot tell a
            // failed copy from a successful one by the call alone.
            e.printStackTrace();
        }
    }


    /**
     * 通过文件流写入文件
     *
     * @param data 要写入文件的文本内容
     * @param file 文件（会自动创建不存在的上级文件夹）
     */
    public static boolean writeStringToFile(String data, File file) {
        if (TextUtils.isEmpty(data))
            return false;
        // An existing target is never overwritten: it is reported as success without writing, so
        // this method only ever creates files.
        if (file.exists())
            return true;

        // 判断文件所在的文件夹是否存在，如果不存在，则创建上一层文件夹
        final File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // ....保存到文件
        final File tempFile = new File(file.getPath() + ".tmp." + System.nanoTime());
        boolean success = false;
        try (FileOutputStream os = new FileOutputStream(tempFile)) {
            os.write(data.getBytes(Charset.forName("UTF-8")));
            os.flush();
            os.close();

            // Success is true if the target exists by now or the rename to it succeeds; a failed
            // rename leaves it false.
            success = file.exists() || tempFile.renameTo(file);
        } catch (Exception e) {
            AppLogger.reportError("CODE", FileUtil.class.getSimpleName(), e);
        }
        // Runs on every path, so a temp file left by a failed write or rename is deleted; after a
        // successful rename it no longer exists.
        if (tempFile.exists()) {
            tempFile.delete();
        }

        return success;
    }
}
