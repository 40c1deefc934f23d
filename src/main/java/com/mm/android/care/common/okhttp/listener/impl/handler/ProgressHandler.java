/*
 * Delivers progress events to a UI listener on the main thread. A sender posts a Message whose
 * what is UPDATE, START or FINISH and whose obj is a ProgressModel. handleMessage unpacks the byte
 * counts and the done flag and calls the matching abstract hook, which a subclass implements. The
 * listener is held only weakly, so once it has been collected, later events are dropped.
 */
package com.mm.android.care.common.okhttp.listener.impl.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.care.common.okhttp.listener.impl.UIProgressListener;
import com.mm.android.care.common.okhttp.listener.impl.model.ProgressModel;

import java.lang.ref.WeakReference;

public abstract class ProgressHandler extends Handler {
    public static final int UPDATE = 0x01;
    public static final int START = 0x02;
    public static final int FINISH = 0x03;
    private final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;

    public ProgressHandler(UIProgressListener uiProgressListener) {
        // Binding to the main looper means every hook runs on the UI thread, whatever thread sends
        // the message, so subclasses may touch views directly.
        super(Looper.getMainLooper());
        // A weak reference keeps a queued message from holding the listener, and whatever it
        // references, alive.
        mUIProgressListenerWeakReference = new WeakReference<>(uiProgressListener);
    }

    public abstract void progress(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);

    public abstract void start(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);

    public abstract void finish(UIProgressListener uiProgressListener, long currentBytes, long contentLength, boolean done);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case UPDATE: {
            // The reference is re-read for each message because it may be cleared between events;
            // a null result silently skips the hook.
            UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
            if (uiProgressListener != null) {
                // Senders must put a ProgressModel in obj; any other type throws
                // ClassCastException here, on the main thread.
                ProgressModel progressModel = (ProgressModel) msg.obj;
                progress(uiProgressListener, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
            }
            break;
        }
        case START: {
            UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
            if (uiProgressListener != null) {
                ProgressModel progressModel = (ProgressModel) msg.obj;
                start(uiProgressListener, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
            }
            break;
        }
        case FINISH: {
            UIProgressListener uiProgressListener = mUIProgressListenerWeakReference.get();
            if (uiProgressListener != null) {
                ProgressModel progressModel = (ProgressModel) msg.obj;
                finish(uiProgressListener, progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
            }
            break;
        }
        // Unknown codes go to the base Handler, whose handleMessage does nothing.
        default:
            super.handleMessage(msg);
        }
    }
}
