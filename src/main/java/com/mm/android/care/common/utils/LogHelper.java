/*
 * A static logging facility with two paths that share no checks. The v methods go through log,
 * which applies the on/off flag, the tag filter and the level, then prints to Logcat and, if
 * enabled, appends to a per-day file under logDesPath. The i, d, e and w methods skip all of that
 * and forward straight to TraceLogger, ignoring the tracker. Configuration lives in static fields
 * set by setLogMode, setLogSavePath and setFilterTagList. logDesPath must be set before any file
 * write or delFile, since both build paths from it.
 */
package com.mm.android.care.common.utils;

import android.util.Log;

import logging.trace.TraceLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LogHelper {
    private enum LogType {
        ERROR,
        WARN,
        DEBUG,
        INFO,
        VERBOSE
    }

    private static final String LOG_FILE_NAME = "_Log.txt";

    private static String logDesPath;

    /**
     * All three flags start off, so log emits nothing until setLogMode enables it.
     */
    private static Boolean enableLog = false;
    private static Boolean enableWriteToFile = false;
    private static Boolean enablePrint = false;

    /**
     * Never changed in this class, so each level passes its own branch test in log.
     */
    private static LogType outPutLogType = LogType.VERBOSE;

    /**
     * How many days back delFile reaches; at 0 it targets today's file.
     */
    private static int days = 0;

    /**
     * SimpleDateFormat is not thread-safe; both formatters are used only inside the synchronized
     * methods.
     */
    private static SimpleDateFormat logSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.US);
    private static SimpleDateFormat logFile = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private static ArrayList<String> filterTagList = new ArrayList<String>();

    /**
     * Creates each directory of desPath in turn, one segment per recursive call, relative to des.
     * A segment is created only when a "/" follows it, e.g. "/a/b/" makes a and then a/b, but
     * "a/b" stops after a. Returns false when no "/" remains or mkdir fails.
     */
    private static boolean createFilePath(File des, String desPath) {
        int pos = desPath.indexOf("/");
        if (pos < 0) {
            return false;
        }
        if (pos == 0) {
            desPath = desPath.substring(++pos, desPath.length());
            pos = desPath.indexOf("/");
            if (pos < 0) {
                return false;
            }
        }
        String temp = desPath.substring(0, pos);
        File tempFile;
        if (des == null) {
            tempFile = new File(temp);
        } else {
            tempFile = new File(des.getPath() + "/" + temp);
        }
        if (!tempFile.exists()) {
            if (!tempFile.mkdir()) {
                return false;
            }
        }
        if (pos < desPath.length() - 1) {
            createFilePath(tempFile, desPath.substring(pos + 1, desPath.length()));
        }
        return true;
    }

    /**
     * 设置Log日志输出路径
     */
    public static void setLogSavePath(String filePath) {
        LogHelper.logDesPath = filePath;
    }

    /**
     * Builds a prefix with class, method and line labels; null gives an empty prefix.
     */
    public static String getCaller(StackTraceElement element) {
        if (element == null) {
            return "";
        } else {
            return "类名：" + element.getClassName() + "," + "方法名：" + element.getMethodName() + "," + "行数：" +
                    +element.getLineNumber();
        }
    }

    private static void log(String tag, String message, LogType logType, StackTraceElement element) {
        // Only v calls this, so logType is VERBOSE here and lands in the last branch. For other
        // types, a level that outPutLogType doesn't match also falls to that branch and is still
        // emitted, at verbose priority.
        if (enableLog && (!filterTagList.contains(tag))) {
            message = getCaller(element) + message;
            if (LogType.ERROR == logType && ((LogType.ERROR == outPutLogType) || (LogType.VERBOSE == outPutLogType))) {
                if (enablePrint) {
                    Log.e(tag, message);
                }
                if (enableWriteToFile) {
                    writeLogtoFile(String.valueOf(logType), tag, message, element);
                }
            } else if (LogType.WARN == logType && ((LogType.WARN == outPutLogType) || (LogType.VERBOSE == outPutLogType))) {
                if (enablePrint) {
                    Log.w(tag, message);
                }
                if (enableWriteToFile) {
                    writeLogtoFile(String.valueOf(logType), tag, message, element);
                }
            } else if (LogType.DEBUG == logType && ((LogType.DEBUG == outPutLogType) || (LogType.VERBOSE == outPutLogType))) {
                if (enablePrint) {
                    Log.d(tag, message);
                }
                if (enableWriteToFile) {
                    writeLogtoFile(String.valueOf(logType), tag, message, element);
                }
            } else if (LogType.INFO == logType && ((LogType.INFO == outPutLogType) || (LogType.VERBOSE == outPutLogType))) {
                if (enablePrint) {
                    Log.i(tag, message);
                }
                if (enableWriteToFile) {
                    writeLogtoFile(String.valueOf(logType), tag, message, element);
                }
            } else {
                if (enablePrint) {
                    Log.v(tag, message);
                }
                if (enableWriteToFile) {
                    writeLogtoFile(String.valueOf(logType), tag, message, element);
                }
            }
        }
    }

    /**
     * Synchronized on the class together with delFile, so appends and deletions don't interleave.
     * Each call opens that day's file, named yyyy-MM-dd_Log.txt, in append mode and writes one
     * line: timestamp, type, tag and text, separated by four spaces.
     */
    private static synchronized void writeLogtoFile(String logType, String tag, String text, StackTraceElement element) { // 新建或打开日志文件
        Date nowTime = new Date();
        String needWriteFiel =
                logFile.format(nowTime);
        String needWriteMessage =
                logSdf.format(nowTime) + "    " + logType + "    " + tag + "    " + text;
        // The trailing slash is needed because createFilePath only creates a segment that a slash
        // follows.
        createFilePath(null, logDesPath.endsWith("/") ? logDesPath : logDesPath + "/");
        File file = new File(logDesPath, needWriteFiel + LOG_FILE_NAME);

        BufferedWriter bufWriter = null;
        try {
            FileWriter filerWriter = new FileWriter(file, true);
            bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (bufWriter != null) {
                try {
                    bufWriter.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // 删除制定的日期的Log信息
    public static synchronized void delFile() { // 格式化日期
        // Deletes only the one file dated days back; older files are left in place.
        String needDelFiel = logFile.format(getDateBefore());
        File file = new File(logDesPath, needDelFiel + LOG_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 得到现在时间前的几天日期，用来得到需要删除的日志文件名
     */
    private static Date getDateBefore() {
        Date nowtime = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(nowtime);
        // Calendar's lenient mode rolls a day below 1 into the previous month.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - days);
        return now.getTime();
    }

    /**
     * Null is ignored. The list is kept by reference, so later changes by the caller change which
     * tags are dropped.
     */
    public static void setFilterTagList(ArrayList<String> filterTagList) {
        if (filterTagList != null) {
            LogHelper.filterTagList = filterTagList;
        }
    }

    /**
     * 设置输出log标记
     *
     * @param enableLog 是否输出log
     */
    public static void setLogMode(boolean enableLog, boolean enablePrint, boolean enableWriteToFile) {
        LogHelper.enableLog = enableLog;
        LogHelper.enablePrint = enablePrint;
        LogHelper.enableWriteToFile = enableWriteToFile;
        // This banner goes through i, which forwards to TraceLogger whatever the flags just set.
        LogHelper.i("LogHelper", "\n\n\n\n\n\n---------------open DMSS again---------------\n", null);
    }

    /**
     * 详细级别的Log
     */
    public static void v(String tag, final Object object, StackTraceElement tracker) {
        LogHelper.v(tag, object.toString(), tracker);
    }

    /**
     * 详细级别的Log
     */
    public static void v(String tag, String object, StackTraceElement tracker) {
        log(tag, object, LogType.VERBOSE, tracker);
    }

    /**
     * Info级别的Log
     */
    public static void i(String tag, final Object object, StackTraceElement tracker) {
        // The tracker is unused, and object must be non-null because toString is called on it.
        TraceLogger.info(tag, object.toString());
    }

    /**
     * Info级别的Log
     */
    public static void i(String tag, String object, StackTraceElement tracker) {
        TraceLogger.info(tag, object);
    }

    /**
     * Debug级别的Log
     */
    public static void d(String tag, final Object object, StackTraceElement tracker) {
        TraceLogger.debug(tag, object.toString());
    }

    /**
     * Debug级别的Log
     */
    public static void d(String tag, String object, StackTraceElement tracker) {
        TraceLogger.debug(tag, object);
    }

    /**
     * 错误级别的Log
     */
    public static void e(String tag, final Object object, StackTraceElement tracker) {
        TraceLogger.error(tag, object.toString(), null);
    }

    /**
     * 错误级别的Log
     */
    public static void e(String tag, String object, StackTraceElement tracker) {
        TraceLogger.error(tag, object, null);
    }

    /**
     * 警告级别的Log
     */
    public static void w(String tag, final Object object, StackTraceElement tracker) {
        TraceLogger.warn(tag, object.toString());
    }

    /**
     * 警告级别的Log
     */
    public static void w(String tag, String object, StackTraceElement tracker) {
        TraceLogger.warn(tag, object);
    }
}
