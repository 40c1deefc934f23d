/*
 * Runs an abstract connection attempt up to maxRetries times and reports the outcome on the main
 * thread. start resets the state and calls doAttempt; the subclass then reports each result
 * through onAttemptFailed, finish or abandon. The last two post one final callback, mark the run
 * cancelled and call onStop. The cancelled flag and retryCount are shared by these paths, so a
 * report that arrives after the run has ended is ignored.
 */
package app.retry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class RetryController
{
    private int retryCount = 0;
    private int maxRetries = 3;
    private boolean connected = false;
    private boolean loggedIn = false;
    private boolean retryEnabled = false;
    private boolean cancelled = false;
    private RetryCallback listener;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread after the
     * reporting method has returned.
     */
    private Handler handler;
    protected Context context;

    public RetryController(Context context, Marker marker)
    {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void cancel()
    {
        this.cancelled = true;
        this.onStop();
    }

    /**
     * True only when a subclass has set both connected and loggedIn through the protected setters.
     */
    public boolean isReady()
    {
        return this.connected && this.loggedIn;
    }

    public boolean isConnected()
    {
        return this.connected;
    }

    public boolean isLoggedIn()
    {
        return this.loggedIn;
    }

    protected boolean shouldRetry()
    {
        return true;
    }

    protected void onFailure(Throwable exception)
    {
    }

    protected void finish(final boolean success)
    {
        if(cancelled)
        {
            return;
        }
        // succeeded on the very first attempt
        final boolean immediate = success && retryCount == 0;
        // Exhausting the count here makes a later resume() do nothing.
        retryCount = maxRetries;
        if(listener != null)
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(immediate)
                    {
                        listener.onRetry();
                    }
                    else
                    {
                        listener.onConnectResult(success);
                    }
                }
            });
        }
        cancel();
    }

    protected void onAttemptFailed()
    {
        if(cancelled)
        {
            return;
        }
        
        // With maxRetries 3, failures one and two leave 2 and then 1 attempts remaining and try
        // again. The third failure reaches 3 and ends the run through finish(false).
        ++retryCount;
        if(retryCount < maxRetries)
        {
            if(listener != null)
            {
                // Computed before posting because the runnable runs later, when retryCount may
                // already have changed.
                final int remaining = maxRetries - retryCount;
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRetryScheduled(remaining);
                    }
                });
            }
            // When this returns false, the run stays uncancelled with attempts left, so resume()
            // can continue it later.
            if(shouldRetry())
            {
                doAttempt();
            }
        }
        else
        {
            finish(false);
        }
    }

    protected void abandon()
    {
        if(cancelled)
        {
            return;
        }
        retryCount = maxRetries;
        if(listener != null)
        {
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onAbandon();
                }
            });
        }
        cancel();
    }

    public void resume()
    {
        // Does nothing before start() has set the listener, or after finish or abandon has used up
        // the count.
        if(retryEnabled && listener != null)
        {
            if(retryCount < maxRetries)
            {
                cancelled = false;
                doAttempt();
            }
        }
    }

    protected void post(Runnable runnable)
    {
        handler.post(runnable);
    }

    protected void setConnected(boolean connected)
    {
        this.connected = connected;
    }

    protected void setLoggedIn(boolean loggedIn)
    {
        this.loggedIn = loggedIn;
    }

    /**
     * Even with maxRetries 0, one attempt still runs, and its failure ends the run at once through
     * finish(false).
     */
    public void start(int maxRetries, RetryCallback listener)
    {
        this.maxRetries = maxRetries;
        this.listener = listener;
        retryEnabled = true;
        cancelled = false;
        retryCount = 0;
        doAttempt();
    }

    protected abstract void onStop();

    protected abstract void doAttempt();

    public static interface RetryCallback
    {
        public void onConnectResult(boolean flag);

        public void onAbandon();

        public void onRetryScheduled(int i);

        public void onRetry();
    }
    
    public static interface Marker
    {
    }
}
