/*
 * Runs on the UI thread after the delete loop throws: it removes the tip view, shows a failure
 * toast, restores the delete label and relabels share with the current selection count.
 */
package com.selnovel.sdk.devops.ui;

import devops.util.TipViewHelper;

import android.widget.Toast;

class DeleteFailureTask implements Runnable {
    final DeleteThread thread;

    DeleteFailureTask(DeleteThread th) {
        this.thread = th;
    }

    @Override
    public void run() {
        long cost = System.currentTimeMillis() - thread.startMillis;
        TipViewHelper.removeTipView(thread.owner);
        Toast.makeText(thread.owner, "删除失败", Toast.LENGTH_SHORT).show();
        thread.owner.deleteButton.setText("删除");
        // Selected ids are left in place here, so the count shows what is still selected.
        thread.owner.shareButton.setText("分享(" + thread.owner.selectedIds.size() + ")");
    }
}
