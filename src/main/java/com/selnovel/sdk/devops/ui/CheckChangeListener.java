/*
 * Mirrors a row's checkbox into the activity's selection: checking adds the row's log id through
 * addSelected, and unchecking removes it through removeSelected.
 */
package com.selnovel.sdk.devops.ui;

import log.LogItem;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LogItem entry;
    final LogAdapter adapter;

    /**
     * A new instance is made on every bind, so entry is always the log shown in that row at bind
     * time.
     */
    CheckChangeListener(LogAdapter adapter, LogItem entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.owner.addSelected(entry.getId());
        } else {
            adapter.owner.removeSelected(entry.getId());
        }
    }
}
