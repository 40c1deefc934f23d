/*
 * Handles the cancel button of the single-entry remove dialog; onClick is empty, so cancelling
 * leaves the list and database untouched.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

class RemoveCancelListener implements DialogInterface.OnClickListener {
    final RecyclerView.Adapter adapter;

    RemoveCancelListener(RecyclerView.Adapter mockListAdapter) {
        adapter = mockListAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
