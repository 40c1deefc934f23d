package com.selnovel.sdk.devops.ui;

import android.app.Activity;

import tools.MenuDialogs;
import tools.TipDialogs;

import store.JsonLogStore;

import com.selnovel.sdk.devops.log.http.mock.TextEditActivity;

import java.util.List;

/**
 * Handles line menu picks. Labels are compared literally and must match the menu text.
 */
class LogMenuListener implements MenuDialogs.OnMenuSelectListener {
    final LogDetailAdapter adapter;
    final int position;
    final String text;

    LogMenuListener(LogDetailAdapter adapter, int position, String text) {
        this.adapter = adapter;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onMenuSelected(String menu) {
        if (menu.equals("编辑(此行数据)")) {
            StringBuilder data = new StringBuilder();
            // For table rows, primary key columns are listed; for example, id and name give
            // "主键字段:id;name;". The list stays empty otherwise.
            if (adapter.fragment.logType == 5) {
                List<String> primary = JsonLogStore.getInstance().getPrimaryKeys();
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
            TipDialogs.show("提示", "仅支持基础类型字段修改;\n如无法选中想要的数据，请折叠成单行再点击编辑", new TipDialogs.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // The result returns to the fragment under RESULT_FIRST_USER + 2, which saves
                    // the row.
                    TextEditActivity.launchWithWarning(adapter.fragment, position, text, finalData, Activity.RESULT_FIRST_USER + 2);
                }
            });
        } else {
            //刷新
            adapter.fragment.logSource.setFilter(adapter.fragment.caseSensitive, adapter.fragment.filterText);
            // Any other menu item reapplies the filter and redraws.
            adapter.fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
