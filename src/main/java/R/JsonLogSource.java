/*
 * Exposes one log in JsonLogStore, chosen by logId, as a line source. The constructor opens the
 * log in the store, and load counts its entries on a background thread and reports to the main
 * thread. getLine renders one entry as JSON text, and exportToFile has the store write the log
 * into a fresh cache file.
 */
package R;

import core.AppContext;
import store.JsonLogStore;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.selnovel.sdk.devops.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.N)
public class JsonLogSource extends AbstractLogSource {

  protected String logId;

  private long lineCount;

  public JsonLogSource(String logId) {
    this.logId = logId;
    JsonLogStore.getInstance().open(logId);
  }

  @Override
  public File exportToFile() {
    String fileName = "MDP-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".txt";
    File targetFile = new File(AppContext.get().getExternalCacheDir() + "/external-cache-ylog/" + fileName);
    targetFile.delete();
    // The target file is created empty before the store writes into it.
    FileUtil.createFile(targetFile);
    JsonLogStore.getInstance().exportTo(logId, targetFile);
    return targetFile;
  }

  @Override
  public String getLine(int pos) {
    JSONObject line = JsonLogStore.getInstance().getEntry(logId, pos);
    // A position with no entry gives an empty string, so callers never receive null.
    if (line == null) {
      return "";
    }

    return line.toString();
  }

  @Override
  public void load(ResultCallback callback) {
    new Thread(() -> {
      try {
        // If counting fails, lineCount keeps its old value (0 at first), and the callback reports
        // false.
        lineCount = JsonLogStore.getInstance().count(logId);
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
  public int size() {
    return (int) lineCount;
  }
}
