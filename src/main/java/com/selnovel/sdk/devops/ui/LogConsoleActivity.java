/*
 * Shows stored log records in a scrollable list, filtered by process, type, tag, level,
 * comma-separated keywords and a start/end time, and lets the user select records to share or
 * delete. A query always goes through search(), which resets the paging cursor and stamps the
 * current filters into queryKey; its async result is posted to the main thread and dropped if
 * queryKey has changed since. Pulling up calls loadMore(), which appends the next page after
 * lastId. Typing in the search box is debounced by 500 ms through mainHandler. Keyword
 * highlighting runs on a single background thread and posts styled text back to each row. A long
 * press starts select mode, which collects ids in selectedIds for export, sharing or deletion.
 */
package com.selnovel.sdk.devops.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.log.LogFilterSettingActivity;
import com.selnovel.sdk.devops.log.data.FilePreference;
import com.selnovel.sdk.devops.log.data.LogDatabase;
import com.selnovel.sdk.devops.log.data.LogEntry;
import com.selnovel.sdk.devops.log.data.SqlCondition;
import com.selnovel.sdk.devops.log.display.QcImageActivity;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.IYPullToRefresh;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.PullRefreshListener;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YLoadingLayout;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshBase;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshFooter;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshHeader;
import com.selnovel.sdk.devops.log.display.widget.PullToRefresh.YPullToRefreshRecyclerView;
import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.log.http.HttpLogItem;
import com.selnovel.sdk.devops.log.http.mock.HttpMockListActivity;
import com.selnovel.sdk.devops.util.FileUtil;
import com.selnovel.sdk.devops.widget.CornerLabelView;
import com.selnovel.sdk.devops.widget.MemoryEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import res.Ids;
import res.LayoutIds;

import logging.AppLogger;
import logging.LogEntryMapper;
import log.LogItem;

import devops.util.FileCopyUtil;
import devops.util.TipDialog;
import devops.util.TipViewHelper;
import org.apache.commons.lang3.StringUtils;

public class LogConsoleActivity extends Activity {
    /**
     * Values for mode, which records what started the latest query: a header pull, a footer pull,
     * a time change, a filter change or a search-box edit. It stays 0 until the first of these
     * happens.
     */
    private static int MODE_REFRESH = 1;
    private static int MODE_LOAD_MORE = 2;
    private static int MODE_TIME_RANGE = 3;
    private static int MODE_FILTER_CHANGED = 4;
    private static int MODE_SEARCH = 5;

    private int mode = 0;

    /**
     * Backing list for the adapter. search() clears and refills it, appendResults() adds to its
     * end, and deleteSelected() removes rows from it. The adapter reads it by position, so every
     * change must be followed by a notify call.
     */
    List<LogItem> logItems = new LinkedList<>();


    /**
     * Indexed by item.getLevel() when a row's title is colored, so any level outside 0..5 throws
     * ArrayIndexOutOfBoundsException during binding.
     */
    public static int[] LEVEL_COLORS = {0xFF888888, 0xFF444444,0xFF000000,0xFFFF00FF,0xFFFF0000,0xFFFF00FF};

    /**
     * Minute precision. It formats the initial text of the date and time views, which is split on
     * the space, and it parses the joined text of those views in checkTimeRange(). Seconds are
     * therefore always zero after a picker edit.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    final SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
    /**
     * Search terms taken from the search box. The same live list is passed to every query and is
     * copied before each highlight task.
     */
    List<String> keywords = new ArrayList<>(1);
    /**
     * startTime and endTime are epoch milliseconds that bound every query, select-all and
     * filter-screen launch. initTimeViews() sets them first and checkTimeRange() updates them.
     */
    private long startTime = 0L;
    private long endTime = 0L;
    private int pageSize = 50;
    /**
     * Paging cursor passed to each query. Long.MAX_VALUE means no lower bound has been reached
     * yet. After a page loads it holds the id of that page's last row, so the next page continues
     * from there.
     */
    long lastId = Long.MAX_VALUE;
    /**
     * One worker thread, so highlight tasks run one at a time in submission order. It is shut down
     * in onDestroy().
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    boolean selectMode = false;

    /**
     * Sorted with the highest id first, so export and share write records in descending id order.
     * Because it is a set, selecting the same id twice has no effect.
     */
    TreeSet<Long> selectedIds = new TreeSet<>(LogConsoleActivity::compareDescending);

    /**
     * The share label changes only when the id was not already present. This keeps repeated
     * checkbox callbacks during rebinds from changing the count.
     */
    void addSelected(Long id) {
        if (selectedIds.add(id)) {
            shareButton.setText("分享(" + selectedIds.size() + ")");
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Body of the debounced search. It saves the current text in the search box's history, then
     * starts a refresh through the list widget instead of calling search() directly.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // 执行搜索逻辑
            Editable text = searchEdit.getText();
            if (text != null) {
                searchEdit.addRecord(text.toString());
            }
            pullRefreshList.autoRefresh();
        }
    };

    /**
     * Copies the keywords first. The text watcher and search() change the shared list on the main
     * thread while the worker may still be reading it.
     */
    void highlightAsync(TextView textView, List<String> keywords) {
        List<String> snapshot = new ArrayList<>(keywords);
        executor.execute(() -> highlightInBackground(textView, snapshot));
    }

    /**
     * Reads the row's full content from the view tag set in onBindViewHolder, not from the
     * displayed text, which may already be cut to 500 characters. post() returns the result to the
     * view's thread before setText runs.
     */
    private static void highlightInBackground(TextView textView, List keywords) {
        CharSequence result = highlightKeywords(textView.getTag().toString(), keywords);

        textView.post(() -> setTextSafe(textView, result));
    }

    private static void setTextSafe(TextView textView, CharSequence text) {
        textView.setText(text);
    }

    /**
     * Joins each date view and time view into one string, parses the pair, and runs a time-range
     * search only when start is not after end. Example: for the same day, start "08:00" and end
     * "07:30" give startTime > endTime, so a dialog is shown and no search runs. A parse failure
     * is only printed. If the start fails to parse, neither field changes.
     */
    private void checkTimeRange() {
        String start = startDateView.getText().toString() + " " + startTimeView.getText().toString();
        String end = endDateView.getText().toString() + " " + endTimeView.getText().toString();

        try {
            startTime = dateFormat.parse(start).getTime();
            endTime = dateFormat.parse(end).getTime();

            if (startTime > endTime) {
                TipDialog.showForever("注意⚠️", "开始时间不能大于结束时间");
            } else {
                mode = MODE_TIME_RANGE;
                search();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reverses natural Long order. For example, {3, 10, 7} is iterated as 10, 7, 3.
     */
    private static int compareDescending(Long a, Long b) {
        return b.compareTo(a);
    }

    /**
     * Deletes in two phases. On the main thread, loaded rows that are selected are deleted from
     * the database, removed from the list and unselected. A background thread then deletes the
     * remaining ids, such as those added by select-all that were never loaded. The button text
     * shows progress, and the tip view stays up until the background result is posted.
     */
    private void deleteSelected() {
        long startTime = System.currentTimeMillis();
        deleteButton.setText("删除中...");
        Iterator<LogItem> iterator = logItems.iterator();
        while (iterator.hasNext()) {
            LogItem item = iterator.next();

            // The index is taken before iterator.remove(), so notifyItemRemoved receives the row's
            // position as the adapter last saw it.
            if (selectedIds.contains(item.getId())) {
                //选中执行删除
                LogDatabase.getInstance().deleteById(item.getId());

                //从列表中删除
                int i = logItems.indexOf(item);
                if(i > -1){
                    recyclerView.getAdapter().notifyItemRemoved(i);
                }
                iterator.remove();
                //从选中记录中删除
                selectedIds.remove(item.getId());
            }
        }

        TipViewHelper.showTip(this);

        // By this point selectedIds holds only ids that had no loaded row, so an empty set
        // finishes at once.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    //删除其余选中的记录
                    for (Long id : selectedIds) {

                        LogDatabase.getInstance().deleteById(id);
                    }
                    // UI work is posted through a view so it runs on the main thread. On success,
                    // the 400 ms delay postpones the full rebind in exitSelectModeDelayed().
                    deleteButton.post(new Runnable() {
                        @Override
                        public void run() {
                            long costTime = System.currentTimeMillis() - startTime;
                            TipViewHelper.removeTipView(LogConsoleActivity.this);
                            Toast.makeText(LogConsoleActivity.this, "已删除", Toast.LENGTH_SHORT).show();

                            //更新ui
                            deleteButton.setText("删除");
                            exitSelectModeDelayed(400);

                        }
                    });


                } catch (Throwable e) {
                    AppLogger.error("DLOG", LogConsoleActivity.class.getSimpleName(), e);
                    // On failure the selection is kept. The share label is refreshed to count
                    // whatever ids remain undeleted.
                    deleteButton.post(new Runnable() {
                        @Override
                        public void run() {
                            long costTime = System.currentTimeMillis() - startTime;
                            TipViewHelper.removeTipView(LogConsoleActivity.this);
                            Toast.makeText(LogConsoleActivity.this, "删除失败", Toast.LENGTH_SHORT).show();

                            //更新ui
                            deleteButton.setText("删除");
                            shareButton.setText("分享(" + selectedIds.size() + ")");

                        }
                    });
                }


            }
        }.start();
    }

    /**
     * Writes each selected record's format() text, in descending id order, to a new text file on a
     * background thread, then shares it from the main thread. The button text "导出中..." doubles as
     * the busy flag that onClickShare() checks.
     */
    private void exportAndShare() {
        shareButton.setText("导出中...");
        TipViewHelper.showTip(this);


        File file = createExportFile();
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {

                    FileUtil.createFile(file);
                    try (OutputStream os = new FileOutputStream(file)) {

                        for (Long id : selectedIds) {
                            // Each record is looked up again by id, so the export also covers
                            // selected ids that are not loaded in the list. getBytes() uses the
                            // platform default charset.
                            os.write(LogDatabase.findById(id).format().getBytes());
                        }

                        os.flush();
                    }

                    File showFile = file;
                    // 1048576 bytes is 1 MiB. For example, a 2,000,000-byte export is zipped next
                    // to the text file under the same name with .zip. If zipping returns false,
                    // the text file is shared instead.
                    if (file.length() > 1048576) {
                        //超过 1m 执行 zip
                        String zipPath = file.getParentFile().getPath() + "/" +
                                file.getName().replace(".txt", ".zip");
                        if (FileUtil.zipFile(file.getPath(), zipPath)) {
                            showFile = new File(zipPath);
                        }

                    }

                    File finalShowFile = showFile;
                    // Posted back to the main thread so that select mode is left and the share
                    // chooser is started from there.
                    shareButton.post(new Runnable() {
                        @Override
                        public void run() {

                            TipViewHelper.removeTipView(LogConsoleActivity.this);
                            exitSelectMode();
                            shareFile(finalShowFile);

                        }
                    });


                } catch (Exception e) {
                    AppLogger.error("DLOG", LogConsoleActivity.class.getSimpleName(), e);
                    shareButton.post(new Runnable() {
                        @Override
                        public void run() {

                            TipViewHelper.removeTipView(LogConsoleActivity.this);
                            Toast.makeText(LogConsoleActivity.this, "导出失败", Toast.LENGTH_SHORT).show();
                            shareButton.setText("分享(" + selectedIds.size() + ")");

                        }
                    });
                }

            }
        }.start();


    }


    /**
     * Returns at most 500 characters for a row. With no keywords the text is only cut. Otherwise
     * every case-insensitive match of each non-empty keyword is colored red, and startPos tracks
     * the earliest match. If that match is past index 100, the text is re-cut to start 50
     * characters before it, with a "......" prefix, and processed again. Example: first match at
     * 300 → substring from 250, so the match lands at 56, which is ≤ 100, so the recursion stops
     * after one level. With keywords but no match, the plain text is returned uncut.
     */
    private static CharSequence highlightKeywords(String text, List<String> keywords) {
        if (keywords.isEmpty()) {
            if (text.length() > 500) {
                return text.substring(0, 500);
            } else {
                return text;
            }
        }

        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int startPos = Integer.MAX_VALUE;
        boolean hasFoundKeyword = false;

        for (String key : keywords) {

            // Empty terms are skipped. An input like "a,,b" splits into an empty middle term, and
            // an empty key would never advance the search index.
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            /** 寻找关键字位置 **/
            int index = StringUtils.indexOfIgnoreCase(text, key, 0);
            /** 寻找所有关键字，并着色 **/
            while (index > -1) {
                if (startPos > index) {
                    startPos = index;
                }

                // 着色
                style.setSpan(new ForegroundColorSpan(Color.RED), index, index + key.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                /** 查找下一个 **/
                index = StringUtils.indexOfIgnoreCase(text, key, index + key.length());
                // This runs after index moves to the next match. A match more than 500 characters
                // past the earliest one stops coloring for this key only; the loop then moves on
                // to the next key. Example: startPos 20, next match at 600 > 520 → break.
                if (index > startPos + 500) {
                    hasFoundKeyword = true;
                    break;//避免关键字距离出现较远，输出过长
                }
                hasFoundKeyword = true;
            }
        }

        if (hasFoundKeyword) {
            // 100 and 50 set how much text is kept before the first match.
            if (startPos > 100) {
                startPos -= 50;
                return highlightKeywords("......" + text.substring(startPos), keywords);
            } else {
                if (style.length() > 500) {
                    return style.subSequence(0, 500);
                } else {
                    return style;
                }
            }
        } else {
            return text;
        }
    }

    /**
     * Resets the selection, the share count and the select-all toggle, then shows the bar. Callers
     * set selectMode themselves before calling.
     */
    void enterSelectMode() {
        selectedIds.clear();
        shareButton.setText("分享(" + selectedIds.size() + ")");
        selectAllFlag = false;
        deleteButton.setText("删除");
        selectionBar.setVisibility(View.VISIBLE);
    }

    private void exitSelectMode() {
        exitSelectModeDelayed(0);
    }

    /**
     * Does nothing unless the selection bar is visible, so repeated calls are harmless. selectMode
     * and the selection are cleared at once. The rebind that hides the checkboxes runs immediately
     * when delay is 0, or later through postDelayed, for example 400 ms after a delete.
     */
    void exitSelectModeDelayed(long delay) {
        if (selectionBar.getVisibility() == View.VISIBLE) {
            selectMode = false;
            selectionBar.setVisibility(View.GONE);
            selectedIds.clear();


            if (delay == 0) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                selectionBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, delay);
            }

        }

    }


    /**
     * Pulling the header starts a new search from the first page. Pulling the footer loads the
     * next page after lastId.
     */
    private void initListView() {
        pullRefreshList = findViewById(Ids.refresh_list);
        pullRefreshList.setLoadingLayoutCreator(new YPullToRefreshBase.LoadingLayoutCreator() {
            @SuppressWarnings("rawtypes")
            @Override
            public YLoadingLayout create(@NonNull Context context, boolean isHeader, YPullToRefreshBase.Orientation orientation) {
                if (isHeader) {
                    return new YPullToRefreshHeader(LogConsoleActivity.this);
                } else {
                    return new YPullToRefreshFooter(LogConsoleActivity.this);
                }
            }
        });
        pullRefreshList.setMode(IYPullToRefresh.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(@NonNull YPullToRefreshBase<RecyclerView> refreshView, boolean isRefresh) {
                if (isRefresh) {
                    mode = MODE_REFRESH;
                    search();
                } else {
                    mode = MODE_LOAD_MORE;
                    loadMore();
                }
            }
        });

        recyclerView = pullRefreshList.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row's item view carries its log id as its tag. The long-click and click handlers
        // read the id from that tag.
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            View.OnLongClickListener longClickListener = (v) -> {

                return handleLongClick(v);

            };

            // While select mode is on, a long press is consumed and changes nothing. Otherwise it
            // enters select mode with the pressed row selected, then rebinds every row to show the
            // checkboxes.
            private boolean handleLongClick(View v) {
                if (selectMode) {
                    return true;
                }

                selectItem((Long) v.getTag());
                return true;

            }

            private void selectItem(Long id) {
                selectMode = true;
                enterSelectMode();

                addSelected(id);


                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                return logItems.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                View itemView = holder.itemView;

                LogItem item = logItems.get(position);

                String timeText = timeFormat.format(item.getTime());


                itemView.setTag(item.getId());
                ((TextView) itemView.findViewById(Ids.item_time)).setText(timeText);
                TextView span = itemView.findViewById(Ids.item_title);
                CheckBox cb = itemView.findViewById(Ids.item_checkbox);
                // Listeners are replaced on every bind, so a recycled view never acts for the item
                // it showed before.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectMode) {
                            cb.setChecked(!cb.isChecked());
                        } else {
                            LogDetailActivity.launchWithLogId((Long) v.getTag());
                        }
                    }
                });

                // The new listener is attached before setChecked below, so restoring the state
                // fires it for this item. addSelected and removeSelected change the label only on
                // a real change, so this has no visible effect.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            addSelected(item.getId());
                        } else {
                            removeSelected(item.getId());
                        }
                    }
                });
                if (selectedIds.contains(item.getId())) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }

                if (selectMode) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.GONE);
                }

                // Empty type or tag values are shown as placeholders so the title keeps its three
                // dash-separated parts.
                String type = TextUtils.isEmpty(item.getType())?"NoType":item.getType();
                String tag = TextUtils.isEmpty(item.getTag())?"NoTag":item.getTag();


                span.setText(item.getProcessName() + "-" + type + "-" + tag);

                TextView tv = itemView.findViewById(Ids.item_content);

                CornerLabelView labelView = itemView.findViewById(Ids.item_mock_label);
                String content;
                boolean isMock = false;
                // HTTP records show their short content, and the corner label appears only when
                // the record's HTTP info is flagged as mock.
                if (item instanceof HttpLogItem) {
                    content = item.getSimpleContent();

                    XHttpInfo httpInfo = ((HttpLogItem) item).getHttpInfo();
                    if (httpInfo != null && httpInfo.isMock) {
                        isMock = true;
                    }
                } else {
                    content = item.getContent();
                }

                if (isMock) {
                    labelView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setVisibility(View.GONE);
                }


                // The full content goes in the tag for the highlighter. The view first shows up to
                // 500 plain characters, and the styled text replaces them when the background task
                // posts back.
                tv.setTag(content);

                if (content.length() > 500) {
                    tv.setText(content.substring(0, 500), TextView.BufferType.NORMAL);

                } else {
                    tv.setText(content, TextView.BufferType.NORMAL);
                }

                highlightAsync(tv, keywords);
                // Assumes getLevel() returns 0..5, the bounds of LEVEL_COLORS.
                span.setTextColor(LEVEL_COLORS[item.getLevel()]);

            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(LogConsoleActivity.this).inflate(LayoutIds.log_console_item, parent, false);
                view.setOnLongClickListener(longClickListener);

                return new RecyclerView.ViewHolder(view) {};
            }
        });

    }

    /**
     * The history key ties saved search records to this screen's class name. Each text change
     * rebuilds keywords and schedules a debounced search.
     */
    private void initSearchBox() {
        searchEdit = findViewById(Ids.search_edit);
        searchEdit.setKey(LogConsoleActivity.class.getSimpleName());

        // 绑定焦点变化事件
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            showSearchTip(v, hasFocus);
        });


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    keywords.clear();
                } else {
                    keywords.clear();
                    // Full-width commas are turned into ASCII commas before splitting. For
                    // example, "error，net" becomes ["error", "net"]. A "%" inside a term is kept
                    // as part of that term here.
                    keywords.addAll(Arrays.asList(searchEdit.getText().toString().replace("，", ",").split(",")));
                }
                mode = MODE_SEARCH;

                scheduleSearch();
            }
        });
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search action also goes through scheduleSearch(), so it waits the same
        // 500 ms as typing.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 当用户点击搜索按钮时，立即执行搜索
                    scheduleSearch();
                    return true; // 消费掉这个事件
                }
                return false; // 对于其他操作，让系统处理
            }
        });
    }

    /**
     * Defaults the range to today from 00:00 to now. The end time keeps the exact current
     * milliseconds, while the start is parsed at minute precision. Each of the four views opens
     * its own picker.
     */
    private void initTimeViews() {


        startDateView = findViewById(Ids.start_date);
        startTimeView = findViewById(Ids.start_time);
        endDateView = findViewById(Ids.end_date);
        endTimeView = findViewById(Ids.end_time);

        Date now = new Date();

        // The formatted value has the pattern "yyyy-MM-dd HH:mm", so splitting on the space gives
        // the date part and the time part.
        String[] nowStrs = dateFormat.format(now).split(" ");
        startDateView.setText(nowStrs[0]);
        endDateView.setText(nowStrs[0]);
        startTimeView.setText("00:00");
        endTimeView.setText(nowStrs[1]);

        try {
            startTime = dateFormat.parse(nowStrs[0] + " 00:00").getTime();
            endTime = now.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }


        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDatePicker();
            }
        });
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDatePicker();
            }
        });
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartTimePicker();
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndTimePicker();
            }
        });
    }

    /**
     * Both arguments are ignored, so the tip call is made whether focus is gained or lost.
     */
    private static void showSearchTip(View v, boolean hasFocus) {
        TipDialog.showThreeTimes("搜索建议", "搜索支持关键字且(%)或(,)关系匹配。分别使用对应的符号进行分割。需要注意且(%)匹配有顺序要求，或(,)没有顺序要求");
    }

    /**
     * Handles a load-more page. The rows are mapped and appended, and lastId moves to the last
     * entry's pid. An empty page only shows a toast. The refresh indicator is stopped in both
     * cases.
     */
    private void appendResults(List<LogEntry> logEntries) {

        if (logEntries.size() > 0) {
            for (LogEntry logEntry : logEntries) {
                LogItem logItem = LogEntryMapper.toLogItem(logEntry);
                logItems.add(logItem);
            }
            lastId = logEntries.get(logEntries.size() - 1).pid;
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
        }

        pullRefreshList.onRefreshComplete();

    }

    /**
     * Uses the same filters as search(), plus the current lastId as the cursor, so it continues
     * from the last loaded row.
     */
    private void loadMore() {
        LogDatabase.queryAsync(preCondition, processNames, levels, typeNames, tagNames,
                keywords, startTime, endTime, lastId, pageSize, list -> appendResults(list));


    }

    /**
     * Each call stops any running refresh indicator, cancels a pending search and re-arms the 500
     * ms timer. Example: typing "a", "b", "c" within half a second leads to one search, 500 ms
     * after "c".
     */
    private void scheduleSearch() {
        pullRefreshList.onRefreshComplete();

        // 移除之前的回调，确保搜索操作不会重复执行
        mainHandler.removeCallbacks(searchRunnable);

        // 使用 postDelayed 方法延迟执行搜索操作
        mainHandler.postDelayed(searchRunnable, 500);
    }

    /**
     * Shown at most once per activity instance, the first time a result takes more than 2000 ms.
     */
    boolean hasShownOptimizeTip;

    /**
     * Starts a query from the first page. It leaves select mode, builds queryKey from all filter
     * values before the extra keywords are added, and then queries with the callback below.
     */
    private void search() {
        lastId = Long.MAX_VALUE;

        exitSelectMode();

        queryKey = processNames + levels.toString() + typeNames + tagNames + keywords + startTime + endTime + pageSize;
        keywords.addAll(extraKeywords);
        long start = System.currentTimeMillis();
        LogDatabase.queryAsync(preCondition, processNames, levels, typeNames, tagNames,
                keywords, startTime, endTime, lastId, pageSize, new LogDatabase.ResultCallback<List<LogEntry>>() {

                    // Captured when this callback is created. deliver() compares it with the field
                    // to drop results from a query whose filters have since changed.
                    String capturedQueryKey = queryKey;

                    private void deliver(List<LogEntry> results, long start) {
                        if (!capturedQueryKey.equals(queryKey)) {
                            //查询条件已经发生变化
                            return;
                        }

                        // A new result replaces the whole list. The list then scrolls to the top,
                        // and lastId is reset only when at least one row came back.
                        logItems.clear();
                        for (LogEntry logEntry : results) {
                            LogItem logItem = LogEntryMapper.toLogItem(logEntry);
                            logItems.add(logItem);
                        }

                        if (logItems.size() > 0) {
                            lastId = logItems.get(logItems.size() - 1).getId();
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);

                        pullRefreshList.onRefreshComplete();

                        //平台数据量较大，超2s 显示建议
                        if (!hasShownOptimizeTip && System.currentTimeMillis() - start > 2000) {
                            hasShownOptimizeTip = true;
                            TipDialog.showForever("查询速度优化建议", "1.增加时间、类型、标签、级别等限定条件；2.MDP插件面板中点击删除较早的历史日志数据");
                        }

                        if (results.isEmpty()) {
                            TipDialog.showForever("未检索到相关日志",
                                    "注意当前的时间、类型、标签、级别、进程、关键字等过滤条件是否符合预期:" + buildConditionText());
                        }

                        long cost = System.currentTimeMillis() - start;

                        if (mode == MODE_TIME_RANGE) {

                        } else if (mode == MODE_FILTER_CHANGED) {

                        } else if (mode == MODE_SEARCH) {


                        } else {

                        }
                    }

                    @Override
                    public void onResult(List<LogEntry> results) {
                        // The result is posted through a view so that deliver() updates the list
                        // and views on the main thread.
                        startDateView.post(() -> deliver(results, start));

                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            processNames = FilePreference.getInstance().getProcessNames();
            typeNames = FilePreference.getInstance().getFilterTypes();
            tagNames = FilePreference.getInstance().getFilterTags();
            levels = FilePreference.getInstance().getFilterLevels();
            String k = FilePreference.getInstance().getFilterKeyWords();
            searchEdit.setText(k);
            searchEdit.setSelection(searchEdit.getText().length());
            Toast.makeText(this, "过滤条件更新，刷新数据", Toast.LENGTH_SHORT).show();
            mode = MODE_FILTER_CHANGED;
            search();

        }
    }

    /**
     * Signature of the latest search(). A later search() overwrites it, which makes earlier
     * pending results stale.
     */
    String queryKey;

    /**
     * Optional condition supplied through the intent. When present, every preference-based filter
     * list is empty.
     */
    SqlCondition preCondition;


    private List<String> processNames;
    private List<String> typeNames;
    private List<String> tagNames;
    private List<String> extraKeywords;
    private List<Integer> levels;
    TextView startDateView;
    private TextView startTimeView;
    private TextView endDateView;
    private TextView endTimeView;

    private MemoryEditText searchEdit;
    YPullToRefreshRecyclerView pullRefreshList;
    RecyclerView recyclerView;


    /**
     * The share label changes only when the id was actually selected.
     */
    void removeSelected(Long id) {
        if (selectedIds.remove(id)) {
            shareButton.setText("分享(" + selectedIds.size() + ")");
        }
    }

    @Override
    public void onBackPressed() {
        if (selectionBar.getVisibility() == View.VISIBLE) {
            exitSelectMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The picker opens on the date of the current endTime. DatePicker months are 0-based, so 1 is
     * added and the value is zero-padded. Example: month 2, day 5 → "03" and "05". The view is
     * updated before checkTimeRange() re-reads it.
     */
    private void showEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        Date endDate = new Date(endTime);
        calendar.setTime(endDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String monthStr, dayStr;
                if (month + 1 < 10) {
                    monthStr = "0" + "" + (month + 1);
                } else {
                    monthStr = "" + (month + 1);
                }
                if (dayOfMonth < 10) {
                    dayStr = "0" + "" + (dayOfMonth);
                } else {
                    dayStr = "" + (dayOfMonth);
                }

                String date = year + "-" + monthStr + "-" + dayStr;
                endDateView.setText(date);
                checkTimeRange();
            }
        }, year, month, day);
        dialog.show();
    }

    /**
     * The picker opens on the current endTime's hour and minute in 24-hour form. Example: 9:05 →
     * "09:05", which matches the HH:mm part of dateFormat.
     */
    private void showEndTimePicker() {
        Calendar calendar = Calendar.getInstance();
        Date endDate = new Date(endTime);
        calendar.setTime(endDate);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);//24小时制
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hh, mm;
                if (hourOfDay < 10) {
                    hh = "0" + hourOfDay;
                } else {
                    hh = "" + hourOfDay;
                }
                if (minute < 10) {
                    mm = "0" + minute;
                } else {
                    mm = "" + minute;
                }
                endTimeView.setText(hh + ":" + mm);
                checkTimeRange();
            }
        }, hour, minute, true);
        dialog.show();
    }

    /**
     * Same as the end date picker, but seeded from startTime and writing to the start date view.
     */
    private void showStartDatePicker() {
        Calendar calendar = Calendar.getInstance();
        Date startDate = new Date(startTime);
        calendar.setTime(startDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String monthStr, dayStr;
                if (month + 1 < 10) {
                    monthStr = "0" + "" + (month + 1);
                } else {
                    monthStr = "" + (month + 1);
                }
                if (dayOfMonth < 10) {
                    dayStr = "0" + "" + (dayOfMonth);
                } else {
                    dayStr = "" + (dayOfMonth);
                }

                String date = year + "-" + monthStr + "-" + dayStr;
                startDateView.setText(date);
                checkTimeRange();
            }
        }, year, month, day);
        dialog.show();
    }

    /**
     * Same as the end time picker, but seeded from startTime and writing to the start time view.
     */
    private void showStartTimePicker() {
        Calendar calendar = Calendar.getInstance();
        Date startDate = new Date(startTime);
        calendar.setTime(startDate);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);//24小时制
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hh, mm;
                if (hourOfDay < 10) {
                    hh = "0" + hourOfDay;
                } else {
                    hh = "" + hourOfDay;
                }
                if (minute < 10) {
                    mm = "0" + minute;
                } else {
                    mm = "" + minute;
                }
                startTimeView.setText(hh + ":" + mm);
                checkTimeRange();
            }
        }, hour, minute, true);
        dialog.show();
    }

    /**
     * The MIME type is guessed from the file name's extension, and the content URI comes from
     * FileUtil.getUri. The chooser gets FLAG_ACTIVITY_NEW_TASK.
     */
    private void shareFile(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(URLConnection.guessContentTypeFromName(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getUri(this, file));
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享日志文件");
        Intent chooser = Intent.createChooser(intent, "日志文件");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);

    }


    ImageView moreIcon;
    LinearLayout selectionBar;
    TextView shareButton;
    TextView deleteButton;
    /**
     * True after select-all, so the next press of that button clears the selection instead.
     */
    private boolean selectAllFlag = false;


    /**
     * The file gets a fresh timestamped name on every call, so one export never overwrites
     * another.
     */
    private File writeToFile(String text) {
        File file = createExportFile();
        FileCopyUtil.writeStringToFile(text, file);
        return file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_log_console);
        initListView();
        initSearchBox();
        initTimeViews();
        moreIcon = findViewById(Ids.more_icon);
        selectionBar = findViewById(Ids.selection_bar);
        shareButton = findViewById(Ids.share_button);
        deleteButton = findViewById(Ids.delete_button);

        preCondition = (SqlCondition) getIntent().getSerializableExtra("KEY_PRE_DEFINED_CONDITION");

        if (preCondition == null) {
            processNames = FilePreference.getInstance().getProcessNames();
            typeNames = FilePreference.getInstance().getFilterTypes();
            tagNames = FilePreference.getInstance().getFilterTags();
            extraKeywords = Collections.emptyList();
            String k = FilePreference.getInstance().getFilterKeyWords();

            if (!TextUtils.isEmpty(k)) {
                keywords.addAll(Arrays.asList(searchEdit.getText().toString().replace("，", ",").split(",")));
                searchEdit.setText(k);
            }

            // levels must be set before buildConditionText() below, which reads all four lists.
            levels = FilePreference.getInstance().getFilterLevels();

            if(!processNames.isEmpty() || !typeNames.isEmpty() || !tagNames.isEmpty() || !levels.isEmpty()){
                TipDialog.showForever("过滤条件提示", "请注意当前页面包含上次使用过程中配置的过滤条件:" + buildConditionText());

            }

        } else {
            TipDialog.showForever("过滤条件提示", "请注意当前页面包含预置的过滤条件:" + preCondition);

            // One shared immutable empty list. With it, keywords.addAll(extraKeywords) in search()
            // adds nothing, and buildConditionText() returns an empty string.
            List list = Collections.emptyList();
            processNames = list;
            typeNames = list;
            tagNames = list;
            levels = list;
            extraKeywords = list;
        }

        scheduleSearch();

    }

    /**
     * Builds one line per non-empty filter group. setLength trims the trailing comma. Example:
     * processes [main, remote] → "\n进程:main,remote".
     */
    String buildConditionText() {
        StringBuilder builder = new StringBuilder();


        if(!processNames.isEmpty()){
            builder.append("\n进程:");
            for (String processName : processNames) {
                builder.append(processName).append(",");
            }
            builder.setLength(builder.length() - 1);
        }

        if(!tagNames.isEmpty()){
            builder.append("\n标签:");
            for (String tagName : tagNames) {
                builder.append(tagName).append(",");
            }
            builder.setLength(builder.length() - 1);
        }

        if(!typeNames.isEmpty()){
            builder.append("\n类型:");
            for (String typeName : typeNames) {
                builder.append(typeName).append(",");
            }
            builder.setLength(builder.length() - 1);
        }

        if(!levels.isEmpty()){
            builder.append("\n级别:");
            for (Integer level : levels) {
                builder.append(level).append(",");
            }
            builder.setLength(builder.length() - 1);
        }

        return builder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown() still runs highlight tasks that are already queued but rejects new ones.
        executor.shutdown();

    }

    /**
     * The file is only named here, with millisecond time in a subfolder of the external cache.
     * Callers create and write it.
     */
    private File createExportFile() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS");
        String timeStr = format.format(System.currentTimeMillis());
        String fileName =  "MDP" + "-" + timeStr + ".txt";
        File file = new File(getExternalCacheDir() + "/external-cache-ylog/" + fileName);

        return file;
    }

    /**
     * The signature matches a View click handler. It leaves select mode without deleting anything.
     */
    public void onClickCancel(View v) {
        exitSelectMode();
    }


    /**
     * An empty selection does nothing. Above 1000 ids, the user must confirm before
     * deleteSelected() starts.
     */
    public void onClickDel(View v) {

        if (selectedIds.size() == 0) {
            return;
        }

        if (selectedIds.size() > 1000) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteSelected();

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setMessage("当前删除数据" + selectedIds.size() + "条，较耗时，确认是否删除？").show();

        } else {
            deleteSelected();
        }

    }

    public void onClickMore(View v) {


        HttpMockListActivity.start(this);
    }

    /**
     * Toggles. The first press fetches, synchronously on the calling thread, every id that matches
     * the current filters, including rows not loaded in the list. The second press clears the
     * selection. Any failure in the query is only logged.
     */
    public void onClickSelectAll(View v) {
        long start = System.currentTimeMillis();
        if (selectAllFlag) {
            selectedIds.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            shareButton.setText("分享(" + selectedIds.size() + ")");
            selectAllFlag = false;
            return;
        }

        try {

            TipDialog.showForever("全选操作说明", "全选操作不仅选中当前页面内所有的日志，而且包含了数据库中满足当前筛选条件下的所有日志。如果数据量过大会导致分享失败，建议做好更严格的筛选条件配置");
            selectAllFlag = true;
            selectedIds.clear();
            List<Long> ids = LogDatabase.queryIds(preCondition, processNames, levels,
                    typeNames, tagNames, keywords, startTime, endTime);
            selectedIds.addAll(ids);
            recyclerView.getAdapter().notifyDataSetChanged();
            shareButton.setText("分享(" + selectedIds.size() + ")");
        } catch (Throwable e) {
            AppLogger.error("DLOG", LogConsoleActivity.class.getSimpleName(), e);
        }

    }

    /**
     * Does nothing while nothing is selected or while an export is running. Above 500 ids,
     * confirmation leads to the background file export. Otherwise the records are fetched and
     * formatted on the main thread and passed to showShareDialog().
     */
    public void onClickShare(View v) {
        if (selectedIds.size() == 0) {
            return;
        }

        //正在导出或已导出，不在执行
        if (shareButton.getText().toString().equals("导出中...")) {
            return;
        }


        if (selectedIds.size() > 500) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示")
                    .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exportAndShare();

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setMessage("当前分享数据" + selectedIds.size() + "条，导出文件较大，仅支持本地文件导出！（大文件本地分享可能会失败）")
                    .show();
        } else {

            StringBuilder builder = new StringBuilder();
            for (Long id : selectedIds) {
                builder.append(LogDatabase.findById(id).format());
            }

            showShareDialog(builder.toString());

        }

    }

    /**
     * When QcImageActivity.launchDisabled is set, the text is written to a file and shared
     * directly. Otherwise the user picks file sharing (item 0) or the QR view of the same file
     * (item 1). Both paths leave select mode.
     */
    public void showShareDialog(String text) {

        if (QcImageActivity.launchDisabled) {
            shareFile(writeToFile(text));
            exitSelectMode();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择数据查看模式").setItems(new String[]{"txt文本类型分享", "txt文本类型二维码查看"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            File file = writeToFile(text);
                            shareFile(file);
                        } else {
                            File file = writeToFile(text);
                            QcImageActivity.launch(LogConsoleActivity.this, file);
                        }
                        exitSelectMode();

                    }
                }).show();

    }

    /**
     * Passes the current search text and time range to the filter screen. Its answer is handled in
     * onActivityResult().
     */
    public void onClickTypeFilter(View v) {

        LogFilterSettingActivity.launch(this, searchEdit.getText().toString(), startTime, endTime);
    }
}
