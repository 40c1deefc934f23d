/*
 * Reacts to a menu choice for one row of the log detail list. The edit entry shows a confirm
 * dialog, then opens TextEditActivity with the row's position, its text and an optional key hint,
 * using request code RESULT_FIRST_USER + 2. Any other entry reapplies the fragment's current
 * search and redraws the list.
 */
package com.selnovel.sdk.devops.ui;

import android.app.Activity;

import app.cache.SqliteCache;

import devops.util.LogMenuHelper;
import devops.util.TipDialog;

import com.selnovel.sdk.devops.log.http.mock.TextEditActivity;

import java.util.List;

class LogMenuListener implements LogMenuHelper.OnMenuItemSelected {
    final LogDetailAdapter adapter;
    final int position;
    final String text;

    LogMenuListener(LogDetailAdapter adapter, int position, String text) {
        this.adapter = adapter;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onItemSelected(String menu) {
        // Only this exact label opens the editor, and every other label falls through to the
        // refresh branch.
        if (menu.equals("编辑(此行数据)")) {
            StringBuilder data = new StringBuilder();
            // For editType 5 the hint lists the primary key columns, so keys id and name give
            // "主键字段:id;name;". Any other type, or no keys, leaves it empty.
            if (adapter.fragment.editType == 5) {
                List<String> primary = SqliteCache.getInstance().getPrimaryKeys();
                if (!primary.isEmpty()) {
                    data = new StringBuilder("主键字段:");
                    for (String column : primary) {
                        data.append(column).append(";");
                    }
                }
            }
            /**
             *点击编辑按钮条目
             */
            String finalData = data.toString();
            TipDialog.showForeverWithListener("提示", "仅支持基础类型字段修改;\n如无法选中想要的数据，请折叠成单行再点击编辑", new TipDialog.TipListener() {
                @Override
                public void onConfirm() {
                    TextEditActivity.startWithText(adapter.fragment, position, text, finalData, Activity.RESULT_FIRST_USER + 2);
                }
            });
        } else {
            //刷新
            adapter.fragment.source.setSearch(adapter.fragment.caseSensitive, adapter.fragment.keyword);
            adapter.fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
