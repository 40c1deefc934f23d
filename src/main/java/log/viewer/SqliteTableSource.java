/*
 * Presents a SQLite table as a paged log. The constructor names the table to the shared
 * SqliteCache, and loadAsync counts rows on a background thread, then posts the result to the main
 * looper. getLine renders one row as JSON text, and export writes the table to a new file in the
 * external cache.
 */
package log.viewer;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import app.cache.SqliteCache;

import com.selnovel.sdk.devops.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

import core.AppContext;

@RequiresApi(api = Build.VERSION_CODES.N)
public class SqliteTableSource extends PagedLogSource {

  protected String filePath;
  /**
   * Row count from countRows, kept as long here but narrowed to int by size().
   */
  private long size;

  public SqliteTableSource(String filePath) {
    this.filePath = filePath;
    // The table name is set on the shared cache before any load, read or export.
    SqliteCache.getInstance().setTableName(filePath);
  }

  private static void notifyDone(LogSource.Callback callback) {
    callback.accept(true);
  }

  private void load(LogSource.Callback callback) {
    try {
      // If counting fails, size stays 0 and the callback reports failure.
      size = SqliteCache.getInstance().countRows(filePath);
    } catch (Exception e) {
      e.printStackTrace();
      // On failure the callback gets false on the main thread and the method returns before the
      // success post.
      new Handler(Looper.getMainLooper()).post(() -> callback.accept(false));
      return;
    }
    new Handler(Looper.getMainLooper()).post(() -> notifyDone(callback));
  }

  @Override
  public int size() {
    return (int) size;
  }

  @Override
  public String getLine(int index) {
    JSONObject object = SqliteCache.getInstance().readRow(filePath, index);
    if (object == null) {
      // A row that reads back null is shown as an empty line.
      return "";
    }
    return object.toString();
  }


  @Override
  public void loadAsync(LogSource.Callback callback) {
    new Thread(() -> load(callback)).start();
  }


  @Override
  public File export() {
    String filename = "MDP-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".txt";
    File outputFile = new File(AppContext.get().getExternalCacheDir() + "/external-cache-ylog/" + filename);
    // Any file with the same name is removed, then created empty before the table is exported into
    // it.
    outputFile.delete();
    FileUtil.createFile(outputFile);
    SqliteCache.getInstance().exportTable(filePath, outputFile);
    return outputFile;
  }
}
