package com.selnovel.sdk.devops.log.http.mock;

import android.content.DialogInterface;

/**
 * Cancel keeps the entry, and the dialog dismisses itself.
 */
class RemoveCancelListener implements DialogInterface.OnClickListener {
    final MockListAdapter adapter;

    RemoveCancelListener(MockListAdapter mockListAdapter) {
        adapter = mockListAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
