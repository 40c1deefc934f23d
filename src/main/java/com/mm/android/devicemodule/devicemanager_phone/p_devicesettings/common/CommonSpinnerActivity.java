/*
 * Lets the user pick one or several entries from a list and returns the picked positions to the
 * caller. Entries come from the intent either as a ready-made item list or as plain titles plus
 * preselected positions. readIntent turns either form into items, selectedIds and an adapter, and
 * an adapter saved by an earlier instance takes precedence. selectedIds holds list positions and
 * follows each item's isChecked flag as the user taps. In single-select mode a tap finishes at
 * once; in multi-select mode leaving with back returns the current selection. When the 'from'
 * extra is 0, a select-all toggle in the title bar checks or clears every visible item.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;
import com.mm.android.devicemodule.devicemanager_phone.adapter.SpinnerItemAdapter;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.DisplayUtil;

import java.util.ArrayList;

import resources.R;

public class CommonSpinnerActivity extends BaseActivity {
    /**
     * The item order defines the positions stored in selectedIds.
     */
    private ArrayList<CommonSpinnerItem> items;
    private boolean multiSelect;
    private int eventId;
    private ListView listView;
    private SpinnerItemAdapter adapter;
    private String title;
    private ImageView selectAllView;
    /**
     * Holds positions, not item ids; each value indexes both items and the adapter.
     */
    private ArrayList<Integer> selectedIds;
    /**
     * Stays -1 unless the intent carries 'from'; only the value 0 turns on the select-all toggle.
     */
    private int from = -1;

    /**
     * 向外返回结果的统一处理
     */
    private void finishWithResult(int resultCode) {
        // The caller gets the positions list under 'item_selected_ids' together with the eventId
        // from the launch intent, which is 0 if that extra was absent.
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("item_selected_ids", selectedIds);
        bundle.putInt("eventId", eventId);
        result.putExtras(bundle);
        setResult(resultCode, result);
        finish();
    }

    private void initTitle() {
        View titleBar = findViewById(R.id.common_title_bar);
        TextView tv = (TextView) titleBar.findViewById(R.id.tv_title);
        tv.setText(title);
        ImageView back = (ImageView) titleBar.findViewById(R.id.back_iv);
        back.setBackgroundResource(R.drawable.actionbar_filed_back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back counts as success only in multi-select mode, where taps have already built
                // the selection; in single-select mode back cancels.
                finishWithResult(multiSelect ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            }
        });

        if (from == 0) {
            // selectAllView exists only when from is 0, so every later use of it is guarded by the
            // same check.
            selectAllView = (ImageView) titleBar.findViewById(R.id.right_btn_iv);
            selectAllView.setBackgroundResource(R.drawable.icon_add_alarm_day_default);
            // Shown as all-selected when every visible item is checked. Hidden items are ignored.
            boolean allVisibleChecked = true;
            for (CommonSpinnerItem item : items) {
                if (item.isVisible && !item.isChecked) {
                    allVisibleChecked = false;
                }
            }
            // With no visible items the loop never clears the flag, so the toggle starts as
            // selected.
            if (allVisibleChecked) {
                selectAllView.setSelected(true);
                selectAllView.setBackgroundResource(R.drawable.icon_add_alarm_day_selected);
            } else {
                selectAllView.setSelected(false);
                selectAllView.setBackgroundResource(R.drawable.icon_add_alarm_day_default);
            }
            // The cast requires the right button to sit in a RelativeLayout; the margin is 8dp
            // converted to pixels.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectAllView.getLayoutParams();
            layoutParams.rightMargin = DisplayUtil.dip2px(this, 8);
            selectAllView.setLayoutParams(layoutParams);
            selectAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches empty selectedIds first. Selecting then leaves exactly the
                    // visible positions, so A visible, B hidden, C visible gives [0, 2]; clearing
                    // leaves it empty.
                    selectedIds.clear();
                    if (!selectAllView.isSelected()) {
                        for (int position = 0; position < adapter.getCount(); position++) {
                            CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(position);
                            if (item.isVisible == true) {
                                item.isChecked = true;
                                selectedIds.add(position);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        selectAllView.setBackgroundResource(R.drawable.icon_add_alarm_day_selected);
                    } else {
                        for (int position = 0; position < adapter.getCount(); position++) {
                            CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(position);
                            if (item.isVisible == true) {
                                item.isChecked = false;
                                selectedIds.remove(Integer.valueOf(position));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        selectAllView.setBackgroundResource(R.drawable.icon_add_alarm_day_default);
                    }
                    // The toggle flips after the items change, so the isSelected check above
                    // reflects the state before this tap.
                    selectAllView.setSelected(!selectAllView.isSelected());
                }
            });
            selectAllView.setVisibility(View.VISIBLE);
        }
    }

    private void readIntent() {
        items = (ArrayList<CommonSpinnerItem>) getIntent().getSerializableExtra("items");
        title = getIntent().getStringExtra("title");
        multiSelect = getIntent().getBooleanExtra("isMutSelect", false);
        eventId = getIntent().getIntExtra("eventId", 0);
        // Without this extra, from keeps -1 and no select-all toggle appears.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getIntExtra("from", -1);
        }
        // A non-empty item list wins, and its isChecked flags define the initial selection.
        if (items != null && items.size() > 0) {
            selectedIds = getCheckedIds();
        } else {
            // Fallback: titles become items numbered by position and the given positions are
            // checked. Titles [a, b, c] with selected [1] check only b. This path needs both
            // extras to be present.
            selectedIds = getIntent().getIntegerArrayListExtra("item_selected_ids");
            ArrayList<String> dataStrings = getIntent().getStringArrayListExtra("item_titles");
            items = new ArrayList<>();
            for (int index = 0; index < dataStrings.size(); index++) {
                CommonSpinnerItem item = new CommonSpinnerItem(dataStrings.get(index), index);
                items.add(item);
                if (selectedIds.contains(index)) {
                    item.isChecked = true;
                }
            }
        }
        // adapter is non-null here only when onCreate has rebuilt it from saved state.
        if (adapter == null) {
            adapter = new SpinnerItemAdapter(items, multiSelect, this);
        } else {
            // A restored adapter keeps the in-progress selection.
            items = new ArrayList<>();
            // items and selectedIds are rebuilt from the adapter so that positions match what the
            // user sees.
            for (int position = 0; position < adapter.getCount(); position++) {
                items.add((CommonSpinnerItem) adapter.getItem(position));
            }
            selectedIds = getCheckedIds();
        }
    }

    private void initList() {
        // initTitle reads items and title, so readIntent must run first.
        initTitle();
        listView = (ListView) findViewById(R.id.channel_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Multi-select: a tap toggles one item and adds or removes its position.
                if (multiSelect == true) {
                    CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(position);
                    if (item.isChecked == true) {
                        item.isChecked = false;
                        selectedIds.remove(Integer.valueOf(position));
                    } else {
                        item.isChecked = true;
                        selectedIds.add(position);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Single-select: only the tapped item stays checked, and the screen closes
                    // with that one position.
                    int count = adapter.getCount();
                    for (int index = 0; index < count; index++) {
                        CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(index);
                        if (index == position) {
                            item.isChecked = true;
                        } else {
                            item.isChecked = false;
                        }
                    }
                    selectedIds.clear();
                    selectedIds.add(position);
                    finishWithResult(Activity.RESULT_OK);
                }
                // Keeps the toggle in step after a tap; for instance, it shows as selected once
                // the last unchecked visible item is tapped.
                if (from == 0) {
                    updateSelectAll();
                }
            }
        });
    }

    /**
     * Uses the same visible-only rule as initTitle but stops at the first unchecked visible item.
     */
    private void updateSelectAll() {
        boolean isAllChecked = true;
        for (int position = 0; position < adapter.getCount(); position++) {
            CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(position);
            if (item.isVisible == true) {
                if (item.isChecked == false) {
                    isAllChecked = false;
                    break;
                }
            }
        }
        selectAllView.setSelected(isAllChecked);
        if (isAllChecked) {
            selectAllView.setBackgroundResource(R.drawable.icon_add_alarm_day_selected);
        } else {
            selectAllView.setBackgroundResource(R.drawable.icon_add_alarm_day_default);
        }
    }

    /**
     * Returns the positions of checked entries in items; flags [true, false, true] give [0, 2].
     */
    public ArrayList<Integer> getCheckedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked) {
                ids.add(i);
            }
        }
        return ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved adapter is built before readIntent so that the restored selection replaces the
        // one from the intent.
        if (savedInstanceState != null) {
            adapter = new SpinnerItemAdapter(savedInstanceState, this);
        }
        setContentView(R.layout.activity_common_spinner);
        readIntent();
        initList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same result as the title bar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(multiSelect ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the adapter's state is saved; readIntent rebuilds the other fields from it and from
        // the intent.
        adapter.saveState(outState);
    }
}
