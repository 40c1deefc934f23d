/*
 * Provides a Scheduler that runs work on the Android main looper, created once through a holder
 * class and handed out through LazySchedulers.
 */
package scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import reactive.Scheduler;

import plugins.LazySchedulers;

public final class AndroidSchedulers2 {
    private static final Scheduler mainScheduler = LazySchedulers.lazy(() -> createMainScheduler());

    @SuppressLint("NewApi")
    private static Scheduler createHandlerScheduler(Looper looper, boolean async) {
        return new HandlerScheduler(new Handler(looper), async);
    }

    private static Scheduler createMainScheduler() throws Exception {
        return AndroidSchedulers2.MainLooperHolder.mainScheduler;
    }

    public static Scheduler mainThread() {
        return LazySchedulers.resolve(mainScheduler);
    }

    /**
     * The JVM initializes this holder only on first access and exactly once, so the Handler-based
     * scheduler is created lazily without locking; async true marks its messages asynchronous.
     */
    private static final class MainLooperHolder {
        static final Scheduler mainScheduler = AndroidSchedulers2.createHandlerScheduler(android.os.Looper.getMainLooper(), true);
    }
}
