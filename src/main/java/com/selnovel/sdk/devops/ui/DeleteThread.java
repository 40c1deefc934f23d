/*
 * Deletes the activity's selected log ids off the main thread. It then posts a success or failure
 * task through the delete button, so the UI update runs on the main thread.
 */
package com.selnovel.sdk.devops.ui;

import logging.AppLogger;

import com.selnovel.sdk.devops.log.data.LogDatabase;

class DeleteThread extends Thread {
    final long startMillis;
    final LogConsoleActivity owner;

    /**
     * start is read back by the result tasks as startMillis.
     */
    DeleteThread(LogConsoleActivity ac, long start) {
        this.owner = ac;
        this.startMillis = start;
    }

    @Override
    public void run() {
        super.run();
        try {
            for (Long id : owner.selectedIds) {
                LogDatabase.getInstance().deleteById(id);
            }
            owner.deleteButton.post(new DeleteSuccessTask(this));
        } catch (Throwable e) {
            AppLogger.error("DLOG", LogConsoleActivity.class.getSimpleName(), e);
            owner.deleteButton.post(new DeleteFailureTask(this));
        }
    }
}
