/*
 * Captures the device log into rotating files in a chosen folder. getInstance hands out one shared
 * manager. start fixes the folder path and launches a single LogDumper thread, and stop signals
 * that thread and drops it so a later start creates a fresh one. The thread kills running logcat
 * processes, starts its own, and copies each non-empty line into a timestamped file. It switches
 * to a new file beyond 10 MB, and each new file name triggers pruning of the folder to about
 * twenty files.
 */
package com.zalletia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @description 日志管理
 */
@SuppressLint("SimpleDateFormat")
public class LogcatManager {

    /**
     * 系统日志保存路径
     */
    private static String PATH_LOGCAT;

    /**
     * Created lazily by getInstance with no locking.
     */
    private static LogcatManager INSTANCE = null;

    private LogDumper mLogDumper = null;
    /**
     * getNewName deletes files while the folder holds more than this many.
     */
    private static final int FILE_COUNT_LIMIT = 20;//最多日志文件个数
    /**
     * File-name timestamp at second resolution, fixed to the US locale so the digits are ASCII.
     */
    private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
    /**
     * Appended after each copied line, making CRLF line endings.
     */
    private byte[] LINE = "\r\n".getBytes();

    private LogcatManager() {
    }

    /**
     * 获取LogcatManager实例 ,单例模式
     */
    public static LogcatManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LogcatManager();
        }
        return INSTANCE;
    }

    /**
     * 设置系统日志保存路径,判断路径是否已/结尾
     */
    private void setFolderPath(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Ensures exactly one trailing slash, e.g. "/x/logs" becomes "/x/logs/", and stores it in
        // the static field.
        if (folderPath.endsWith("/")) {
            this.PATH_LOGCAT = folderPath;
        } else {
            this.PATH_LOGCAT = folderPath + "/";
        }
    }

    /**
     * 获取sdcard路径
     */
    public String getBasePath(Context context) {
        String path = null;
        // Below API 29 the path is the package name plus /logcat/ under the shared external
        // storage root. From API 29 it is inside the app's own external files directory.
        if (Build.VERSION.SDK_INT < 29) {
            path = Environment.getExternalStorageDirectory().toString() + File.separator + context.getPackageName() + "/logcat/";
        } else {
            path = context.getExternalFilesDir(null).getAbsolutePath() + "/logcat/";
        }
        return path;
    }


    /**
     * 开始抓取系统日志
     */
    public void start(String folderPath) {
        // The path is updated on every call, but a running dumper keeps the folder it was built
        // with. Only a start after stop uses a new path.
        this.setFolderPath(folderPath);
        if (mLogDumper == null) {
            mLogDumper = new LogDumper(this.PATH_LOGCAT);
            mLogDumper.start();
        }
    }

    /**
     * 停止抓取系统日志
     */
    public void stop() {
        // stopLogs only signals the thread, which ends on its own. Clearing the field lets the
        // next start launch a new thread.
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    /**
     * Background thread that owns the logcat process, its reader and the current output file;
     * run's finally block releases all three.
     */
    private class LogDumper extends Thread {
        private Process logcatProc;
        private BufferedReader mReader = null;
        private boolean mRunning = true;
        String cmds = null;
        private File dirFile;
        private FileOutputStream out = null;
        private File outFile;

        public LogDumper(String dir) {
            setName("LogcatManager Thread");
            dirFile = new File(dir);
            try {
                // Choosing the name prunes the folder first. Append mode means a second start
                // within the same second adds to the existing file.
                outFile = new File(dir, getNewName());
                out = new FileOutputStream(outFile, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Reads the main and system buffers, with each line prefixed by its date and time.
            cmds = "logcat -b main -b system -v time";

        }

        private void deleteFile(List<File> list) {
            // Nothing is deleted while nine or fewer files remain; getNewName only calls this when
            // there are more than twenty.
            if (list == null || list.size() <= FILE_COUNT_LIMIT - 11) {
                return;
            }
            // Files stamped after the current time go first, the earliest of them; otherwise the
            // oldest file goes. E.g. with stamps 5, 9 and 12, a current time of 10 deletes 12, and
            // a current time of 15 deletes 5.
            long currentTime = System.currentTimeMillis();
            File selectFile = null;
            for (File file : list) {
                if (file.lastModified() > currentTime && (selectFile == null || file.lastModified() < selectFile.lastModified())) {
                    selectFile = file;
                }
            }
            if (selectFile == null) {
                selectFile = list.get(0);
                for (File file : list) {
                    if (file.lastModified() < selectFile.lastModified()) {
                        selectFile = file;
                    }
                }
            }
            // The file is removed from the list even if delete fails, so the caller's size check
            // always shrinks and its loop ends.
            if (selectFile != null) {
                list.remove(selectFile);
                selectFile.delete();
            }
        }

        private String getNewName() {
            if (dirFile != null) {
                String[] fileList = dirFile.list();
                if (fileList != null) {
                    List<File> currentList = new ArrayList<>();
                    for (String fileName : fileList) {
                        currentList.add(new File(dirFile, fileName));
                    }
                    // loop allows at most 19 deletions per call. With 25 files, five are removed,
                    // leaving 20, and creating the new file makes 21.
                    int loop = FILE_COUNT_LIMIT;
                    while (currentList.size() > FILE_COUNT_LIMIT && loop > 1) {
                        deleteFile(currentList);
                        loop--;
                    }
                }
            }
            // Produces names of the form logcat-yyyy_MM_dd_HH_mm_ss.log filled in with the current
            // time.
            return "logcat" + "-" + simpleDateFormat1.format(new Date()) + ".log";
        }

        @Override
        public void run() {
            try {
                {
                    // Kills logcat processes that are already running, through busybox pkill when
                    // busybox exists, else through the kill binary, then pauses five seconds.
                    File sbin = new File("system/bin/busybox");
                    File pkill = new File("/system/bin/kill");
                    Process pk = null;
                    if (sbin.exists()) {
                        pk = Runtime.getRuntime().exec("busybox pkill logcat");
                        try {
                            pk.waitFor();
                            pk.destroy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (pkill.exists()) {
                        pk = Runtime.getRuntime().exec("kill logcat");
                        try {
                            pk.waitFor();
                            pk.destroy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                logcatProc = Runtime.getRuntime().exec(
                        cmds);
                mReader = new BufferedReader(new InputStreamReader(logcatProc
                        .getInputStream()), 1024);
                String line;
                // mRunning is checked only after readLine returns null and the five-second pause
                // ends, so stopping is not immediate.
                while (mRunning) {
                    line = mReader.readLine();
                    while (line != null) {
                        // Empty lines are skipped, and while out is null, lines are dropped.
                        if (line.length() != 0) {
                            if (out != null) {
                                out.write(line.getBytes());
                                out.write(LINE);
                            }
                        }
                        // Rotates past 10,485,760 bytes: the old stream is closed and a new
                        // timestamped file is opened, which also prunes the folder.
                        if (outFile.length() > 1024 * 1024 * 10) {
                            if (out != null) {
                                out.close();
                                out.flush();
                            }
                            outFile = new File(dirFile, getNewName());
                            out = new FileOutputStream(outFile, true);
                        }
                        // If the current file was deleted from outside, a new file is started.
                        if (!outFile.exists()) {
                            outFile = new File(dirFile, getNewName());
                            out = new FileOutputStream(outFile, true);
                        }
                        line = mReader.readLine();
                    }
                    // End of stream means logcat exited or its pipe closed, so the process is
                    // destroyed and relaunched with the same command.
                    if (line == null) {
                        logcatProc.destroy();
                        try {
                            mReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        logcatProc = Runtime.getRuntime().exec(
                                cmds);
                        mReader = new BufferedReader(new InputStreamReader(logcatProc
                                .getInputStream()), 1024);
                    }

                    try {
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Reached after a stop, or when an IOException from exec, read or write ends the
                // loop.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                        out = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        out = null;
                    }
                }

            }
        }

        /**
         * Called from another thread; the dumper leaves its loop at its next mRunning check or
         * when a read fails.
         */
        public void stopLogs() {
            mRunning = false;
            if (mReader != null) {
                try {
                    mReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
