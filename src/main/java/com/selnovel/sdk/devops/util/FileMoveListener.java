/*
 * Completes a pending move on a dialog click: the activity's clipboardFile, set earlier by
 * FileOptionListener, goes to moveFile with currentDir as destination.
 */
package com.selnovel.sdk.devops.util;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

class FileMoveListener implements DialogInterface.OnClickListener {
    final FileExplorerActivity activity;

    FileMoveListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean moved = this.activity.moveFile(this.activity.clipboardFile, this.activity.currentDir);
        // Hidden on failure too, which shows no toast and leaves the listing as it was.
        this.activity.actionPanel.setVisibility(View.GONE);
        if (moved) {
            Toast.makeText(this.activity, "移动成功", Toast.LENGTH_SHORT).show();
            this.activity.listDirectory(this.activity.currentDir);
        }

    }
}
