/*
 * Settings screen with a list of items that carry on/off switches, plus two options of which at
 * most one is marked. initData passes the intent to a DoorBellLinkPresenter and asks it to load.
 * The presenter answers through showDsList, showDsCount or showDsEmpty, and showDsEmpty closes the
 * screen. Option taps set the presenter's index directly and redraw the marks through showDsCount.
 * Switch taps flip an item's checked flag in the adapter data, and save hands the adapter's whole
 * list back to the presenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ability.AboutDsPresenter;
import ability.AboutDsView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DoorBellLinkPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.bell.BellConfigAboutAdapterV2;
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.util.List;

import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

/**
 * Description :门铃提醒
 */
@Route(path = "/DeviceModule/activity/AboutDBConfig1x7Activity")
public class AboutDBConfig1x7Activity<T extends AboutDsPresenter> extends BaseMvpActivity<T> implements View.OnClickListener,AboutDsView {

    /**
     * Created in initView; the showDsList callback needs initView to have run first.
     */
    private BellConfigAboutAdapterV2 adapter;
    private RecyclerView recyclerView;
    private ImageView option1Icon;
    private ImageView option2Icon;
    private TextView emptyView;
    private TextView saveButton;
    private TextView noticeView;

    /**
     * Only clicks on the switch child act. The item's flag is flipped in place and the row
     * redrawn, and the change reaches the presenter only when save is pressed.
     */
    private void toggleItemChecked(BaseQuickAdapter adapter1,View view, int position){
        if(view.getId()== Ids.f_b_sw_btn){
            AboutDSInfo data = adapter.getItem(position);
            data.setChecked(!data.isChecked());
            adapter.notifyItemChanged(position);
            showDsLoading();
        }
    }

    @Override
    public void showDsList(List<AboutDSInfo> aboutDSInfos) {
        // Appends to whatever the adapter already holds; the empty text is shown for an empty list
        // but never hidden again here.
        adapter.addData(aboutDSInfos);
        if(aboutDSInfos.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDsEmpty() {
        finish();
    }

    @Override
    public void showDsLoading() {
    }

    @Override
    public void showDsCount(int count) {
        // 0 hides both marks, 1 shows only the first, 2 only the second; any other count leaves
        // them as they were.
        if(count==0){
            option1Icon.setVisibility(View.INVISIBLE);
            option2Icon.setVisibility(View.INVISIBLE);
        }
        if(count==1){
            option1Icon.setVisibility(View.VISIBLE);
            option2Icon.setVisibility(View.INVISIBLE);
        }
        if(count==2){
            option1Icon.setVisibility(View.INVISIBLE);
            option2Icon.setVisibility(View.VISIBLE);
        }
        showDsLoading();
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.loadDsInfo();
    }

    @Override
    protected void initLayout() {
        setContentView(Layouts.d_bell_window_ds_bell_tip_1x7_ui);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initPresenter() {
        // Unchecked cast to T; the activity is passed for both constructor parameters.
        mPresenter = (T) new DoorBellLinkPresenter<>(this,this);
    }

    @Override
    protected void initView() {
        TextView headText = (TextView) findViewById(Ids.f_common_tv_header_title);
        headText.setText(Strings.device_settings_ds_bell_tip);

        ImageView back = (ImageView) findViewById(Ids.f_common_iv_header_back);
        back.setBackgroundResource(Drawables.d_common_ic_head_back_arrow_blue);
        back.setOnClickListener(this);

        saveButton = (TextView) findViewById(Ids.f_common_tv_header_menu);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(Strings.common_common_btn_save);
        saveButton.setOnClickListener(this);
        option1Icon=(ImageView)findViewById(Ids.f_b_options_btn_iv_1);
        option2Icon=(ImageView)findViewById(Ids.f_b_options_btn_iv_2);

        findViewById(Ids.f_b_options_btn_1).setOnClickListener(this);
        findViewById(Ids.f_b_options_btn_2).setOnClickListener(this);
        emptyView = (TextView) findViewById(Ids.f_common_list_empty_text);
        // Any exception while building the notice is printed and swallowed, so the list below is
        // still set up.
        try {
            noticeView = (TextView)findViewById (Ids.dosth_txt);
            String notice = getString(Strings.device_settings_msg_notice_dosth);
            SpannableStringBuilder msg = new SpannableStringBuilder(notice);
            // Each indexOf finds only the first occurrence, and a marker missing from the
            // localised text is skipped, so only the markers present in the current language's
            // string are bolded.
            int not= notice.indexOf("未");
            if (not != -1) {
                msg.setSpan(new StyleSpan(Typeface.BOLD), not,not+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int wnot = notice.indexOf("勿");
            if (wnot != -1) {
                msg.setSpan(new StyleSpan(Typeface.BOLD), wnot, wnot+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int dnot = notice.indexOf("not");
            if (dnot != -1) {
                msg.setSpan(new StyleSpan(Typeface.BOLD), dnot, dnot+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Overlaps the "not" span when the first "not" is part of "do not"; both spans are
            // bold, so the text looks the same.
            int doltnot = notice.indexOf("do not");
            if(doltnot != -1){
                msg.setSpan(new StyleSpan(Typeface.BOLD), doltnot, doltnot+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            noticeView.setText(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(Ids.f_common_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BellConfigAboutAdapterV2();
        recyclerView.setAdapter(adapter);
        // The lambda ignores which adapter fired; toggleItemChecked acts on the adapter field,
        // which is the same object here.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> toggleItemChecked(adapter1, view,position));
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == Ids.f_common_iv_header_back) {
            finish();
        } else if (viewId == Ids.f_common_tv_header_menu) {
            // Sends the adapter's current list, including any flags toggled since loading.
            mPresenter.showDsInfo(adapter.getData());
        } else if (viewId == Ids.f_b_options_btn_1) {//切换门铃的 门铃 提醒类型
            // Tapping the option already selected clears the choice to 0; tapping otherwise
            // selects it. For example, with index 1, a tap on option 2 gives index 2 with only the
            // second mark shown.
            if (mPresenter.getDsIndex() == 1) {
                mPresenter.setDsIndex(0);
                this.showDsCount(0);
            } else {
                mPresenter.setDsIndex(1);
                this.showDsCount(1);
            }
        } else if (viewId == Ids.f_b_options_btn_2) {//切换门铃的 门铃 提醒类型
            if (mPresenter.getDsIndex() == 2) {
                mPresenter.setDsIndex(0);
                this.showDsCount(0);
            } else {
                mPresenter.setDsIndex(2);
                this.showDsCount(2);
            }
        }
    }
}
