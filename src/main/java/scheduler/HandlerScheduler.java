/*
 * Runs scheduled Runnables on an Android Handler's thread by posting them as Messages. Each task
 * passes through RxJavaPlugins.onSchedule and is wrapped in a HandlerRunnable, which is also the
 * Disposable returned to the caller, then sent with the requested delay. Workers also tag their
 * messages with themselves, so disposing a worker cancels all of its pending tasks.
 */
package scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import hooks.RxJavaPlugins;
import io.reactivex.rxjava3.disposables.Disposable;
import reactive.Scheduler;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        } else if (unit == null) {
            throw new NullPointerException("unit == null");
        } else {
            // The hook's result replaces run, so the wrapped task is what gets posted and later
            // removed.
            run = RxJavaPlugins.onSchedule(run);
            HandlerScheduler.HandlerRunnable scheduled = new HandlerScheduler.HandlerRunnable(this.handler, run);
            // The HandlerRunnable becomes the message callback, so the Handler runs it directly
            // and removeCallbacks on it can find the pending message.
            Message message = Message.obtain(this.handler, scheduled);
            // Asynchronous messages are not held back by the looper's synchronization barriers;
            // setAsynchronous is an API 22 method, covered by the NewApi suppression.
            if (this.async) {
                message.setAsynchronous(true);
            }

            // The delay is converted to whole milliseconds, so sub-millisecond delays round down
            // to zero, and the Handler treats a negative delay as zero.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            return scheduled;
        }
    }

    private static final class HandlerRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable delegate;
        private volatile boolean disposed;

        HandlerRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            // Removing callbacks drops the message if it has not run yet; a task already running
            // is not interrupted, and run() never checks the flag.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                // Errors from the task go to RxJavaPlugins.onError instead of propagating into the
                // Looper.
                this.delegate.run();
            } catch (Throwable error) {
                RxJavaPlugins.onError(error);
            }

        }
    }

    private static final class HandlerWorker extends Worker {
        private final Handler handler;
        private final boolean async;
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint("NewApi")
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            } else if (unit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                // Once disposed, nothing is posted and the result of Disposable.g() is returned.
                return Disposable.g();
            } else {
                run = RxJavaPlugins.onSchedule(run);
                HandlerScheduler.HandlerRunnable scheduled = new HandlerScheduler.HandlerRunnable(this.handler, run);
                Message message = Message.obtain(this.handler, scheduled);
                // tag the message with this worker so dispose() can remove all of its messages
                message.obj = this;
                if (this.async) {
                    message.setAsynchronous(true);
                }

                this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                // The re-check after sending covers a dispose() that ran between the first check
                // and sendMessageDelayed, removing the message that was just posted.
                if (this.disposed) {
                    this.handler.removeCallbacks(scheduled);
                    return Disposable.g();
                } else {
                    return scheduled;
                }
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // The flag is set before removal, so a concurrent schedule either sees it up front, or
            // has its message removed here or by its own re-check.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }
}
