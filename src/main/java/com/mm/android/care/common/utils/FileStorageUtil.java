/*
 * Converts between files and byte arrays and creates nested folders from a slash-separated
 * relative path. Reads grow an in-memory buffer sized to the file, and a write replaces the file's
 * contents. Folder creation walks the path one segment at a time, recursing with the folder it
 * just made as the new root.
 */
package com.mm.android.care.common.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/*********************************************************************
 * <p>
 * 作用描述：&lt;文件存储工具类&gt;
 * ******************************************************************
 */
public class FileStorageUtil {

    public static final int SIZE_1M = 1024;

    /**
     * 将字节数组转成文件文件生成
     * @param path 文件路径
     * @param btContent 字节数组
     * @throws IOException
     *             抛出接口
     */
    public static void byteArrayToFile(String path, byte[] btContent) throws IOException {
        // FileOutputStream truncates an existing file, so the bytes replace its old contents.
        FileOutputStream os = new FileOutputStream(path);
        try {
            os.write(btContent);
            os.close();
        } finally {
            os.close();
        }
    }

    /**
     * 通过路径创建文件夹
     * @param rootFile 文件对象
     * @param filePath 文件夹路径
     * @return boolean 创建是否成功
     */
    public static boolean createFilePath(File rootFile, String filePath) {
        File file;
        int nameSep = filePath.indexOf("/");

        if (-1 == nameSep)
            return false;

        // A single leading '/' is dropped, so the path is always resolved relative to rootFile, or
        // to the working directory when rootFile is null.
        if (0 == nameSep) {
            filePath = filePath.substring(nameSep + 1, filePath.length());
            nameSep = filePath.indexOf("/");
            if (-1 == nameSep)
                return false;
        }

        String name = filePath.substring(0, nameSep);

        if (null == rootFile) {
            file = new File(name);
        } else {
            file = new File(rootFile.getPath() + "/" + name);
        }
        // An existing folder is reused; only a failed mkdir aborts the walk.
        if (!file.exists()) {
            if (!file.mkdir()) {
                return false;
            }
        }
        if (nameSep < filePath.length() - 1) {
            filePath = filePath.substring(nameSep + 1, filePath.length());
            if (-1 != filePath.indexOf("/") && !createFilePath(file, filePath)) {
                return false;
            }
        }
        return true;

    }

    /**
     * 转换文件成字节数组
     * @param path 文件路径
     * @return 字节数组
     * @throws IOException 抛出接口
     */
    public static byte[] fileToByteArray(String path) throws IOException {
        File f = new File(path);
        if (!f.exists()) {
            throw new FileNotFoundException(path);
        }
        // Preallocates the buffer from the file length cast to int; the buffer still grows if more
        // bytes are read.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int)f.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(f));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown after logging, so callers still see the failure; the
            // finally block closes both streams.
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }
}
