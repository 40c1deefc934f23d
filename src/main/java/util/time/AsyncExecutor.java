package util.time;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on a background pool; getHandler() posts results back to the main thread. */
public class AsyncExecutor {
    private static final AsyncExecutor INSTANCE = new AsyncExecutor();

    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AsyncExecutor getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
