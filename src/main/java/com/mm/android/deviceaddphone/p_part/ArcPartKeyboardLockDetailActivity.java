/*
 * Shows one fixed list of choices, chosen by the integer extra key_lock_time: 1 lists wrong-entry
 * counts 3 to 10, and 2 lists lock durations in minutes. The current value arrives as a string
 * extra and its row gets a check icon. Tapping a row returns that string under local_selected with
 * RESULT_OK and closes the screen. The inner adapter is non-static so that it can read
 * lockTimeType and call setResult and finish on the enclosing activity. Any other type value
 * leaves the list without an adapter and the title texts unset by this code.
 */
package com.mm.android.deviceaddphone.p_part;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.care.common.base.BaseActivity;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.Arrays;
import java.util.List;

public class ArcPartKeyboardLockDetailActivity extends BaseActivity {

    //1：连续输入错误密码次数；2：失败锁定时长;类型
    private int lockTimeType;
    //RecyclerView展示数据
    private RecyclerView recyclerView;
    //连续输入错误密码次数
    private String failNumber;
    //失败锁定时长
    private String failTimes;

    private void initTitle() {
        ImageView imageView = (ImageView) this.findViewById(IdRes2.arc_part_keyboard_lock_return);
        imageView.setBackgroundResource(DrawableRes2.common_title_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView suiteNameTextView = (TextView) this.findViewById(IdRes2.title_center_text);
        TextView subTextView = (TextView) this.findViewById(IdRes2.title_sub_text);
        // Type 0, the default when the extra is missing, matches neither branch, so both title
        // texts keep their layout values.
        if (1 == lockTimeType) {
            suiteNameTextView.setText(getResources().getString(StringResourceIds.lock_times_title));
            subTextView.setText(getResources().getString(StringResourceIds.lock_times_tip));
        } else if (2 == lockTimeType) {
            suiteNameTextView.setText(getResources().getString(StringResourceIds.fail_lock_time_title));
            subTextView.setText(getResources().getString(StringResourceIds.fail_lock_time_tip));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_arc_part_keyboard_lock_detail);
        Intent intent = getIntent();
        recyclerView = (RecyclerView) this.findViewById(IdRes2.option_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        //1：连续输入错误密码次数；2：失败锁定时长
        lockTimeType = intent.getIntExtra("key_lock_time", 0);
        //连续输入错误密码次数的选中项
        failNumber = intent.getStringExtra("key_fail_number");
        //失败锁定时长的选中项
        failTimes = intent.getStringExtra("key_fail_times");
        //初始化标题栏
        initTitle();

        //连续输入错误密码次数的选项列表
        if (1 == lockTimeType) {
            // The options are strings so that they compare directly with the string extra; a
            // current value that is not in this list leaves every row unchecked.
            List<String> failNumberList = Arrays.asList("3", "4", "5", "6", "7", "8", "9", "10");
            KeyBoardAdapter keyBoardAdapter = new KeyBoardAdapter(this, failNumberList, failNumber);
            recyclerView.setAdapter(keyBoardAdapter);
        } else if (2 == lockTimeType) {
            //失败锁定时长的选项列表
            List<String> failTimesList = Arrays.asList("3", "5", "10", "20", "30", "60", "90", "180");
            // These values are minutes, matching the minute string the caller sends; for example,
            // a current "10" checks the third row.
            KeyBoardAdapter keyBoardAdapter = new KeyBoardAdapter(this, failTimesList, failTimes);
            recyclerView.setAdapter(keyBoardAdapter);
        }
    }

    /**
     * 条目适配器
     */
    public class KeyBoardAdapter extends RecyclerView.Adapter<KeyBoardAdapter.ViewHolder> {
        /**
         * Starts as the caller's value and is replaced by the tapped option, which is then
         * returned.
         */
        private String selected;
        private List<String> options;
        private final LayoutInflater inflater;

        public KeyBoardAdapter(Context context, List<String> options, String selected) {
            inflater = LayoutInflater.from(context);
            this.options = options;
            this.selected = selected;
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(LayoutIds.item_arc_part_keyboard_lock, parent, false);
            return new ViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows are recycled, so the text and icon are reset before binding; otherwise an
            // earlier row's check could show on this one.
            holder.textView.setText("");
            holder.checkIcon.setVisibility(View.GONE);
            //设置条目标题
            if (2 == lockTimeType) {
                // Only the duration list gets the unit suffix; the value returned on tap stays the
                // bare number.
                holder.textView.setText(options.get(position) + " min");
            } else {
                holder.textView.setText(options.get(position));
            }
            // Calling equals on the option side tolerates a null selected, which just leaves the
            // row unchecked.
            boolean isSelected = options.get(position).equals(selected);
            //设置选中状态图标的可见性
            if (isSelected) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
        }

        /**
         * ViewHolder，用于缓存条目控件
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView textView;
            private final ImageView checkIcon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(IdRes2.option_text);
                checkIcon = itemView.findViewById(IdRes2.option_check_icon);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 获取条目的位置
                        int position = getAdapterPosition();
                        // 更新选中状态
                        selected = options.get(position);
                        // Redraws the check on the tapped row before the activity closes.
                        KeyBoardAdapter.this.notifyDataSetChanged();
                        // 返回选中的结果给Activity
                        Intent resultIntent = new Intent();
                        // Returned bare, for example "20" for the 20 min row; the caller adds the
                        // unit for display and multiplies by 60 on save.
                        resultIntent.putExtra("local_selected", selected);
                        // RESULT_OK comes from the enclosing activity; this tap handler is the
                        // only place a result is set, so the caller updates only after a tap.
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                });
            }
        }
    }

}
