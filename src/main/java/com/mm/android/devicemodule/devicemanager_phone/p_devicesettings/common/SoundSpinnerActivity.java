/*
 * Shows a list of options in single- or multi-select mode and returns the chosen list positions as
 * "item_selected_ids", together with the caller's "eventId". Options come either as serialized
 * items or are built from "item_titles" and "item_selected_ids". The items, adapter and
 * selectedIds must agree, and every click handler updates both the item flags and selectedIds. A
 * single-select tap finishes at once with RESULT_OK. Back returns RESULT_OK in multi-select mode
 * and RESULT_CANCELED otherwise. When "from" is 0, a select-all button in the title toggles every
 * visible item.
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
import com.mm.android.devicemodule.devicemanager_phone.adapter.CommonSpinnerAdapter;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.DisplayUtil;

import java.util.ArrayList;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

/**
 * 声音方案页面
 */
public class SoundSpinnerActivity extends BaseActivity {
    private ArrayList<CommonSpinnerItem> items;
    private String title;

    private ListView listView;
    private CommonSpinnerAdapter adapter;
    private boolean multiSelect; /*是否是多选*/
    /**
     * Adapter positions of checked items, in the order they were toggled; this is the list
     * returned to the caller.
     */
    private ArrayList<Integer> selectedIds;

    private ImageView selectAllButton;
    private int eventId;//用于区分结果
    /**
     * Stays -1 unless the "from" extra is present; only 0 enables the select-all button.
     */
    private int fromSource = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activitySoundSpinner);
        // Intent data is always read first. After a recreation, the adapter and items are replaced
        // from the saved bundle and selectedIds is rebuilt from the restored checked flags.
        readIntentData();
        if(savedInstanceState!=null){
            adapter = new CommonSpinnerAdapter(savedInstanceState,this);
            items = (ArrayList<CommonSpinnerItem>) savedInstanceState.getSerializable("data");
            selectedIds = getCheckedIndices();
        }
        // Runs after any restore, so the list binds the final adapter.
        setupListView();
    }

    private void setupListView() {
        initTitle();
        listView = (ListView) findViewById(ResourceIds.spinnerList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (multiSelect) {
                    CommonSpinnerItem commonSpinnerItem = (CommonSpinnerItem) adapter.getItem(position);
                    if (commonSpinnerItem.isChecked) {
                        commonSpinnerItem.isChecked = false;
                        // The Integer cast makes remove match by value rather than by index. For
                        // example, with [0, 2], tapping position 2 removes the 2 and does not
                        // touch index 2.
                        selectedIds.remove((Integer) position);
                    } else {
                        commonSpinnerItem.isChecked = true;
                        selectedIds.add(position);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Single-select unchecks every other item, so selectedIds ends as exactly
                    // [position].
                    int count = adapter.getCount();
                    for (int a = 0; a < count; a++) {
                        CommonSpinnerItem item = (CommonSpinnerItem) adapter.getItem(a);
                        if (a == position) {
                            item.isChecked = true;
                        } else {
                            item.isChecked = false;
                        }
                    }
                    selectedIds.clear();
                    selectedIds.add(position);
                    finishWithResult(Activity.RESULT_OK);
                }
                // In single-select mode this still runs even though the screen is already
                // finishing.
                if (fromSource==0){
                    updateSelectAllState();
                }
            }
        });
    }

    /**
     * Both the back arrow and the back key route here, so every exit path delivers the current
     * selection and eventId.
     */
    private void finishWithResult(int code) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("item_selected_ids", selectedIds);
        bundle.putInt("eventId", eventId);
        intent.putExtras(bundle);
        setResult(code, intent);
        finish();
    }

    private void initTitle() {
        View tView = findViewById(ResourceIds.titleLayout);
        TextView titleTextView = (TextView) tView.findViewById(ResourceIds.titleCenterText);
        titleTextView.setText(title);

        ImageView etTitleLeftButton = (ImageView) tView.findViewById(ResourceIds.titleLeftButton);
        etTitleLeftButton.setBackgroundResource(DrawableRes2.spinnerBackIcon);
        etTitleLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finishWithResult(multiSelect ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            }
        });

        // The initial button state counts only visible items. If every visible item is checked,
        // including when none are visible (0 == 0), it starts selected.
        if (fromSource==0){
            selectAllButton = (ImageView) tView.findViewById(ResourceIds.titleRightButton);
            selectAllButton.setBackgroundResource(DrawableRes2.selectAllOff);
            int selectCount = 0;
            int visibleCount = 0;
            for (CommonSpinnerItem item :items){
                if (!item.isVisible){
                    continue;
                }
                visibleCount++;
                if (item.isChecked){
                    selectCount++;
                }
            }
            if (selectCount==visibleCount){
                selectAllButton.setSelected(true);
                selectAllButton.setBackgroundResource(DrawableRes2.selectAllOn);
            }else {
                selectAllButton.setSelected(false);
                selectAllButton.setBackgroundResource(DrawableRes2.selectAllOff);
            }

            // The cast assumes the title button sits in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectAllButton.getLayoutParams();
            layoutParams.rightMargin = DisplayUtil.dip2px(this,8);
            selectAllButton.setLayoutParams(layoutParams);

            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing first means selectedIds ends holding only visible indices after a
                    // select-all.
                    selectedIds.clear();
                    if (!selectAllButton.isSelected()) {
                        for (int index = 0; index < adapter.getCount(); index++) {
                            CommonSpinnerItem commonSpinnerItem = (CommonSpinnerItem) adapter.getItem(index);
                            if (!commonSpinnerItem.isVisible){
                                continue;
                            }
                            commonSpinnerItem.isChecked = true;
                            selectedIds.add(index);
                        }
                        adapter.notifyDataSetChanged();
                        selectAllButton.setBackgroundResource(DrawableRes2.selectAllOn);
                    } else {
                        for (int index = 0; index < adapter.getCount(); index++) {
                            CommonSpinnerItem commonSpinnerItem = (CommonSpinnerItem) adapter.getItem(index);
                            if (!commonSpinnerItem.isVisible){
                                continue;
                            }
                            commonSpinnerItem.isChecked = false;
                            selectedIds.remove(Integer.valueOf(index));
                        }
                        adapter.notifyDataSetChanged();
                        selectAllButton.setBackgroundResource(DrawableRes2.selectAllOff);
                    }
                    // Toggled last, because the branch above reads the old state.
                    selectAllButton.setSelected(!selectAllButton.isSelected());
                }
            });
            selectAllButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reports "all selected" unless some visible item is unchecked; hidden items are ignored.
     */
    private void updateSelectAllState(){
        boolean isSelectAll = true;
        for (int index = 0; index < adapter.getCount(); index++) {
            CommonSpinnerItem commonSpinnerItem = (CommonSpinnerItem) adapter.getItem(index);
            if (!commonSpinnerItem.isChecked && commonSpinnerItem.isVisible){
                isSelectAll = false;
                break;
            }
        }
        selectAllButton.setSelected(isSelectAll);
        if (isSelectAll){
            selectAllButton.setBackgroundResource(DrawableRes2.selectAllOn);
        }else {
            selectAllButton.setBackgroundResource(DrawableRes2.selectAllOff);
        }
    }

    private void readIntentData() {
        items = (ArrayList<CommonSpinnerItem>) getIntent().getSerializableExtra("items");
        title = getIntent().getStringExtra("title");
        multiSelect = getIntent().getBooleanExtra("isMutSelect", false);
        eventId = getIntent().getIntExtra("eventId", 0);
        if (getIntent().hasExtra("from")) {
            fromSource = getIntent().getIntExtra("from", -1);
        }

        // Prebuilt items carry their own checked flags, so the selection is derived from them.
        if (items != null && items.size() > 0) {
            selectedIds = getCheckedIndices();
        } else {
            selectedIds = getIntent().getIntegerArrayListExtra("item_selected_ids");
            ArrayList<String> titles = getIntent().getStringArrayListExtra("item_titles");
            items = new ArrayList<CommonSpinnerItem>();
            // Each title i becomes an item with value i and is checked when i appears in the id
            // list. For example, titles [A, B, C] with ids [1] checks only B.
            for (int i = 0; i < titles.size(); i++) {
                CommonSpinnerItem commonSpinnerItem = new CommonSpinnerItem(titles.get(i), i);
                items.add(commonSpinnerItem);
                if (selectedIds.contains(i)) {
                    commonSpinnerItem.isChecked = true;
                }
            }
        }
        // Replaced in onCreate when saved state exists.
        adapter = new CommonSpinnerAdapter(items, multiSelect, this);
    }

    /**
     * Returns positions of checked items in list order, e.g. flags [false, true, true] gives [1,
     * 2].
     */
    public ArrayList<Integer> getCheckedIndices() {
        ArrayList<Integer> indices = new ArrayList<Integer>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked) {
                indices.add(i);
            }
        }
        return indices;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed (returns true), so the default finish never runs without a
            // result.
            case KeyEvent.KEYCODE_BACK:
                finishWithResult(multiSelect ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter writes its own state into outState; onCreate feeds that bundle back to the
        // adapter constructor.
        adapter.saveState(outState);
    }
}
