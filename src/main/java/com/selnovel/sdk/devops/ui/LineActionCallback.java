/*
 * Handles a command picked from a line's menu. The edit command shows a tip dialog, and confirming
 * it opens the line editor through EditConfirmCallback. Any other command re-applies the
 * fragment's current search and redraws the list.
 */
package com.selnovel.sdk.devops.ui;

import app.cache.SqliteCache;

import java.util.List;

import devops.util.LogMenuHelper;
import devops.util.TipDialog;

class LineActionCallback implements LogMenuHelper.OnMenuItemSelected {
    final LogDetailAdapter adapter;
    final int position;
    final String lineText;

    LineActionCallback(LogDetailAdapter adapter, int position, String lineText) {
        this.adapter = adapter;
        this.position = position;
        this.lineText = lineText;
    }

    @Override
    public void onItemSelected(String cmd) {
        if (cmd.equals("编辑(此行数据)")) {
            StringBuilder builder = new StringBuilder();
            // Only a SQLite table (editType 5) gets a key prefix. For example, keys id and name
            // give "主键字段:id;name;". In every other case the text stays empty.
            if (adapter.fragment.editType == 5) {
                List<String> keys = SqliteCache.getInstance().getPrimaryKeys();
                if (!keys.isEmpty()) {
                    builder.append("主键字段:");
                    for (String key : keys) {
                        builder.append(key).append(";");
                    }
                }
            }
            String primarysKey = builder.toString();
            TipDialog.showForeverWithListener("提示",
                    "仅支持基础类型字段修改;\n如无法选中想要的数据，请折叠成单行再点击编辑",
                    new EditConfirmCallback(this, primarysKey)
            );
        } else {
            adapter.fragment.source.setSearch(adapter.fragment.caseSensitive, adapter.fragment.keyword);
            adapter.fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
