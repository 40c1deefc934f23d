/*
 * Base Runnable whose subclasses put their work in doBusiness. A field initializer submits each
 * instance to ThreadPool while it is being constructed, so no separate start call exists. The
 * Future it keeps is what cancel later acts on.
 */
package app.business;

import com.mm.android.care.common.base.ThreadPool;
import com.mm.android.care.common.exception.BusinessException;

import java.util.concurrent.Future;

public abstract class BusinessTask implements Runnable {
    private Future<?> mFuture = ThreadPool.submit(this);
    private BusinessHandler mHandle;

    public BusinessTask(BusinessHandler handler) {
    }

    public void cancel() {
        // Cancels only when a Future exists and it has neither finished nor been cancelled;
        // cancel(true) lets a running doBusiness be interrupted.
        if (this.mFuture != null && !this.mFuture.isCancelled() && !this.mFuture.isDone()) {
            this.mFuture.cancel(true);
        }
    }

    @Override
    public void run() {
        try {
            doBusiness();
        } catch (Exception businessException) {
        }
    }

    public abstract void doBusiness() throws BusinessException;
}
