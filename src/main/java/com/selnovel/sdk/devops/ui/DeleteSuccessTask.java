/*
 * Posted to the UI thread once every selected id has been deleted: it removes the tip view, shows
 * a success toast, resets the delete label and leaves select mode after 400 ms.
 */
package com.selnovel.sdk.devops.ui;

import devops.util.TipViewHelper;

import android.widget.Toast;

class DeleteSuccessTask implements Runnable {
    final DeleteThread thread;

    DeleteSuccessTask(DeleteThread th) {
        this.thread = th;
    }

    @Override
    public void run() {
        long cost = System.currentTimeMillis() - thread.startMillis;
        TipViewHelper.removeTipView(thread.owner);
        Toast.makeText(thread.owner, "已删除", Toast.LENGTH_SHORT).show();
        thread.owner.deleteButton.setText("删除");
        thread.owner.exitSelectModeDelayed(400);
    }
}
