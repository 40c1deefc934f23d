/*
 * Copies, deletes and inspects files and directories on external storage, checks free space and
 * mount state, and builds per-user source and target directory paths. copyDirFils joins these
 * steps. It builds the two per-user paths and stores the target in the shared static toGetDir. It
 * then hands off to doSynchronizationFiles, which copies the tree on a background thread and
 * deletes the source only after a fully successful copy. Every method catches its own exceptions
 * and reports failure as -1, false, 0 or an empty value instead of throwing.
 */
package com.mm.android.care.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.mm.android.care.common.BuildConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ExternalUtil {
    /**
     * Gates every message sent through the private Log helper; when false, those calls write
     * nothing.
     */
    public static boolean APP_DBG = BuildConfig.DEBUG;//个人开启日志
    public static String TAG = "RNflie";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static final long PICTURE_MIN_MEM_SPACE = 10 * 1024 * 1024;
    // 错误文件写入最小内存空间
    public static final long RECORD_MIN_MEM_SPACE = 50 * 1024 * 1024;
    /**
     * Set by copyDirFils to the per-user target directory and returned by getFilePathExp whatever
     * the file name.
     */
    private static String toGetDir = "";
    final HandlerThread handlerThread = new HandlerThread("synchronizationFiles");

    /**
     * Returns 0 after copying every byte in 1 KB chunks, or -1 on any exception. An existing
     * target file is overwritten, because FileOutputStream truncates it.
     */
    public static int CopyToFile(String filePath, String toFilePath) {
        try (InputStream inputStream = new FileInputStream(filePath);
             OutputStream outputStream = new FileOutputStream(toFilePath)) {
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteCount);
            }
            inputStream.close();
            outputStream.close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            Log("CopyToFile()  " + e.getLocalizedMessage());
        }
        return -1;
    }

    /**
     * Returns false when the path does not exist or deletion throws; otherwise it dispatches to
     * deleteFile or the recursive deleteDirectory.
     */
    public static boolean DeleteFolder(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
            if (file.isFile()) {
                return deleteFile(filePath);
            } else {
                return deleteDirectory(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log("DeleteFolder()  " + e.getLocalizedMessage());
            return false;
        }
    }

    private static void Log(String string) {
        if (APP_DBG)
            Log.d(TAG, string);
    }

    static void logMessage(String string) {
        Log(string);
    }

    /**
     * 检测SD存在，并且有大于30M可用内存
     *
     * @return boolean
     */
    public static boolean checkSDCard() {
        boolean result = false;
        try {
            // From API 29 the check is skipped and true is returned without measuring anything.
            if (Build.VERSION.SDK_INT >= 29) {
                result = true;
            } else {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSize();
                long freeBlocks = sf.getAvailableBlocks();

                // The space must be strictly greater than 30 MiB (31,457,280 bytes). For example,
                // 7,000 free blocks of 4,096 bytes gives 28,672,000 bytes, so the result stays
                // false.
                if (freeBlocks * blockSize > 30 * 1024 * 1024) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log("getDownloadDir()  " + e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * 将指定的文件夹拷贝到指定的文件夹，如果目标文件已经存在，会覆盖拷贝
     *
     * @param formDir 拷贝前文件夹目录
     * @param toDir   拷贝后文件夹目录
     */
    public static int copyDir(String formDir, String toDir) {
        Log("copyDir() start formDir " + formDir);
        Log("copyDir()  start " + toDir);
        try {
            File file = new File(formDir);
            if (!file.exists()) {
                return -1;
            }
            File[] files = file.listFiles();
            File copiedFiles = new File(toDir);
            if (!copiedFiles.exists()) {
                copiedFiles.mkdirs();
            }
            // listFiles returns null when formDir is not a directory or cannot be read; that case
            // counts as failure.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        Log("copyDir() dir formDir " + files[i].getPath() + File.separator);
                        Log("copyDir() dir toDir " + toDir + files[i].getName() + File.separator);

                        // 拷贝子路径
                        if (copyDir(files[i].getPath() + File.separator, toDir + files[i].getName() + File.separator) != 0) {
                            return -1;
                        }
                    } else {
                        Log("copyDir() file formDir " + files[i].getPath());
                        Log("copyDir() file toDir " + toDir + files[i].getName());
                        // 拷贝文件
                        if (CopyToFile(files[i].getPath(), toDir + files[i].getName()) != 0) {
                            return -1;
                        }
                    }
                }
            } else {
                return -1;
            }
            // Only logs the copied entries and has no effect on the result.
            readListDir(toDir);
        } catch (Exception e) {
            Log("copyDirFils()(): filepath " + e.getLocalizedMessage());
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Returns as soon as the background copy is scheduled, so the files may not be there yet when
     * it returns. With cacheDir "/c", id "u1" and toDir "/t", "/c/u1/" is copied into "/t/u1/".
     */
    public static void copyDirFils(String cacheDir, String id, String toDir) {
        try {
            Log("copyDirFils() oldDir " + cacheDir);
            Log("copyDirFils() user " + id);
            Log("copyDirFils() directory " + toDir);

            String oldDir = getOldDir(cacheDir, id);
            File oldFile = new File(oldDir);
            if (!oldFile.exists()) {
                Log("没有可同步的文件");
                return;
            }
            String newDir = getNeweDir(toDir, id);
            // Also stores the new directory in toGetDir before the copy starts.
            doSynchronizationFiles(oldDir, id, (toGetDir = newDir));
        } catch (Exception e) {
            Log("copyDirFils()(): filepath " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String filePath) {
        try {
            boolean flag = false;
            //如果filePath不以文件分隔符结尾，自动添加文件分隔符
            if (!filePath.endsWith(File.separator)) {
                filePath = filePath + File.separator;
            }
            File dirFile = new File(filePath);
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                return false;
            }
            flag = true;
            File[] files = dirFile.listFiles();
            //遍历删除文件夹下的所有文件(包括子目录)
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    //删除子文件
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) break;
                } else {
                    //删除子目录
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) break;
                }
            }
            if (!flag) return false;
            //删除当前空目录
            return dirFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            Log("deleteDirectory()  " + e.getLocalizedMessage());
        }
        return false;

    }

    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath$Name) {
        try {
            File file = new File(filePath$Name);
            // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
            if (file.isFile() && file.exists()) {
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log("deleteFile()  " + e.getLocalizedMessage());
        }

        return false;
    }

    /**
     * Unlike copyDirFils, this copies synchronously on the calling thread and deletes nothing.
     * doCopy("/c", "u1", "/t") calls copyDir("/c/u1/", "/t/").
     */
    public static int doCopy(String cacheDir, String id, String toTargetDir) {
        return copyDir(getOldDir(cacheDir, id), getDownloadDir(toTargetDir));
    }


    /**
     * Copies on a worker thread started from a new HandlerThread. The source is deleted only when
     * the copy returns 0; the HandlerThread quits after the copy either way.
     */
    private static void doSynchronizationFiles(String oldDir, String id, String newDir) {
        // Each call starts its own looper thread, and that thread is quit once the copy finishes.
        final HandlerThread handlerThread = new HandlerThread("synchronizationFiles");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // The copy runs on a separate plain Thread, so the handler thread's looper is
                // never blocked by file I/O.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The copy source is oldDir, the same directory that is deleted
                        // afterwards.
                        int isCopy = copyDir(oldDir, getDownloadDir(newDir));
                        Log.d("RNflie:", "doSynchronizationFiles() isCopy " + isCopy);
                        if (isCopy == 0) {
                            ExternalUtil.logMessage("同步成功");

                            deleteDirectory(oldDir);

                            ExternalUtil.logMessage("删除同步之前的文件");
                        }
                        // Quitting here, whether or not the copy succeeded, ends the looper thread
                        // started above.
                        handlerThread.quit();
                    }
                }).start();
            }
        };
        // The time argument is measured in uptime milliseconds. Any uptime past 500 ms makes this
        // a past time, so the message is handled as soon as the looper takes it.
        handler.sendEmptyMessageAtTime(0, 500);

    }

    /**
     * Maps a lower-case extension to a hex header string. Entries are added only by
     * getAllFileType.
     */
    public static final Map<String, String> FILE_TYPE_MAP = new HashMap<String, String>();

    private static void getAllFileType() {
        // images
        FILE_TYPE_MAP.put("jpg", "FFD8FF"); //JPEG (jpg)
        FILE_TYPE_MAP.put("png", "89504E47");  //PNG (png)
        FILE_TYPE_MAP.put("gif", "47494638");  //GIF (gif)
        FILE_TYPE_MAP.put("tif", "49492A00");  //TIFF (tif)
        FILE_TYPE_MAP.put("bmp", "424D");          //Windows Bitmap (bmp)
        // 视频
        FILE_TYPE_MAP.put("mp4", "41433130");
    }

    private static HashMap<Object, Object> loadNotificationMap;

    public static String getAppSDCardPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /**
     * Always appends one separator, even when downFile already ends with one ("/t/" becomes
     * "/t//"); a null input gives "null/".
     */
    public static String getDownloadDir(String downFile) {
        String directory = "";
        try {
            directory = downFile + "" + File.separator;
            Log("getDownloadDir() " + directory);
        } catch (Exception e) {
            e.printStackTrace();
            Log("getDownloadDir()  " + e.getLocalizedMessage());
        }

        return directory;
    }

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getExternalStorageDirectoryPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Every branch returns toGetDir, so the extension has no effect on the result.
     */
    private static String getFilePathExp(String name) {
        if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
            return toGetDir;
        }
        if (name.endsWith(".mpg") || name.endsWith(".mov") || name.endsWith(".avi")) {
            return toGetDir;
        }
        if (name.endsWith(".wav")) {
            return toGetDir;
        }
        if (name.endsWith(".mp4")) {
            return toGetDir;
        }
        if (name.endsWith(".asf") || name.endsWith(".mid")) {
            return toGetDir;
        }
        return toGetDir;
    }


    public static HashMap<Object, Object> getLoadNotificationMap() {
        return loadNotificationMap;
    }

    /**
     * Normalises the trailing separator and appends the user segment: ("/t", "u1") and ("/t/",
     * "u1") both give "/t/u1/".
     */
    public static String getNeweDir(String toCacheDir, String user) {
        StringBuilder directory = new StringBuilder();
        directory.append(toCacheDir);
        if (!toCacheDir.endsWith(File.separator)) {
            directory.append(File.separator);
        }
        directory.append(user).append(File.separator);
        Log("getNeweDir() " + directory.toString());
        return directory.toString();
    }

    /**
     * Builds the path the same way as getNeweDir: ("/c", "u1") gives "/c/u1/".
     */
    public static String getOldDir(String cacheDir, String id) {
        StringBuilder directory = new StringBuilder();
        directory.append(cacheDir);
        if (!cacheDir.endsWith(File.separator)) {
            directory.append(File.separator);
        }
        directory.append(id).append(File.separator);
        Log("getOldDir() " + directory.toString());
        return directory.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static File getPublicDocumentsDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }

    public static File getPublicDownloadDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static String getPublicDownloadDirectoryPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    public static File getSDCardPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    // 计算sdcard上的剩余空间

    /**
     * Returns number of free bytes on SD card.
     */
    public static long getSDCardRemainSize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (IllegalArgumentException e) {
            Log("getSDCardRemainSize()  " + e.getLocalizedMessage());
        }
        return 0;
    }

    public static boolean hasEnoughFreeSpace() {
        boolean hasSpace = false;
        try {
            // As in checkSDCard, API 29 and above always report enough space.
            if (Build.VERSION.SDK_INT >= 29) {
                hasSpace = true;
            } else {
                long remainSize = getSDCardRemainSize();
                if (remainSize >= RECORD_MIN_MEM_SPACE) hasSpace = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log("hasEnoughFreeSpace()  " + e.getLocalizedMessage());
        }
        return hasSpace;
    }


    /**
     * Tests whether sdcard is mounted.
     *
     * @return Is sdcard mounted
     */
    public static boolean hasSDCardExist() {

        try {
            // On API 29 and above the mount state is not read.
            if (Build.VERSION.SDK_INT >= 29) {
                return true;
            } else {
                return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log("hasSDCardExist()  " + e.getLocalizedMessage());
        }

        return false;
    }


    /**
     * Logs the absolute path of each direct child and does nothing else; a missing or unreadable
     * directory is silently ignored.
     */
    public static void readListDir(String filepath) {
        try {
            File file = new File(filepath);
            if (!file.exists()) return;
            File[] files = file.listFiles();
            if (files == null) return;
            int count = files.length;
            for (int i = 0; i < count; i++) {
                Log("readDir() dir toDir " + files[i].getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the process-wide map read by getLoadNotificationMap; the map passed in is stored,
     * not copied.
     */
    public static void setLoadNotificationMap(HashMap<Object, Object> loadNotificationMap) {
        ExternalUtil.loadNotificationMap = loadNotificationMap;
    }


}
