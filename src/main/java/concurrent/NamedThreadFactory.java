/*
 * Thread factory that gives every thread it makes one fixed name: each task is wrapped in a
 * RunnableWrapper, passed to the platform default factory, and the new thread is then renamed.
 */
package concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import common.Checks;

public class NamedThreadFactory
  implements ThreadFactory
{
  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  @NonNull
  private final String threadName;

  public NamedThreadFactory(@NonNull String paramString)
  {
    Checks.notNull(paramString, "Name must not be null");
    threadName = paramString;
  }

  @Override
  @NonNull
  public final Thread newThread(@NonNull Runnable paramRunnable)
  {
    RunnableWrapper wrapper = new RunnableWrapper(paramRunnable, 0);
    Thread localThread = defaultFactory.newThread(wrapper);
    // Renaming replaces the default factory's pool-and-thread-number name, so threads from one
    // factory cannot be told apart by name.
    localThread.setName(threadName);
    return localThread;
  }
}
