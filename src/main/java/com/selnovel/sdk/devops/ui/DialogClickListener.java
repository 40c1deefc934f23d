/*
 * Handles a choice from a four-item dialog on the log detail screen. Items 0 and 1 use the
 * fragment source's exported file, while items 2 and 3 use the file from createPostmanFile. Even
 * items share the file and odd items open it in QcImageActivity.
 */
package com.selnovel.sdk.devops.ui;

import android.content.DialogInterface;

import com.selnovel.sdk.devops.log.display.QcImageActivity;

import java.io.File;

class DialogClickListener implements DialogInterface.OnClickListener {
    final LogDetailFragment fragment;

    DialogClickListener(LogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index outside 0 to 3 does nothing.
        if (which == 0) {
            File file = fragment.getSource().export();
            fragment.shareFile(file);
        } else if (which == 1) {
            File file = fragment.getSource().export();
            QcImageActivity.launch(fragment.getActivity(), file);
        } else if (which == 2) {
            File file = fragment.createPostmanFile();
            fragment.shareFile(file);
        } else if (which == 3) {
            File file = fragment.createPostmanFile();
            QcImageActivity.launch(fragment.getActivity(), file);
        }
    }
}
