/*
 * Executor that runs each task by posting it to a handler built from the given looper; execute
 * returns at once without waiting for the task to run.
 */
package concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.l_2;

import java.util.concurrent.Executor;

public class MainThreadExecutor
  implements Executor
{
  private final Handler handler;

  public MainThreadExecutor(@NonNull Looper paramLooper)
  {
    handler = new l_2(paramLooper);
  }

  @Override
  public final void execute(@NonNull Runnable paramRunnable)
  {
    handler.post(paramRunnable);
  }
}
