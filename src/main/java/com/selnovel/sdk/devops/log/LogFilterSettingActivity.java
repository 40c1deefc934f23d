/*
 * Lets the user edit a log filter made of a free-text keyword string plus chosen processes, log
 * types (the keyword lists), tags and levels, each shown as a grid of check boxes fed by its own
 * RecyclerView adapter. onCreate loads the current choices from FilePreference, either the
 * floating-window set or the aggregated-list set depending on an intent extra. initData then shows
 * cached lists at once and starts a RefreshTask that queries LogDatabase off the main thread and
 * posts the results back. Choosing processes re-queries types and tags, and choosing types
 * re-queries tags. On back press the choices are written to FilePreference and result 1 is set
 * only when hasChanges finds a difference.
 */
package com.selnovel.sdk.devops.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.log.data.FilePreference;
import com.selnovel.sdk.devops.log.data.LogDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import devops.util.TipViewHelper;
import base.Ids;
import base.LayoutIds;

public class LogFilterSettingActivity extends AppCompatActivity {
    /**
     * Set from the isFloatingWindow extra. It selects which FilePreference set is read and
     * written, and in that mode the process section is hidden.
     */
    private boolean floatingWindow;
    EditText keywordSearchEdit;
    /**
     * keywordItems is what the type grid shows, possibly narrowed by the search box; allKeywords
     * is the full list that search filters from. tagItems and allTags pair up the same way.
     */
    List<String> keywordItems = new ArrayList<>();
    List<String> allKeywords = new ArrayList<>();
    /**
     * Chosen types. An empty list is shown as the --不过滤-- entry being checked.
     */
    List<String> selectedKeywords;
    /**
     * The saved* lists are copies of the selections taken in initData, used by hasChanges as the
     * state on entry.
     */
    private List<String> savedKeywords = new ArrayList<>();
    private List<String> selectedTags;
    List<String> tagItems = new ArrayList<>();
    List<String> allTags = new ArrayList<>();
    private List<String> savedTags = new ArrayList<>();
    /**
     * Holds level indexes from LogFilter.LogLevelNames.levelIndex, not level names.
     */
    private List<Integer> selectedLevels;
    private List<Integer> savedLevels = new ArrayList<>();
    private List<String> levelNames = LogFilter.LogLevelNames.levelNames();
    List<String> selectedProcesses;
    private List<String> savedProcesses = new ArrayList<>();
    List<String> processItems = new ArrayList<>();

    EditText tagSearchEdit;
    EditText filterNameEdit;
    private String originalFilterName;
    /**
     * Both stay -1 unless the non-floating launch passes a range; they are handed to every
     * LogDatabase query.
     */
    long startTime = -1;
    long endTime = -1;

    RecyclerView.Adapter processAdapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return processItems == null ? 0 : processItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final CheckBox checkBox = (CheckBox) holder.itemView;
            final String names = processItems.get(position);
            checkBox.setText(processItems.get(position));
            checkBox.setTag(processItems.get(position));
            // The --不过滤-- entry is checked exactly when nothing is selected; any other entry is
            // checked when it is in the selection.
            checkBox.setChecked("--不过滤--".equals(names) ? selectedProcesses.isEmpty() : selectedProcesses.contains(names));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = (String) checkBox.getTag();
                    // Checking --不过滤-- clears the selection. Unchecking it is undone, so it can
                    // only lose its check when another entry is chosen and the list rebinds.
                    if ("--不过滤--".equals(s)) {
                        if (checkBox.isChecked()) {
                            selectedProcesses.clear();
                        } else {
                            checkBox.setChecked(true);
                            return;
                        }
                    } else {
                        if (checkBox.isChecked()) {

                            if (!selectedProcesses.contains(s)) {
                                selectedProcesses.add(s);
                            }
                        } else {
                            // Both unchecking and checking a process end in refreshAllLists,
                            // because the type and tag lists depend on the processes. Example:
                            // checking process A makes selectedProcesses [A], then types and tags
                            // are re-queried for A and the type and tag choices are cleared.
                            selectedProcesses.remove(s);
                            refreshAllLists(true);
                            return;
                        }
                    }

                    refreshAllLists(false);

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare CheckBox with no layout file, and onBindViewHolder casts itemView
            // back to CheckBox. The anonymous subclass is needed because ViewHolder is abstract.
            CheckBox textView = new CheckBox(LogFilterSettingActivity.this);
            return new RecyclerView.ViewHolder(textView) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    };
    RecyclerView.Adapter keywordAdapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return keywordItems == null ? 0 : keywordItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final CheckBox checkBox = (CheckBox) holder.itemView;
            final String names = keywordItems.get(position);
            checkBox.setText(names);
            checkBox.setTag(names);
            checkBox.setChecked("--不过滤--".equals(names) ? selectedKeywords.isEmpty() : selectedKeywords.contains(names));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = (String) checkBox.getTag();
                    if ("--不过滤--".equals(s)) {
                        if (checkBox.isChecked()) {
                            selectedKeywords.clear();
                        } else {
                            checkBox.setChecked(true);
                            return;
                        }
                    } else {
                        // A type change re-queries only the tags, since tags depend on processes
                        // and types while types depend only on processes.
                        if (!checkBox.isChecked()) {
                            selectedKeywords.remove(s);
                            refreshTagList(true);
                            return;
                        } else {
                            if (!selectedKeywords.contains(s)) {
                                selectedKeywords.add(s);
                            }
                        }
                    }
                    refreshTagList(false);

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox textView = new CheckBox(LogFilterSettingActivity.this);
            return new RecyclerView.ViewHolder(textView) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    };
    RecyclerView.Adapter tagAdapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return tagItems == null ? 0 : tagItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final CheckBox checkBox = (CheckBox) holder.itemView;
            checkBox.setText(tagItems.get(position));
            final String names = tagItems.get(position);
            checkBox.setTag(names);
            checkBox.setChecked("--不过滤--".equals(names) ? selectedTags.isEmpty() : selectedTags.contains(names));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = (String) checkBox.getTag();
                    if ("--不过滤--".equals(s)) {
                        if (checkBox.isChecked()) {
                            selectedTags.clear();
                        } else {
                            checkBox.setChecked(true);
                            return;
                        }
                    } else {
                        if (checkBox.isChecked()) {
                            if (!selectedTags.contains(s)) {
                                selectedTags.add(s);
                            }
                        } else {
                            selectedTags.remove(s);
                        }
                    }
                    // Tags are last in the chain, so a change only redraws this list, which
                    // updates the check on --不过滤--.
                    tagAdapter.notifyDataSetChanged();

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox textView = new CheckBox(LogFilterSettingActivity.this);
            return new RecyclerView.ViewHolder(textView) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    };
    private RecyclerView.Adapter levelAdapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return levelNames == null ? 0 : levelNames.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final CheckBox checkBoxView = (CheckBox) holder.itemView;
            String s = levelNames.get(position);
            checkBoxView.setText(s);
            int index = LogFilter.LogLevelNames.levelIndex(s);
            // The tag holds the level index so the click handler can edit selectedLevels without
            // looking up the name again.
            checkBoxView.setTag(index);
            checkBoxView.setChecked("--不过滤--".equals(s) ? selectedLevels.isEmpty() : selectedLevels.contains(index));
            checkBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (Integer) checkBoxView.getTag();
                    // The --不过滤-- row is recognised by its text because the tag here holds an int.
                    if ("--不过滤--".equals(checkBoxView.getText().toString())) {
                        if (checkBoxView.isChecked()) {
                            selectedLevels.clear();
                        } else {
                            checkBoxView.setChecked(true);
                            return;
                        }
                    } else {
                        if (checkBoxView.isChecked()) {
                            if (!selectedLevels.contains(index)) {
                                selectedLevels.add(index);
                            }
                        } else {
                            // Boxing the index makes this List.remove(Object); remove(int) would
                            // delete by position instead.
                            selectedLevels.remove(new Integer(index));
                        }
                    }

                    levelAdapter.notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox textView = new CheckBox(LogFilterSettingActivity.this);
            return new RecyclerView.ViewHolder(textView) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
    };

    /**
     * 加载日志过滤记录
     */
    private void initData() {
        // Snapshot of the selections as loaded in onCreate, so it must run after the selected*
        // lists are set and before any click changes them.
        this.savedProcesses.addAll(selectedProcesses);
        this.savedKeywords.addAll(selectedKeywords);
        this.savedTags.addAll(selectedTags);
        this.savedLevels.addAll(selectedLevels);

        // 先从缓存读取进程、关键字、标签的总列表；
        this.processItems = FilePreference.getInstance().getTempProcessNames();
        this.allKeywords = FilePreference.getInstance().getTempLogTypes();
        this.allTags = FilePreference.getInstance().getTempLogTags();

        // 如果存在缓存，则先显示缓存中的内容，然后再后台开启线程进行刷新；
        boolean needTip = true;
        // When any cached list exists it is shown at once and no waiting tip is needed. Types and
        // tags are copied so sorting and searching edit their own lists.
        if (!this.processItems.isEmpty() || !this.allKeywords.isEmpty() || !this.allTags.isEmpty()) {
            this.keywordItems = new ArrayList<>(this.allKeywords);
            this.tagItems = new ArrayList<>(this.allTags);

            // Sorting puts --不过滤-- first and the current selection next.
            sortKeywords(keywordItems);
            sortTags(tagItems);

            keywordAdapter.notifyDataSetChanged();
            tagAdapter.notifyDataSetChanged();
            processAdapter.notifyDataSetChanged();
            needTip = false;
        }

        // 后台重新查询、排序并写入缓存，完成后刷新列表；
        reloadData(needTip);
    }

    /**
     * Reports a change at the first difference found: the trimmed name against the original, then
     * the sizes of the four lists, then whether each selected item is in the saved copy. Order is
     * ignored. Example: saved tags [a, b] and selected [b, a] give false; saved [a, b] and
     * selected [a, c] pass the size check, but c is not saved, so the result is true.
     */
    private boolean hasChanges() {
        if (!this.filterNameEdit.getText().toString().trim().equals(originalFilterName)) {
            return true;
        }

        if (this.savedProcesses.size() != selectedProcesses.size()) {
            return true;
        }

        if (this.savedKeywords.size() != selectedKeywords.size()) {
            return true;
        }

        if (this.savedTags.size() != selectedTags.size()) {
            return true;
        }

        if (this.savedLevels.size() != selectedLevels.size()) {
            return true;
        }

        for (String process : selectedProcesses) {
            if (!this.savedProcesses.contains(process)) {
                return true;
            }
        }

        for (String keyword : selectedKeywords) {
            if (!this.savedKeywords.contains(keyword)) {
                return true;
            }
        }

        for (String tag : selectedTags) {
            if (!this.savedTags.contains(tag)) {
                return true;
            }
        }

        for (Integer intTag : selectedLevels) {
            if (!this.savedLevels.contains(intTag)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Ordering for tags: --不过滤-- first, then selected tags in case-sensitive order, then the rest
     * in case-insensitive order. Example: with selectedTags [b], the list [Z, a, b, --不过滤--] sorts
     * to [--不过滤--, b, a, Z].
     */
    private int compareTags(String a, String b) {
        if (a.equals("--不过滤--")) {
            return -1;
        }

        if (b.equals("--不过滤--")) {
            return 1;
        }

        if (selectedTags.contains(a) && selectedTags.contains(b)) {
            return a.compareTo(b);
        }

        if (selectedTags.contains(a)) {
            return -1;
        }

        if (selectedTags.contains(b)) {
            return 1;
        }

        return a.toLowerCase().compareTo(b.toLowerCase());
    }

    /**
     * Same ordering as compareTags, with selectedKeywords deciding which entries lead.
     */
    private int compareKeywords(String a, String b) {
        if (a.equals("--不过滤--")) {
            return -1;
        }

        if (b.equals("--不过滤--")) {
            return 1;
        }

        if (selectedKeywords.contains(a) && selectedKeywords.contains(b)) {
            return a.compareTo(b);
        }

        if (selectedKeywords.contains(a)) {
            return -1;
        }

        if (selectedKeywords.contains(b)) {
            return 1;
        }

        return a.toLowerCase().compareTo(b.toLowerCase());
    }

    /**
     * 重新载入所有列表数据及重排序
     *
     * @param reload 是否加载数据提示
     */
    private void reloadData(boolean reload) {
        // The same flag is passed to RefreshTask so RefreshFinishedRunnable removes the tip only
        // when it was shown here.
        if (reload) {
            TipViewHelper.showTipWithText(this, "数据量较大，请稍等", true);
        }
        new RefreshTask(this, reload).start();
    }

    /**
     * 启动过滤器页面
     *
     * @param context    Activity
     * @param keyWordStr 关键字
     */
    public static void launch(Activity context, String keyWordStr, long startTime, long endTime) {
        // Starts the aggregated-list mode with request code 1. onCreate reads isFloatingWindow,
        // startTime and endTime from these extras.
        Intent intent = new Intent(context, LogFilterSettingActivity.class);
        intent.putExtra("isFloatingWindow", false);// 日志聚合列表的过滤器设置
        intent.putExtra("keyWordsStr", keyWordStr);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivityForResult(intent, 1);
    }

    /**
     * Package-private so RefreshTask can sort its freshly queried lists with the same rules.
     */
    final void sortTags(List<String> items) {
        Collections.sort(items, this::compareTags);
    }

    final void sortKeywords(List<String> items) {
        Collections.sort(items, this::compareKeywords);
    }

    /**
     * Re-queries types and tags for the current processes. The process selection is copied on the
     * main thread first so the background query sees a fixed list while clicks go on.
     */
    private void refreshAllLists(boolean showReload) {
        TipViewHelper.showTip(this);
        final List<String> processes = new ArrayList<>(selectedProcesses);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Both selections are cleared, so the tag query uses no keywords and tags are
                // listed without any keyword restriction.
                final List<String> types = new ArrayList<>(LogDatabase.listTypes(processes, startTime, endTime));
                final List<String> tags = new ArrayList<>(LogDatabase.listTags(processes, new ArrayList<String>(), startTime, endTime));


                // Results are applied on the main thread by posting through a view, since the
                // lists and adapters belong to the UI.
                keywordSearchEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        // Earlier type and tag choices are dropped, as they may not exist for the
                        // new processes. Clearing first also means the sorts below place only
                        // --不过滤-- first and order the rest case-insensitively.
                        selectedKeywords.clear();
                        selectedTags.clear();

                        keywordItems.clear();
                        allKeywords.clear();
                        keywordItems.add("--不过滤--");
                        keywordItems.addAll(types);
                        sortKeywords(keywordItems);
                        allKeywords.addAll(keywordItems);

                        tagItems.clear();
                        tagItems.add("--不过滤--");
                        tagItems.addAll(tags);
                        sortTags(tagItems);
                        allTags.clear();
                        allTags.addAll(tagItems);

                        // Redraws the process grid so the --不过滤-- check matches the new selection.
                        processAdapter.notifyDataSetChanged();

                        // Clearing the search box fires the keyword TextWatcher, which rebuilds
                        // keywordItems from allKeywords, so allKeywords must already be filled at
                        // this point.
                        keywordSearchEdit.setText("");
                        keywordAdapter.notifyDataSetChanged();

                        // Same for tags: the tag watcher rebuilds and re-sorts tagItems from
                        // allTags.
                        tagSearchEdit.setText("");
                        tagAdapter.notifyDataSetChanged();

                        TipViewHelper.removeTipView(LogFilterSettingActivity.this);
                    }
                });
            }
        }.start();
    }

    /**
     * Re-queries tags for the current processes and types, copying both selections on the main
     * thread before the background query.
     */
    private void refreshTagList(boolean showReload) {
        TipViewHelper.showTip(this);
        final List<String> processes = new ArrayList<>(selectedProcesses);
        final List<String> keywords = new ArrayList<>(selectedKeywords);
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<String> tags = new ArrayList<>(LogDatabase.listTags(processes, keywords, startTime, endTime));

                tagSearchEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        // Tag choices are dropped because the new tag list may not contain them.
                        selectedTags.clear();

                        tagItems.clear();
                        tagItems.add("--不过滤--");
                        tagItems.addAll(tags);
                        sortTags(tagItems);
                        allTags.clear();
                        allTags.addAll(tagItems);
                        // Redraws the type grid so the --不过滤-- check reflects the type selection
                        // that triggered this refresh.
                        keywordAdapter.notifyDataSetChanged();

                        tagSearchEdit.setText("");
                        tagAdapter.notifyDataSetChanged();

                        TipViewHelper.removeTipView(LogFilterSettingActivity.this);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Floating mode stores name, levels, types and tags but no processes, as its process
        // selection is fixed empty. The name is stored untrimmed, though hasChanges compared it
        // trimmed.
        if (this.hasChanges()) {
            if (floatingWindow) {
                FilePreference.getInstance().setFloatingFilterKeyWords(filterNameEdit.getText().toString());
                FilePreference.getInstance().setFloatingFilterLevels(selectedLevels);
                FilePreference.getInstance().setFloatingFilterTypes(selectedKeywords);
                FilePreference.getInstance().setFloatingFilterTags(selectedTags);
            } else {
                FilePreference.getInstance().setFilterKeyWords(filterNameEdit.getText().toString());
                FilePreference.getInstance().setFilterLevels(selectedLevels);
                FilePreference.getInstance().setFilterTypes(selectedKeywords);
                FilePreference.getInstance().setFilterTags(selectedTags);
                FilePreference.getInstance().setProcessNames(selectedProcesses);
            }

            // Result 1 tells the launching activity to re-apply the filter. With no changes, the
            // default back handling leaves the result unset.
            setResult(1);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.logFilterSetting);
        filterNameEdit = findViewById(Ids.filterNameEdit);
        TextView contentTitle = findViewById(Ids.contentTitle);
        floatingWindow = getIntent().getBooleanExtra("isFloatingWindow", false);
        this.tagSearchEdit = (EditText) findViewById(Ids.tagSearchEdit);
        this.keywordSearchEdit = (EditText) findViewById(Ids.keywordSearchEdit);

        if (this.floatingWindow) {// 悬浮窗的快速过滤，启动该页面时不直接传参，而是在此处从数据文件读取
            // The process section is hidden in this mode, so this empty list is never edited, and
            // type and tag queries are not narrowed by process.
            selectedProcesses = Collections.EMPTY_LIST;
            selectedKeywords = FilePreference.getInstance().getFloatingFilterTypes();
            selectedTags = FilePreference.getInstance().getFloatingFilterTags();
            selectedLevels = FilePreference.getInstance().getFloatingFilterLevels();
            originalFilterName = FilePreference.getInstance().getFloatingFilterKeyWords();

            contentTitle.setText("悬浮窗日志过滤设置");
            filterNameEdit.setText(originalFilterName);
            findViewById(Ids.processSection).setVisibility(View.GONE);
        } else {
            selectedProcesses = FilePreference.getInstance().getProcessNames();
            selectedKeywords = FilePreference.getInstance().getFilterTypes();
            selectedTags = FilePreference.getInstance().getFilterTags();
            selectedLevels = FilePreference.getInstance().getFilterLevels();

            contentTitle.setText("聚合日志过滤设置");
            originalFilterName = FilePreference.getInstance().getFilterKeyWords();
            // Only this mode reads a time range; floating mode queries with -1 for both.
            startTime = getIntent().getLongExtra("startTime", -1);
            endTime = getIntent().getLongExtra("endTime", -1);
        }
        filterNameEdit.setText(originalFilterName);

        this.tagSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String textString = editable.toString();
                tagItems.clear();
                if (TextUtils.isEmpty(textString)) {
                    tagItems.addAll(allTags);
                    sortTags(tagItems);
                } else {
                    for (String t : allTags) {
                        if (t == null) {
                            continue;
                        }

                        if (t.toLowerCase().contains(textString.toLowerCase())) {
                            tagItems.add(t);
                        }
                    }
                }
                tagAdapter.notifyDataSetChanged();
            }
        });

        this.keywordSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String t = editable.toString();
                keywordItems.clear();
                if (TextUtils.isEmpty(t)) {
                    keywordItems.addAll(allKeywords);
                } else {
                    for (String i : allKeywords) {
                        if (i == null) {
                            continue;
                        }

                        if (i.toLowerCase().contains(t.toLowerCase())) {
                            keywordItems.add(i);
                        }
                    }
                }
                keywordAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView keywordListView = (RecyclerView) findViewById(Ids.keywordList);
        // The type grid uses 2 columns, tags 1, and levels and processes 3.
        keywordListView.setLayoutManager(new GridLayoutManager(this, 2));
        keywordListView.setAdapter(keywordAdapter);

        RecyclerView tagListView = (RecyclerView) findViewById(Ids.tagList);
        tagListView.setLayoutManager(new GridLayoutManager(this, 1));
        tagListView.setAdapter(tagAdapter);

        RecyclerView levelListView = (RecyclerView) findViewById(Ids.levelList);
        levelListView.setLayoutManager(new GridLayoutManager(this, 3));
        levelListView.setAdapter(levelAdapter);

        RecyclerView processListView = (RecyclerView) findViewById(Ids.processList);
        processListView.setLayoutManager(new GridLayoutManager(this, 3));
        processListView.setAdapter(processAdapter);

        // Runs last because it needs the views, the attached adapters and the loaded selections.
        this.initData();
    }
}
