/*
 * Completes a pending copy on a dialog click: the activity's clipboardFile, set earlier by
 * FileOptionListener, goes to copyRecursive with currentDir as destination.
 */
package com.selnovel.sdk.devops.util;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

class FileCopyListener implements DialogInterface.OnClickListener {
    final FileExplorerActivity activity;

    FileCopyListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean copied = this.activity.copyRecursive(this.activity.clipboardFile, this.activity.currentDir);
        // Hidden even when the copy fails, which shows no toast and keeps the old listing.
        this.activity.actionPanel.setVisibility(View.GONE);
        if (copied) {
            Toast.makeText(this.activity, "复制成功", Toast.LENGTH_SHORT).show();
            this.activity.listDirectory(this.activity.currentDir);
        }
    }
}
