/*
 * Serves a large log file by counting its lines once in the background and then reading each
 * requested line from disk. loadAsync starts a thread for the count and posts success or failure
 * to the main looper, and size() is 0 until then. Every getLine reopens the file and scans from
 * the start. export copies the file into the external cache.
 */
package log.viewer;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

import core.AppContext;
import devops.util.FileCopyUtil;

/**
 * 大文件的按需加载
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class LargeFileLogSource extends PagedLogSource {
    protected File file;
    private int lineCount;

    public LargeFileLogSource(File file) {
        this.file = file;
    }


    private static void notifyDone(LogSource.Callback callback) {
        callback.accept(true);
    }

    private void load(LogSource.Callback callback) {
        boolean ok = true;
        try {
            // The whole file is read once just to count lines, decoded with the platform default
            // charset. On error lineCount stays 0 and the callback reports failure.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file)))) {
                // 将字符流装饰为缓冲字符流
                lineCount = (int) br.lines().count();
            }
        } catch (Exception e) {
            // 处理其他异常
            e.printStackTrace();
            ok = false;
        }
        final boolean success = ok;
        // The callback runs on the main thread, posted after lineCount is stored, so size() is
        // already final when it fires.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) notifyDone(callback);
            else callback.accept(false);
        });
    }


    @Override
    public int size() {
        return lineCount;
    }

    @Override
    public String getLine(int index) {
        String line = null;
        try (FileInputStream fis = new FileInputStream(file);
             BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {
            // Lines count from 0, and skip decodes every earlier line, so reading index 1000 walks
            // through 1001 lines.
            line = br.lines().skip(index).findFirst().get();
            br.close();
        } catch (IOException e) {
            // On an I/O error the stack trace text is returned in place of the line, so the viewer
            // shows it as content.
            return Log.getStackTraceString(e);
        }
        return line;
    }

    @Override
    public void loadAsync(Callback callback) {
        new Thread(() -> load(callback)).start();
    }

    /**
     * Nothing to reset: this source keeps no fold or cached line state.
     */
    @Override
    public void reset() {
    }


    @Override
    public File export() {
        // The name carries a millisecond timestamp, and any file already at that path under
        // external-cache-ylog is deleted before the copy.
        String filename = "MDP-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".txt";
        File outputFile = new File(AppContext.get().getExternalCacheDir() + "/external-cache-ylog/" + filename);
        outputFile.delete();
        FileCopyUtil.copyFile(this.file, outputFile);
        return outputFile;
    }
}
