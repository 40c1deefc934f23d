package com.mm.android.playphone.preview.camera;

/**
 * Posts {@code onSuccess} back to the main thread.
 */
class SuccessNotifier implements Runnable {
    final ChannelNameUpdateTask task;

    SuccessNotifier(ChannelNameUpdateTask t) {
        task = t;
    }

    @Override
    public void run() {
        // Runs on the main thread and reports the name that was sent to the server.
        task.callback.onSuccess(task.newName);
    }
}
