/*
 * Lists every mock saved in HttpMockDatabase and manages it. Each row shows method-url and a
 * switch that saves the entry's enabled flag. A tap opens HttpMockActivity for the entry's info, a
 * long press asks to remove that entry, and the clear button asks to remove all. The entries list
 * is loaded once in onCreate and shared by the adapter and both dialogs, so each removal deletes
 * from the database first, then edits the list and notifies the adapter. When the list empties,
 * the same three steps run each time: disable clear, show the empty tips and hide the list.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.log.http.XHttpInfo;

import java.util.List;

import core.AppContext;
import core.Ids;
import core.LayoutIds;

import app.httpmock.HttpMockDatabase;
import app.httpmock.MockEntry;

public class HttpMockListActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HttpMockListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_http_mock_list);
        Button clearButton = findViewById(Ids.clear_button);
        TextView emptyTipsView = findViewById(Ids.empty_tips_text);
        final RecyclerView recyclerView = findViewById(Ids.mock_list);
        // The database is queried only here. This list object is the adapter's data, and the
        // dialogs change it in place.
        final List<MockEntry> entries = HttpMockDatabase.getInstance().queryAll();
        clearButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button does nothing; only the positive button touches the
                        // database.
                        new AlertDialog.Builder(HttpMockListActivity.this)
                                .setTitle("提示")
                                .setMessage("是否移除所有http mock接口?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {}
                                })
                                .setPositiveButton("全部移除", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The screen changes only if deleteAll reports success;
                                        // otherwise a toast shows and the rows stay.
                                        if (HttpMockDatabase.getInstance().deleteAll()) {
                                            // The count is read before entries.clear(), which
                                            // would make it 0; with 5 entries this notifies the
                                            // removal of positions 0 to 4.
                                            recyclerView
                                                    .getAdapter()
                                                    .notifyItemRangeRemoved(0, entries.size());
                                            entries.clear();
                                            clearButton.setEnabled(false);
                                            emptyTipsView.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        } else {
                                            Toast.makeText(AppContext.getContext(), "移除失败", Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    }
                                })
                                .show();
                    }
                });
        // Sets the initial state; in the non-empty branch the list keeps whatever visibility the
        // layout gives it.
        if (entries.isEmpty()) {
            clearButton.setEnabled(false);
            emptyTipsView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            clearButton.setEnabled(true);
            emptyTipsView.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(
                new RecyclerView.Adapter() {
                    // One listener is shared by every row. It finds the row's entry through the
                    // view tag set in onBindViewHolder, so it stays correct when views are
                    // recycled.
                    private View.OnLongClickListener longClickListener =
                            v ->
                                    this
                                            .showRemoveDialog(
                                                    entries, clearButton, emptyTipsView, recyclerView,
                                                    v);

                    // Shows the confirmation and returns true, so the long press is consumed and
                    // the row's click listener doesn't also open the editor.
                    private boolean showRemoveDialog(
                            final List<MockEntry> entries,
                            final Button clearButton,
                            final TextView emptyTipsView,
                            final RecyclerView recyclerView,
                            View v) {
                        final MockEntry entry = (MockEntry) v.getTag();
                        new AlertDialog.Builder(HttpMockListActivity.this)
                                .setTitle("提示")
                                .setMessage("是否移除此http mock接口?\r\n" + entry.url)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {}
                                })
                                .setPositiveButton("移除", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletion is keyed by method and url, and the local list
                                        // changes only when it succeeds.
                                        if (HttpMockDatabase.getInstance()
                                                .deleteRecord(entry.method, entry.url)) {
                                            // Falls back to the first item when the entry is not found
                                            int pos = 0;
                                            // Matches by identity, because the tags hold the same
                                            // objects that queryAll put into entries. An entry at
                                            // index 3 gives pos 3, then remove(3) and
                                            // notifyItemRemoved(3).
                                            for (int i = 0; i < entries.size(); i++) {
                           if
                        
                        (entry
                                                        == entries.get(i)) {
                               
                             
                             pos =
                                                        i;
                               
                             
                             break;
                               
                             
                         }
                                            }
                                            entries.remove(pos);
                                            notifyItemRemoved(pos);
                                            // Removing the last row switches to the same empty
                                            // state as clearing all.
                                            if (entries.isEmpty()) {
                                                clearButton.setEnabled(false);
                                                emptyTipsView.setVisibility(View.VISIBLE);
                                                recyclerView.setVisibility(View.GONE);
                                            }
                                        } else {
                                            Toast.makeText(AppContext.getContext(), "移除失败", Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    }
                                })
                                .show();
                        return true;
                    }

                    @Override
                    public int getItemCount() {
                        return entries.size();
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
                        View v = holder.itemView;
                        final MockEntry entry = entries.get(pos);
                        v.setTag(entry);
                        TextView textView = v.findViewById(Ids.item_title_text);
                        v.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        XHttpInfo info = entry.info;
                                        // Entries without stored info open nothing.
                                        if (info != null) {
                                            HttpMockActivity.start(HttpMockListActivity.this, info);
                                        }
                                    }
                                });
                        textView.setText(entry.method + "-" + entry.url);
                        Switch sw = v.findViewById(Ids.enable_switch);
                        // The old listener is detached first, so setChecked on a recycled view
                        // doesn't fire the previous entry's listener and save a change the user
                        // never made.
                        sw.setOnCheckedChangeListener(null);
                        sw.setChecked(entry.enabled);
                        sw.setOnCheckedChangeListener(
                                new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // The entry object in the list is updated in place and the
                                        // whole entry is saved again.
                                        entry.enabled = isChecked;
                                        HttpMockDatabase.getInstance().saveEntry(entry);
                                    }
                                });
                    }

                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(
                            @NonNull ViewGroup parent, int viewType) {
                        // attachToRoot is false because RecyclerView attaches the view itself;
                        // parent only supplies the layout params.
                        View v =
                                LayoutInflater.from(HttpMockListActivity.this)
                                        .inflate(LayoutIds.item_http_mock, parent, false);
                        // Set once per created view rather than on every bind, since the listener
                        // reads the entry from the tag.
                        v.setOnLongClickListener(longClickListener);
                        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                        return new RecyclerView.ViewHolder(v) {};
                    }
                });
    }
}
