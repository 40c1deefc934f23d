/*
 * Binds the activity's logItems into RecyclerView rows and drives select mode. Each bind fills the
 * row's time, title, mock label and content, and attaches fresh click and checkbox listeners.
 * Selection state lives on the owner (selectMode and selectedIds), so every rebind shows its
 * current value. A long press outside select mode turns select mode on, selects that row and
 * rebinds every row so the checkboxes appear.
 */
package com.selnovel.sdk.devops.ui;

import res.LayoutIds;
import res.Ids;

import log.LogItem;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.log.http.HttpLogItem;
import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.widget.CornerLabelView;

class LogAdapter extends RecyclerView.Adapter {
    final LogConsoleActivity owner;


    LogAdapter(LogConsoleActivity ctx) {
        this.owner = ctx;
    }

    /**
     * One listener is shared by all rows. It returns true in both branches, so Android consumes
     * the long press and no click follows it.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (owner.selectMode) {
                return true;
            } else {
                selectItem((Long)v.getTag());
                return true;
            }
        }
    };

    /**
     * Order matters here: selectMode and the added id are set before notifyDataSetChanged, so the
     * rebind shows checkboxes and this row's box checked.
     */
    private void selectItem(Long id) {
        owner.selectMode = true;
        owner.enterSelectMode();
        owner.addSelected(id);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return owner.logItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        LogItem log = owner.logItems.get(position);
        String timeTxt = owner.timeFormat.format(log.getTime());
        // This id is what ItemClickListener and the long-click listener read back from the tag.
        itemView.setTag(log.getId());
        ((TextView)itemView.findViewById(Ids.item_time)).setText(timeTxt);
        TextView typeAndTagEle = itemView.findViewById(Ids.item_title);
        CheckBox checkIcon = itemView.findViewById(Ids.item_checkbox);

        // 条目点击
        itemView.setOnClickListener(new ItemClickListener(this, checkIcon));
        // CheckBox变化
        checkIcon.setOnCheckedChangeListener(new CheckChangeListener(this, log));

        // The new listener is already attached, so this setChecked may call addSelected or
        // removeSelected for this same id with the state the set already has.
        if (owner.selectedIds.contains(log.getId())) {
            checkIcon.setChecked(true);
        } else {
            checkIcon.setChecked(false);
        }
        if (owner.selectMode) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
        // A null or empty type or tag falls back to a placeholder. For example, process "main",
        // type "" and tag "net" gives the title "main-NoType-net".
        String type = TextUtils.isEmpty(log.getType())? "NoType" : log.getType();
        String tag = TextUtils.isEmpty(log.getTag())? "NoTag" : log.getTag();
        typeAndTagEle.setText(log.getProcessName() + "-" + type + "-" + tag);
        CornerLabelView mockLabelView = itemView.findViewById(Ids.item_mock_label);
        String content;
        boolean isMockLog;
        // HTTP logs show their simple content and get the mock label only when their http info
        // exists and is flagged as mock. Other logs show full content and never get the label.
        if (log instanceof HttpLogItem) {
            content = log.getSimpleContent();
            XHttpInfo httpInfo = ((HttpLogItem) log).getHttpInfo();
            isMockLog = httpInfo != null && httpInfo.isMock;
        } else {
            content = log.getContent();
            isMockLog = false;
        }
        if (isMockLog) {
            mockLabelView.setVisibility(View.VISIBLE);
        } else {
            mockLabelView.setVisibility(View.GONE);
        }
        TextView contentEle = itemView.findViewById(Ids.item_content);
        // The tag keeps the untruncated content, while the shown text is cut to 500 chars, so a
        // 1200-char body shows chars 0 to 499.
        contentEle.setTag(content);
        // 先显示原文，关键字高亮在后台线程处理
        contentEle.setText(content.length() > 500 ? content.substring(0, 500) : content, TextView.BufferType.NORMAL);
        owner.highlightAsync(contentEle, owner.keywords);
        // getLevel indexes LEVEL_COLORS directly, so it must lie within the array's bounds.
        typeAndTagEle.setTextColor(LogConsoleActivity.LEVEL_COLORS[log.getLevel()]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view itself. The long-click listener
        // is set once per created view because it does not depend on position.
        View view = LayoutInflater.from(owner).inflate(LayoutIds.log_console_item, parent, false);
        view.setOnLongClickListener(longClickListener);
        return new LogViewHolder(this, view);
    }
}
