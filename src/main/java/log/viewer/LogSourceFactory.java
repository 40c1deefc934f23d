package log.viewer;

import android.util.Log;

import com.selnovel.sdk.devops.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import logging.AppLogger;
import log.LogItem;

public class LogSourceFactory {

  public static LogSource forRecord(LogItem record) {
    return new RecordLogSource(record);
  }

  public static LogSource forFile(File file) {
    // Files over 1 MiB (1,048,576 bytes) are read lazily: a 2,000,000-byte file gets
    // LargeFileLogSource, while one of exactly 1,048,576 bytes is read whole.
    if (file.length() > 1024 * 1024) {
      return new LargeFileLogSource(file);
    }
    return new TextLogSource(readText(file));
  }

  private static String readText(File file) {
    // The small-file path always decodes as UTF-8, read in 1024-char chunks into one string.
    try (FileInputStream fis = new FileInputStream(file);
         InputStreamReader inputStreamReader = new InputStreamReader(fis, Charset.forName("UTF-8"));
         BufferedReader reader = new BufferedReader(inputStreamReader)) {
      char[] buffer = new char[1024];
      StringBuilder bulderText = new StringBuilder();
      int bytesRead;

      // 循环读取文件内容
      while ((bytesRead = reader.read(buffer)) != -1) {
        bulderText.append(buffer, 0, bytesRead);
      }

      return bulderText.toString();
    } catch (Exception e) {
      // 处理文件读取时的异常
      String text = Log.getStackTraceString(e);
      // The error text becomes the content, so the viewer shows the stack trace instead of
      // failing.
      AppLogger.logThrowable("CODE", FileUtil.class.getSimpleName(), e);
      return text;
    } catch (OutOfMemoryError outOfMemoryError) {
      return "文件太大，内存溢出";
    }
  }
}
