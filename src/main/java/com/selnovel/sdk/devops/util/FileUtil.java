/*
 * Static file helpers for copying or moving files and trees, creating and deleting files and
 * directories, reading text, writing streams and zipping a single file. The class is a
 * FileProvider, so getUri can hand out content URIs under the authority of package name plus
 * ".DlogProvider". Copying flows from copyFile through copyDirectory and copySingleFile to
 * writeStream and writeStreamAppend, which creates the target and closes both streams. Most
 * failures become a false result with a printed stack trace. The read methods return the stack
 * trace text instead.
 */
package com.selnovel.sdk.devops.util;

import logging.AppLogger;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil extends FileProvider {
    private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(4);

    /**
     * Closes each stream on its own, so a failure closing the first still lets the second be
     * closed. Errors are printed and not rethrown.
     */
    private static void closeQuietly(Closeable input, Closeable output) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * dst is treated as a directory. Copying "a.txt" to "/out" creates "/out" if needed and writes
     * "/out/a.txt".
     */
    public static boolean copyFile(File src, File dst) {
        return copyDirectory(src, dst, false);
    }

    public static boolean copyFileByPath(String src, String dst) {
        return copyFile(toFile(src), toFile(dst));
    }

    /**
     * Copies src into dst and, when isMove is set, removes the source after everything is copied.
     * It stops at the first failure and leaves anything already copied in place.
     */
    private static boolean copyDirectory(File src, File dst, boolean isMove) {
        if (src == null || dst == null) {
            return false;
        }
        // A trailing separator lets child names be appended straight onto it.
        String dstPath = dst.getPath() + File.separator;
        if (!src.exists()){
            return false;
        }
        // dst is created before src's type is checked, so for a file source dst becomes the parent
        // directory of the copy.
        if (!createDirectory(dst)){
            return false;
        }
        if (src.isFile()) {
            return copySingleFile(src, new File(dstPath + src.getName()), isMove);
        }

        // Refuses to copy a directory into itself or into one of its own subdirectories, which
        // would recurse without end. The trailing separators compare whole path segments, so
        // "/a/b/" is no prefix of "/a/bc/".
        if ((dst.getAbsolutePath() + File.separator).startsWith(src.getAbsolutePath() + File.separator)) {
            return false;
        }
        File[] fileList = src.listFiles();
        if (fileList == null) {
            return false;
        }
        for (File file : fileList) {
            // This is the destination for the child, dst plus the child's name. Subdirectories are
            // therefore mirrored level by level.
            File srcFile = new File(dstPath + file.getName());

            if (file.isFile()) {
                if(!copySingleFile(file, srcFile, isMove)){
                    return false;
                }
            }else if (file.isDirectory()){
                if(!copyDirectory(file, srcFile, isMove) ){
                    return false;
                }
            }
        }
        // On a move the files were already deleted one by one by copySingleFile, so this removes
        // the emptied directory tree. A plain copy always succeeds here.
        return !isMove || deleteDirectory(src);
    }

    /**
     * Will not overwrite: an existing destination file makes the whole copy fail. Missing parent
     * directories of dst are created.
     */
    private static boolean copySingleFile(File src, File dst, boolean isMove) {
        if (src == null || dst == null) {
            return false;
        }
        if (!src.exists() || !src.isFile()){
            return false;
        }
        if (dst.exists() && dst.isFile()) {
            return false;
        }
        if (!createDirectory(dst.getParentFile())) {
            return false;
        }
        try {
            // writeStream closes this FileInputStream in its finally block.
            if (writeStream(dst, new FileInputStream(src))){
                // On a move the source is deleted only after the write completed.
                return !isMove || deleteRecursively(src);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Returns false both when the file already exists and on failure. Parent directories are
     * created first.
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return false;
        }
        String parentDir = getParentPath(file.getAbsolutePath());
        if (!createDirectoryByPath(parentDir)) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean createFileByPath(String fileFullPath) {
        return !TextUtils.isEmpty(fileFullPath) && createFile(new File(fileFullPath));
    }

    public static boolean createDirectory(File file) {
        // Returns true when the directory already exists and false when a plain file occupies the
        // path. Otherwise mkdirs also creates any missing parents.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * A missing path counts as success, and a plain file returns false. Deletion depth-first stops
     * at the first failure and can leave part of the tree behind.
     */
    public static boolean deleteDirectory(File file) {
        if (file == null){
            return false;
        }
        // 判断目录或文件是否存在
        if (!file.exists()) {
            return true;
        }
        // 判断是否为文件
        if (!file.isDirectory()) {
            return false;
        }

        // 为目录时的处理
        File[] fileList = file.listFiles();
        // If listFiles returns null, the loop is skipped and the final delete alone decides the
        // result.
        if (fileList != null && fileList.length != 0) {
            // 删除目录下所有内容（file/directory）
            for (File file1 : fileList) {
                if (file1.isFile()) {
                    if (!file1.delete()){
                        return false;
                    }
                } else if (file1.isDirectory()) {
                    if(!deleteDirectory(file1)){
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Unlike deleteDirectory, it also deletes a plain file. It returns false when listFiles yields
     * null or when anything throws, including a null target.
     */
    public static boolean deleteRecursively(File deleteTarget) {
        try {
            if (!deleteTarget.exists()){
                return true;
            }
            if (deleteTarget.isFile()) {
                return deleteTarget.delete();
            }
            File[] files = deleteTarget.listFiles();
            if (files != null) {
                for (File file : files) {
                    if(!deleteRecursively(file)){
                        return false;
                    }
                }
                return deleteTarget.delete();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null, empty or whitespace-only path gives null, which copyDirectory turns into false.
     */
    public static File toFile(String filePath) {
        if (isBlank(filePath)) {
            return null;
        }
        return new File(filePath);
    }

    /**
     * On any exception it logs the error and returns the stack trace text in place of the content.
     */
    public static String readFile(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file);){
            return readStream(fileInputStream);
        } catch (Exception e) {
            String stackTrace = Log.getStackTraceString(e);
            AppLogger.error("CODE", FileUtil.class.getSimpleName(), e);
            return stackTrace;
        }
    }

    /**
     * "/a/b/c.txt" gives "/a/b". "c.txt" has no separator and gives "". "/c" gives "" through
     * substring(0, 0). A null or empty path is returned unchanged.
     */
    public static String getParentPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        int i = path.lastIndexOf(File.separator);
        if (i == -1) {
            return "";
        }

        return path.substring(0, i);
    }

    public static Uri getUri(Context context, File file){
        // The authority has to match a provider declared under this name in the manifest.
        // getUriForFile rejects files outside that provider's configured paths.
        return getUriForFile(context, context.getPackageName()+".DlogProvider", file);
    }

    /**
     * Decodes as UTF-8 in 1024-char chunks. The inner catches cover reading. The outer ones cover
     * creating or closing the reader, and closing it also closes in. Running out of memory returns
     * a fixed message instead of content.
     */
    public static String readStream(InputStream in) {
        try (InputStreamReader inputStreamReader = new InputStreamReader(in, Charset.forName("UTF-8"))){
            try (BufferedReader bufferedReader = new BufferedReader(inputStreamReader)){
                char[] buffer = new char[1024];
                StringBuilder fileContent = new StringBuilder();
                int len = bufferedReader.read(buffer);
                while (len != -1) {
                    fileContent.append(buffer, 0, len);
                    len = bufferedReader.read(buffer);
                }
                return fileContent.toString();
            } catch (Exception e) {
                String stackTrace = Log.getStackTraceString(e);
                AppLogger.error("CODE", FileUtil.class.getSimpleName(), e);
                return stackTrace;
            } catch (OutOfMemoryError e) {
                return "文件太大，内存溢出";
            }
        } catch (Exception e) {
            String stackTrace = Log.getStackTraceString(e);
            AppLogger.error("CODE", FileUtil.class.getSimpleName(), e);
            return stackTrace;
        } catch (OutOfMemoryError e) {
            return "文件太大，内存溢出";
        }
    }

    public static boolean isExistingFile(String filePath) {
        if (TextUtils.isEmpty(filePath)){
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * Uses Character.isWhitespace, and an empty string counts as blank.
     */
    private static boolean isBlank(String str) {
        if (null == str){
            return true;
        }
        int length = str.length();

        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static boolean createDirectoryByPath(String dirPath){
        if (TextUtils.isEmpty(dirPath)){
            return false;
        }
        File file = new File(dirPath);
        // If a plain file has the path, mkdirs fails and the result is false.
        return (file.exists() && file.isDirectory()) || file.mkdirs();
    }

    /**
     * Overwrites the file with content in the platform default charset, UTF-8 on Android. Every
     * error is swallowed.
     */
    public static void writeString(File file,String content) {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(content.getBytes());
            fos.flush();
        } catch (Exception e) {
        }
    }

    public static boolean writeStream(File file, InputStream in) throws IOException {
        return writeStreamAppend(file, in, false);
    }

    /**
     * Always returns true or throws. A null file throws NullPointerException, and read or write
     * errors propagate after both streams are closed. Copies in 64 KB chunks.
     */
    public static boolean writeStreamAppend(File file, InputStream in, boolean isAppend) throws IOException {
        if(file == null) {
            throw new NullPointerException("file = null");
        }
        FileOutputStream out = null;
        try {
            // The result is ignored because an existing file is fine here: the stream below opens
            // it for writing or appending.
            createFileByPath(file.getAbsolutePath());
            out = new FileOutputStream(file, isAppend);
            int size;
            byte[] buffer = new byte[64*1024];
            while((size = in.read(buffer))!=-1) {
                out.write(buffer, 0, size);
            }
            out.flush();
            return true;
        } finally {
            closeQuietly(out, in);
        }
    }

    /**
     * Zips one existing regular file into desPath as a single entry named after the file.
     * Directories fail the isExistingFile check. An existing archive at desPath is deleted first.
     */
    public static boolean zipFile(String oldPath, String desPath) throws IOException {
        if (!isExistingFile(oldPath)) {
            return false;
        }
        File desFile = new File(desPath);
        if (desFile.exists()) {
            desFile.delete();
        }
        ZipOutputStream zos = null;
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            File oldFile = new File(oldPath);
            fis = new FileInputStream(oldFile);
            fos = new FileOutputStream(desFile);
            zos = new ZipOutputStream(fos);
            return addToZip(oldPath, oldFile.getName(), zos);
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (zos != null){
                // Closing the ZipOutputStream writes the archive's central directory and closes
                // the FileOutputStream beneath it. Until then the zip is incomplete.
                zos.close();
            }
            if (fos != null){
                fos.close();
            }
            if (fis != null){
                fis.close();
            }
        }
        return false;
    }

    /**
     * Writes one entry to a stream the caller owns and must close. For a directory only an empty
     * entry is written, and its children are not added. The entry is completed by the next
     * putNextEntry or by closing the stream.
     */
    public static boolean addToZip(String srcFilePath, String zipEntryName, ZipOutputStream zos) {
        FileInputStream fis = null;
        File srcFile = new File(srcFilePath);
        boolean succeed = true;
        if (!srcFile.exists()){
            return false;
        }
        try {
            if (srcFile.isDirectory()) {
                // In the zip format a trailing slash marks a directory entry.
                if (!zipEntryName.endsWith("/")) {
                    zipEntryName += "/";
                }
                ZipEntry zipEntry = new ZipEntry(zipEntryName);
                zipEntry.setSize(srcFile.length());
                zipEntry.setTime(srcFile.lastModified());
                zos.putNextEntry(zipEntry);
                zos.flush();
            } else {
                fis = new FileInputStream(srcFile);
                ZipEntry zipEntry = new ZipEntry(zipEntryName);
                zipEntry.setSize(srcFile.length());
                zipEntry.setTime(srcFile.lastModified());
                zos.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[1024];
                while((len = fis.read(buffer)) !=-1) {
                    zos.write(buffer, 0, len);
                }
                zos.flush();
            }
        } catch (Exception e) {
            succeed = false;
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return succeed;
    }

    @Override
    public void attachInfo(@NonNull Context context, @NonNull ProviderInfo info) {
        super.attachInfo(context, info);
    }
}
