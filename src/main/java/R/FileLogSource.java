/*
 * Presents a log file as a line-addressable source. load counts the file's lines on a background
 * thread, stores the count that size returns, and posts the outcome to the main thread. getLine
 * reopens the file and reads forward to the requested line on every call, and exportToFile copies
 * the whole file into the external cache. The API level N requirement matches its use of
 * BufferedReader.lines streams.
 */
package R;

import core.AppContext;
import util.FileCopier;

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

@RequiresApi(api = Build.VERSION_CODES.N)
public class FileLogSource extends AbstractLogSource {

    protected File file;
    private int lineCount;

    public FileLogSource(File sourceFile) {
        this.file = sourceFile;
    }

    @Override
    public File exportToFile() {
        // The name changes with each millisecond of export time, and any file already at that path
        // is deleted before copying.
        String fileName = "MDP-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".txt";
        File targetFile = new File(AppContext.get().getExternalCacheDir() + "/external-cache-ylog/" + fileName);
        targetFile.delete();
        FileCopier.copyFile(file, targetFile);
        return targetFile;
    }

    @Override
    public String getLine(int pos) {
        try (FileInputStream fileInputStream = new FileInputStream(file);
             InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
             BufferedReader reader = new BufferedReader(inputStreamReader)) {

            // Each call streams from the start, so reading line pos skips pos lines first. A pos
            // at or past the end leaves findFirst empty, and get then throws
            // NoSuchElementException, which is not caught here.
            return reader.lines().skip(pos).findFirst().get();
        } catch (IOException e) {
            // On an I/O failure the stack trace text is returned in place of the line.
            return Log.getStackTraceString(e);
        }
    }

    @Override
    public void load(ResultCallback callback) {
        new Thread(() -> {
            try (FileInputStream fileInputStream = new FileInputStream(file);
                 InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                 BufferedReader reader = new BufferedReader(inputStreamReader)) {
                // If reading fails, lineCount keeps its previous value, and the callback reports
                // false.
                lineCount = (int) reader.lines().count();
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(false));
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onResult(true);
            });
        }).start();
    }

    @Override
    public void reset() {
    }

    @Override
    public int size() {
        return lineCount;
    }

}
