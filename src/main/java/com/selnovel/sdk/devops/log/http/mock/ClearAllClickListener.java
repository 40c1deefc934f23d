/*
 * Asks the user to confirm removing all HTTP mock entries before anything is deleted. Each click
 * builds a new AlertDialog whose buttons go to ClearCancelListener and ConfirmClearListener. It
 * keeps the list view, backing list, clear button and empty view so the confirm handler can reach
 * them through this object.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

class ClearAllClickListener implements View.OnClickListener {
    final HttpMockListActivity activity;
    final RecyclerView listView;
    final List items;
    final Button clearButton;
    final TextView emptyView;

    ClearAllClickListener(HttpMockListActivity httpMockListActivity, RecyclerView recyclerView, List list, Button button, TextView textView) {
        activity = httpMockListActivity;
        listView = recyclerView;
        items = list;
        clearButton = button;
        emptyView = textView;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("是否移除所有http mock接口?")
                .setNegativeButton("取消", new ClearCancelListener(this))
                .setPositiveButton("全部移除", new ConfirmClearListener(this))
                .show();
    }
}
