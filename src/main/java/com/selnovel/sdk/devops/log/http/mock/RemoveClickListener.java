/*
 * Runs when the user confirms removing one mock entry. It deletes the record keyed by the entry's
 * method and URL from HttpMockDatabase, then removes the same entry from the shared list and
 * notifies the adapter; a failed delete only shows a toast.
 */
package com.selnovel.sdk.devops.log.http.mock;

import core.AppContext;

import app.httpmock.HttpMockDatabase;
import app.httpmock.MockEntry;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

class RemoveClickListener implements DialogInterface.OnClickListener {
    final RecyclerView.Adapter adapter;
    final MockEntry item;
    final List items;
    final Button clearButton;
    final TextView emptyView;
    final RecyclerView listView;

    RemoveClickListener(RecyclerView.Adapter mockListAdapter, MockEntry mockEntry, List list, Button button, TextView textView, RecyclerView recyclerView) {
        adapter = mockListAdapter;
        item = mockEntry;
        items = list;
        clearButton = button;
        emptyView = textView;
        listView = recyclerView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (HttpMockDatabase.getInstance().deleteRecord(item.method, item.url)) {
            int position = 0;
            // The entry is found by reference (==), not equals, so it must be the very object
            // stored in items; if it sits at index 2, position becomes 2 and both the list removal
            // and notifyItemRemoved use 2.
            for (int i = 0; i < items.size(); i++) {
                if (item == items.get(i)) {
                    position = i;
                    break;
                }
            }
            items.remove(position);
            adapter.notifyItemRemoved(position);
            // Once the last row is gone, the screen switches to its empty state the same way a
            // clear-all does.
            if (items.isEmpty()) {
                clearButton.setEnabled(false);
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(AppContext.getContext(), "移除失败", Toast.LENGTH_SHORT).show();
        }
    }
}
