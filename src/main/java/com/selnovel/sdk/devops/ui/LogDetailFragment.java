/*
 * Shows a stored log record, an HTTP record, a text file or a SQLite table as a scrollable list of
 * lines, with search, folding, wrapping, sharing and editing. onCreateView binds views and
 * listeners, then startLoading builds a LogSource on a background thread from the extras of the
 * intent stored by newInstance. It then posts back to the UI thread to finish loading and attach
 * LogDetailAdapter. The source, keyword, caseSensitive and editType fields are shared with the
 * adapter and its line callbacks. Typed search terms pass through two 500 ms delays before
 * applySearch runs, and editor results return through onActivityResult, which reloads on success.
 */
package com.selnovel.sdk.devops.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.SqliteCache;

import com.selnovel.sdk.devops.log.data.LogEntry;
import com.selnovel.sdk.devops.log.data.LogDatabase;
import com.selnovel.sdk.devops.log.display.QcImageActivity;
import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.log.http.HttpLogItem;
import com.selnovel.sdk.devops.log.http.mock.HttpEditActivity;
import com.selnovel.sdk.devops.log.http.mock.TextEditActivity;
import com.selnovel.sdk.devops.util.FileUtil;
import com.selnovel.sdk.devops.widget.DynamicHorizontalScrollView;
import com.selnovel.sdk.devops.widget.MemoryEditText;

import devops.util.FileCopyUtil;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

import log.viewer.LogSource;
import log.viewer.LogSourceFactory;
import log.viewer.SqliteTableSource;

import core.AppContext;
import base.Ids;
import base.LayoutIds;

import logging.LogEntryMapper;
import log.LogItem;

public class LogDetailFragment extends Fragment {

    /**
     * Replaced on each reload by loadSource. It stays null when the intent has none of the
     * supported extras, which is why the search methods return early on null.
     */
    LogSource source;
    /**
     * Current search term. When null or empty, updateToolbar hides the previous/next buttons and
     * allows the fold buttons again.
     */
    String keyword;

    boolean caseSensitive = false;
    RecyclerView recyclerView;

    DynamicHorizontalScrollView horizontalScrollView;


    private LinearLayoutManager layoutManager;


    View editButton;

    private View resetButton;
    private ImageView collapseAllButton;
    private ImageView expandAllButton;
    private ImageView wrapButton;
    private View shareButton;
    /**
     * Set once per load from source.canFold(0) and used to gate the collapse/expand buttons.
     */
    boolean foldable;
    View loadingView;
    /**
     * True wraps lines; false lets horizontalScrollView scroll sideways instead. It is chosen from
     * the line count after each load and toggled by onWrapClick.
     */
    boolean lineWrap;
    private MemoryEditText searchInput;
    private ImageView caseSensitiveButton;
    /**
     * Created with the fragment, but attached to recyclerView only in showResult, after the source
     * has loaded.
     */
    RecyclerView.Adapter adapter = new LogDetailAdapter(this);
    private File textFile;
    private View previousButton;
    private View nextButton;

    private TextView logInfo;
    // 1: text file, 4: HTTP request, 5: SQLite table
    int editType = -1;

    /**
     * The launching intent travels in the arguments under "intent", where loadInBackground and
     * onCreateView read it back.
     */
    static public LogDetailFragment newInstance(Intent intent) {
        LogDetailFragment logDetailFragment = new LogDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent", intent);
        logDetailFragment.setArguments(bundle);
        return logDetailFragment;
    }

    /**
     * Shows the loading view and builds the source on a new thread. It is also called again after
     * a successful edit to reload. loadingView and horizontalScrollView must already be bound,
     * because the loading thread posts through them.
     */
    private void startLoading() {
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        new Thread(this::loadInBackground).start();
    }

    private void bindViews(View view) {
        searchInput = view.findViewById(Ids.searchInput);
        editButton = view.findViewById(Ids.editButton);
        logInfo = view.findViewById(Ids.logInfo);
        searchInput.setKey(LogDetailActivity.class.getSimpleName());
        caseSensitiveButton = view.findViewById(Ids.caseSensitiveButton);
        collapseAllButton = view.findViewById(Ids.collapseAllButton);
        expandAllButton = view.findViewById(Ids.expandAllButton);
        resetButton = view.findViewById(Ids.resetPositionButton);
        wrapButton = view.findViewById(Ids.wrapButton);
        shareButton = view.findViewById(Ids.shareButton);
        previousButton = view.findViewById(Ids.previousButton);
        nextButton = view.findViewById(Ids.nextButton);
    }

    /**
     * Writes the HTTP record as Postman JSON to a cache file named by the current time to the
     * millisecond. Any file with that name is deleted first, and the file is returned for sharing
     * or the QR viewer.
     */
    File createPostmanFile() {
        LogItem logItem = getSource().getExtra();
        String text = ((HttpLogItem) logItem).toPostmanJson();
        String postmanTempName = "MDP-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".json";
        File file = new File(getContext().getExternalCacheDir() + "/external-cache-ylog/" + postmanTempName);
        file.delete();
        FileCopyUtil.writeStringToFile(text, file);
        return file;
    }

    /**
     * Runs on the loading thread, so the view change is posted to the UI thread through
     * loadingView.
     */
    private void hideEditButtonLater() {
        loadingView.post(this::hideEditButton);
    }

    @WorkerThread
    private void loadSource(Intent intent) {
        // Extras are checked in a fixed order: log id, parcelled HTTP item, text file, SQLite
        // table, and the first match wins. Log-id and HTTP entries fall through to the record
        // source at the end, while the file and table branches return early after setting
        // editType.
        long logid = intent.getLongExtra("KEY_LOG_ID", -1);
        LogEntry logEntry;
        if (logid != -1) {
            logEntry = LogDatabase.findById(logid);
        } else if (intent.hasExtra("KEY_HTTP_ITEM")) {
            logEntry = intent.getParcelableExtra("KEY_HTTP_ITEM");
        } else if (intent.hasExtra("KEY_TEXT_FILE")) {
            textFile = (File) intent.getSerializableExtra("KEY_TEXT_FILE");
            // Only a writeable file shows the edit button, but editType is 1 either way.
            boolean replaceFile = intent.getBooleanExtra("KEY_FILE_WRITEABLE", false);
            source = LogSourceFactory.forFile(textFile);
            if (replaceFile) {
                showEditButtonLater();
            } else {
                hideEditButtonLater();
            }
            editType = 1;
            return;
        } else if (intent.hasExtra("KEY_SQLITE_TABLE")) {
            editType = 5;
            String name = intent.getStringExtra("KEY_SQLITE_TABLE");
            source = new SqliteTableSource(name);
            showEditButtonLater();
            return;
        } else {
            // No supported extra leaves source unset, so loadInBackground stops and the loading
            // view stays shown.
            return;
        }
        source = LogSourceFactory.forRecord(LogEntryMapper.toLogItem(logEntry));
    }

    private void loadInBackground() {
        loadSource(getArguments().getParcelable("intent"));
        if (source == null) {
            return;
        }
        // Back on the UI thread: hide the loading view, then let the source finish loading
        // asynchronously and call showResult.
        horizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                source.loadAsync(this::showResult);
            }

            private void showResult(Object b) {

                // small content wraps lines, large content scrolls horizontally
                if (source.size() > 10) {
                    // For example, 11 lines take this branch and scroll sideways, while 10 lines
                    // wrap.
                    lineWrap = false;
                } else {
                    lineWrap = true;
                }
                horizontalScrollView.setScroll(!lineWrap);
                recyclerView.setAdapter(adapter);
                // A record carrying HTTP request info switches to editType 4 and shows the edit
                // button. Record sources set no editType in loadSource.
                if ((source.getExtra() instanceof HttpLogItem)) {
                    if (((HttpLogItem) source.getExtra()).getHttpInfo() != null) {
                        editType = 4;
                        editButton.setVisibility(View.VISIBLE);
                    }
                }
                foldable = source.canFold(0);
                updateToolbar();
            }
        });
    }

    private void hideEditButton() {
        editButton.setVisibility(View.GONE);
    }

    /**
     * Re-runs the search from the top. The source takes the new term, the rows rebind, and
     * findNext(true) looks for the first match from position 0. Exceptions are printed and
     * swallowed, so a failing search leaves the list as it was.
     */
    private void applySearch() {
        try {
            source.setSearch(caseSensitive, keyword);
            adapter.notifyDataSetChanged();
            findNext(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A result of -2 is ignored silently, and -1 toasts that the last match was already reached.
     * Any other position is scrolled to 20 px below the top, and the rows rebind.
     */
    private void onNextFound(Integer position) {
        if (position == (-2)) {
            return;
        }
        if (position == (-1)) {
            Toast.makeText(AppContext.get(), "已经是最后一个了", Toast.LENGTH_SHORT).show();
            return;
        }
        this.layoutManager.scrollToPositionWithOffset(position, 20);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * A result of -1 toasts that the first match was already reached; otherwise the match is
     * placed 20 px below the top.
     */
    private void onPreviousFound(Integer position) {
        if (position == -1) {
            Toast.makeText(AppContext.get(), "已经是第一个了", Toast.LENGTH_SHORT).show();
            return;
        }
        this.layoutManager.scrollToPositionWithOffset(position, 20);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void onCollapseAllClick(View view) {
        if (source.canFold(0)) {
            source.setFoldState(0);
            adapter.notifyDataSetChanged();
            updateToolbar();
        }
        Toast.makeText(getActivity(), "已折叠所有行", Toast.LENGTH_SHORT).show();
    }

    private void onExpandAllClick(View view) {
        source.reset();
        adapter.notifyDataSetChanged();
        updateToolbar();
        Toast.makeText(getActivity(), "已展开所有行", Toast.LENGTH_SHORT).show();
    }

    private void onResetPositionClick(View view) {
        horizontalScrollView.scrollTo(0, 0);
        recyclerView.scrollToPosition(0);
        updateToolbar();
        Toast.makeText(getContext(), "位置已重置", Toast.LENGTH_SHORT).show();
    }

    /**
     * The assignment flips the field before the call, and setCaseSensitive stores it again and
     * re-runs the search. Turning sensitivity off lowercases the input text, and that edit also
     * passes through the text watcher and schedules a new search.
     */
    private void onCaseSensitiveClick(View view) {
        setCaseSensitive(caseSensitive = !caseSensitive);
        if (!caseSensitive && this.searchInput.getText() != null) {
            this.searchInput.setText(this.searchInput.getText().toString().toLowerCase());
        }
        updateToolbar();
    }

    private void onEditClick(View view) {
        openEditor();
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Colour and toast are chosen from the old value before it flips, so turning wrapping on tints
     * the button black. The refresh is posted so it runs after the scroll view has applied the
     * change.
     */
    private void onWrapClick(View view) {
        wrapButton.setColorFilter(lineWrap ? Color.GRAY : Color.BLACK);
        String text = (!lineWrap ? "开启" : "关闭") + "换行";
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show();
        lineWrap = !lineWrap;
        horizontalScrollView.setScroll(!lineWrap);
        horizontalScrollView.post(this::refreshList);
    }

    /**
     * With QR viewing disabled, the plain-text export is shared directly. Otherwise the dialog
     * index means: 0 share text, 1 view text as QR, 2 share Postman JSON, 3 view Postman JSON as
     * QR. Items 2 and 3 exist only for records of type "HTTP".
     */
    private void onShareClick(View view) {
        if (getSource() == null) return;
        if (QcImageActivity.launchDisabled) {
            shareFile(getSource().export());
            return;
        }
        String[] names;
        if (getSource().getExtra() != null && "HTTP".equals(getSource().getExtra().getType())) {
            names = new String[]{"txt文本类型分享", "txt文本类型二维码查看", "Postman类型分享", "Postman类型二维码查看",};
        } else {
            names = new String[]{"txt文本类型分享", "txt文本类型二维码查看",};
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("选择数据查看模式")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        File file;
                        switch (i) {
                            case 2:
                                file = createPostmanFile();
                                shareFile(file);
                                break;
                            case 0:
                                file = getSource().export();
                                shareFile(file);
                                break;
                            case 1:
                                file = getSource().export();
                                QcImageActivity.launch(getActivity(), file);
                                break;
                            case 3:
                                file = createPostmanFile();
                                QcImageActivity.launch(getActivity(), file);
                                break;
                        }
                    }
                })
                .show();
    }

    private void onPreviousClick(View view) {
        findPrevious();
    }

    private void onNextClick(View view) {
        findNext(false);
    }

    private void showEditButton() {
        this.editButton.setVisibility(View.VISIBLE);
    }

    final void updateToolbar() {

        // fold buttons only apply while no search keyword is set
        if (foldable && TextUtils.isEmpty(keyword)) {
            collapseAllButton.setVisibility(source.canFold(0) ? View.VISIBLE : View.GONE);
            expandAllButton.setVisibility(source.canFold(0) ? View.GONE : View.VISIBLE);
        } else {
            collapseAllButton.setVisibility(View.GONE);
            expandAllButton.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(keyword)) {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
        }

        caseSensitiveButton.setColorFilter(caseSensitive ? Color.BLACK : Color.GRAY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentLogDetail, container, false);
        // bindViews must run before bindListeners, which sets listeners on the fields bindViews
        // fills.
        bindViews(view);
        bindListeners(view);
        recyclerView = view.findViewById(Ids.logList);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        loadingView = view.findViewById(Ids.loadingView);
        // While horizontal scrolling is on, rows are rebound each time scrolling comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !lineWrap) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        horizontalScrollView = view.findViewById(Ids.horizontalScroll);

        // Runs only after loadingView and horizontalScrollView are assigned, because the loading
        // thread posts through them.
        startLoading();
        Intent intent = getArguments().getParcelable("intent");
        // For a stored log, a header shows its time to the millisecond, its tag and its extra,
        // read from the database again here.
        if (intent.hasExtra("KEY_LOG_ID")) {
            LogEntry logEntry = LogDatabase.findById(intent.getLongExtra("KEY_LOG_ID", -1));
            logInfo.setVisibility(View.VISIBLE);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            logInfo.setText("Time:" + formatter.format(logEntry.timestamp)
                    + " Tag:" + logEntry.tag + "|" + logEntry.extra
            );

        }

        return view;

    }

    private void bindListeners(View view) {
        collapseAllButton.setOnClickListener(this::onCollapseAllClick);
        expandAllButton.setOnClickListener(this::onExpandAllClick);
        resetButton.setOnClickListener(this::onResetPositionClick);
        caseSensitiveButton.setOnClickListener(this::onCaseSensitiveClick);
        editButton.setOnClickListener(this::onEditClick);
        wrapButton.setOnClickListener(this::onWrapClick);
        shareButton.setOnClickListener(this::onShareClick);
        previousButton.setOnClickListener(this::onPreviousClick);
        nextButton.setOnClickListener(this::onNextClick);
        // Every edit cancels and re-posts inputTask 500 ms later, so only a pause in typing
        // reaches setKeyword. setKeyword then adds its own 500 ms delay before applySearch, making
        // about one second from the last keystroke to the search.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // debounces typing before the search runs
            private void scheduleSearch() {
                searchInput.removeCallbacks(inputTask);
                searchInput.postDelayed(inputTask, 500L);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                scheduleSearch();
            }
        });
    }

    /**
     * The MIME type is guessed from the file name, the file goes in as a stream URI built by
     * FileUtil, and the chooser starts in a new task.
     */
    void shareFile(File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(URLConnection.guessContentTypeFromName(file.getName()));
        share.putExtra(Intent.EXTRA_STREAM, FileUtil.getUri(getActivity(), file));
        share.putExtra(Intent.EXTRA_SUBJECT, "分享日志文件");
        Intent chooser = Intent.createChooser(share, "日志文件");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
    }

    private void showEditButtonLater() {
        loadingView.post(this::showEditButton);
    }

    /**
     * Acts on editType. 4 opens the HTTP request editor when request info exists. 1 opens the text
     * editor with request code 1 unless the file exceeds 2097152 bytes (2 MiB). 5 only shows a
     * hint, since table rows are edited from the line menu. Other values do nothing.
     */
    public void openEditor() {

        if (editType == 4) {
            LogItem logItem = getSource().getExtra();
            if (logItem instanceof HttpLogItem) {
                XHttpInfo info = ((HttpLogItem) logItem).getHttpInfo();
                if (info != null) {
                    HttpEditActivity.start2(getContext(), info);
                }
            }
        } else if (editType == 1) {
            if (textFile.length() > 2097152) {
                Toast.makeText(AppContext.get(), "文件过大，不支持编辑", Toast.LENGTH_SHORT).show();
                return;
            }
            TextEditActivity.startForFile(this, textFile, 1);
        } else if (editType == 5) {
            Toast.makeText(
                    AppContext.get(),
                    "点击条目可修改内容\r\n仅支持基础类型修改\r\n无主键则新增数据",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    public LogSource getSource() {
        return source;
    }

    /**
     * Stores the flag, gives it to the source and posts searchTask to repeat the search. The call
     * is ignored before the source has loaded.
     */
    void setCaseSensitive(boolean enabled) {
        if (source == null) return;
        this.caseSensitive = enabled;
        String tip = "大小写敏感" + (caseSensitive ? "开启" : "关闭");
        Toast.makeText(AppContext.get(), tip, Toast.LENGTH_SHORT).show();
        source.setSearch(enabled, this.keyword);
        getView().post(searchTask);
    }

    void findNext(boolean refreshAdapter) {
        if (source == null) return;
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        int start = layoutManager.findFirstVisibleItemPosition();
        if (refreshAdapter) {
            layoutManager.scrollToPosition(0);
            start = 0;
        }
        source.findNext(this::onNextFound, start);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the text-file editor and reloads the list. Request 3 comes from the
        // line edit started by EditConfirmCallback, and its result is written only for a SQLite
        // table with a valid position; otherwise ret stays 0 and the failure tip shows. upsert
        // returning 2 is reported as an insert and 1 as an update.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            startLoading();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            String text = data.getStringExtra("text");
            String primarysKey = data.getStringExtra("original");
            int recordId = data.getIntExtra("position", -1);
            SqliteCache cache = null;
            if (editType == 5) {
                cache = SqliteCache.getInstance();
            }
            int ret = 0;
            if (recordId != -1 && cache != null) {
                ret = cache.upsert(recordId, primarysKey, text);
            }
            String tip;
            if (ret == 2) {
                tip = "新增成功";
            } else if (ret == 1) {
                tip = "修改成功";
            } else {
                tip = "修改失败";
            }
            Toast.makeText(AppContext.get(), tip, Toast.LENGTH_SHORT).show();
            // reload after a successful change
            if (ret == 1 || ret == 2) {
                startLoading();
            }
        }
    }

    /**
     * Searches backwards, starting from the last visible line.
     */
    void findPrevious() {
        if (source == null) return;
        source.findPrevious(this::onPreviousFound,
                layoutManager.findLastVisibleItemPosition());
    }

    /**
     * Shared by setKeyword's delayed post and setCaseSensitive. Because it is one instance,
     * removeCallbacks can cancel a pending search before a new one is posted.
     */
    Runnable searchTask = () -> applySearch();

    /**
     * Ignored until the source has loaded, so a term entered during loading is not stored. Without
     * a view, nothing is scheduled.
     */
    void setKeyword(String uu) {
        if (source == null) return;
        this.keyword = uu;
        LogDetailFragment frag = this;
        View view = frag.getView();
        if (view != null) {
            view.removeCallbacks(searchTask);
            view.postDelayed(searchTask, 500L);
        }
    }

    /**
     * Runs after typing pauses. It stores the term, adds it to the input's history and refreshes
     * the toolbar so the search buttons match the new term.
     */
    private Runnable inputTask = new Runnable() {
        @Override
        public void run() {
            Editable editable = searchInput.getText();
            setKeyword(editable.toString());
            searchInput.addRecord(editable.toString());

            updateToolbar();
        }
    };

}
