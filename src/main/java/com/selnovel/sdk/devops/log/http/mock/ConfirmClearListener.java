/*
 * Runs when the user confirms clearing all mocks: it deletes every record in HttpMockDatabase and,
 * only if that succeeds, empties the list and switches the screen to its empty state; otherwise it
 * shows a failure toast.
 */
package com.selnovel.sdk.devops.log.http.mock;

import core.AppContext;

import app.httpmock.HttpMockDatabase;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

class ConfirmClearListener implements DialogInterface.OnClickListener {
    final ClearAllClickListener parent;

    ConfirmClearListener(ClearAllClickListener clearAllClickListener) {
        parent = clearAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (HttpMockDatabase.getInstance().deleteAll()) {
            // The range size is read before items.clear(), so with 5 entries this notifies (0, 5);
            // read after clearing it would be (0, 0).
            parent.listView.getAdapter().notifyItemRangeRemoved(0, parent.items.size());
            parent.items.clear();
            parent.clearButton.setEnabled(false);
            parent.emptyView.setVisibility(View.VISIBLE);
            parent.listView.setVisibility(View.GONE);
        } else {
            Toast.makeText(AppContext.getContext(), "移除失败", Toast.LENGTH_SHORT).show();
        }
    }
}
