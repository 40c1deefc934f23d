/*
 * Shows the tables of an SQLite file as a searchable list. A static opener starts the activity
 * with the file in an intent extra. onCreate hands the file to SqliteCache, fills allItems with
 * its table names and copies them into items, which backs the adapter. The search box's watcher
 * rebuilds items from allItems on each edit, and tapping a row passes that table name to
 * LogDetailActivity. Any Throwable thrown during setup replaces the list with a scrolling stack
 * trace.
 */
package com.selnovel.sdk.devops.util.files.browser;

import app.cache.FileCache;
import app.cache.SqliteCache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.ui.LogDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import res.Ids;
import res.LayoutIds;
import logging.AppLogger;

public class DbViewActivity extends Activity {

    private static final String KEY_SQLITE_FILE = "KEY_SQLITE_FILE";
    private static final String KEY_REALM_FILE = "KEY_REALM_FILE";

    /**
     * items is the filtered list that the adapter shows. allItems holds every table name and is
     * assigned once, in onCreate.
     */
    private List<String> items;
    private List<String> allItems;
    private RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return items.size();
        }

        // The lint warning about using the bound position in a listener is suppressed. The click
        // reads items at that position when the tap happens, so it opens whatever entry is there
        // at that moment.
        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = holder.itemView.findViewById(Ids.itemText);
            textView.setText(items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogDetailActivity.launchWithSqliteTable(items.get(position));
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(LayoutIds.itemDbTable, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
    };

    public static void openRealmFile(Context context, File file) {
        Intent intent = new Intent(context, DbViewActivity.class);
        intent.putExtra(KEY_REALM_FILE, file);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSqliteFile(Context context, File file) {
        Intent intent = new Intent(context, DbViewActivity.class);
        intent.putExtra(KEY_SQLITE_FILE, file);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDbView);

        EditText findView = findViewById(Ids.searchInput);
        RecyclerView listView = findViewById(Ids.tableList);

        try {
            if (getIntent().hasExtra(KEY_SQLITE_FILE)) {
                setTitle("Sqlite数据库查看");
                File sqlite = (File) getIntent().getSerializableExtra(KEY_SQLITE_FILE);
                // A file whose path starts with the directory from FileCache.getCacheDir2() is
                // refused: the user sees a long toast and the activity closes before anything is
                // read.
                if (sqlite.getPath().startsWith(FileCache.getCacheDir2())) {
                    Toast.makeText(this, "当前文件为临时文件，不支持打开", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // listTables takes no file argument, so it depends on prepareFile having been
                // called with this file just before.
                SqliteCache.getInstance().prepareFile(sqlite, true);
                allItems = SqliteCache.getInstance().listTables();
            }

            // items starts as a copy rather than the same list, so clearing it while filtering
            // leaves allItems intact.
            items = new ArrayList<>();
            items.addAll(allItems);
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(adapter);
            findView.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            TextView textView = findViewById(Ids.errorText);
            ScrollView scrollView = findViewById(Ids.errorScroll);
            listView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            textView.setText("文件读取错误：\n" + Log.getStackTraceString(e));
            AppLogger.logError("CODE", "DbViewActivity", e);
        }

        findView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test with both the query and the name
                // trimmed, so typing " User" keeps "app_users". Empty text restores every name,
                // and null names are skipped.
                String text = s.toString();

                items.clear();

                if (TextUtils.isEmpty(text)) {
                    items.addAll(allItems);
                } else {
                    for (String v : allItems) {
                        if (v != null) {
                            if (v.trim().toLowerCase().contains(text.trim().toLowerCase())) {
                                items.add(v);
                            }
                        }
                    }
                }

                // The list is rebuilt in place, so the whole adapter is refreshed rather than
                // single rows.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
