/*
 * Handles a tap on a row. In select mode it toggles the row's checkbox, which fires
 * CheckChangeListener. Otherwise it opens the detail screen for the log id stored in the row's
 * tag.
 */
package com.selnovel.sdk.devops.ui;

import android.view.View;
import android.widget.CheckBox;

class ItemClickListener implements View.OnClickListener {
    final LogAdapter adapter;
    final CheckBox box;

    ItemClickListener(LogAdapter adapter, CheckBox box) {
        this.adapter = adapter;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        if (adapter.owner.selectMode) {
            box.setChecked(!box.isChecked());
        } else {
            LogDetailActivity.launchWithLogId((Long)v.getTag());
        }
    }
}
