/*
 * Shows a device's recordings as a grid in which each row starts with a title cell followed by
 * record cells, and lets the user change dates or open a record for playback. The presenter pushes
 * the list through showRecordList and the date text through showRecordDetail. The date control's
 * arrow callbacks and the date picker's result call back into the presenter. initView must find
 * the views before setupRecyclerView builds the grid, and the presenter is released once when the
 * activity is destroyed.
 */
package com.mm.android.chb.playphone.playback.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.chb.playmodule.base.PBExtandInfo;
import com.mm.android.chb.playmodule.base.PBRecordType;
import com.mm.android.chb.playmodule.mvp.presenter.PlayBackRecordInfoPresenter;
import com.mm.android.chb.playphone.adapter.PlayBackRecordInfoAdapter;
import com.mm.android.chb.playphone.playback.camera.controlviews.PBDateControlViewNew;
import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ids.AnimRes2;
import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;
import resources.StringRes2;

import play.ui.RecordPresenter;
import play.ui.RecordListView;
import com.mm.android.chb.playmodule.mvp.model.PlayModelAlias;

public class PlayBackRecordInfoActivity<T extends RecordPresenter> extends BaseMvpActivity<T> implements
        View.OnClickListener, RecordListView,CommonTitle.OnTitleClickListener, PBDateControlViewNew.DateControlListenerNew {

    CommonTitle title;
    private View emptyView;
    private RecyclerView recyclerView;
    private PBDateControlViewNew dateControlView;
    private PlayBackRecordInfoAdapter adapter;
    private List<RecordFileInfo> records = new ArrayList<>();
    /**
     * Widths are in pixels. columnCount counts the title cell as a column, so a row holds
     * columnCount - 1 records: two normally, six when the pad layout is reused.
     */
    private int titleWidth,itemWidth,itemHeight,columnCount = 3;
    /**
     * Guards releasePresenter so uninit runs at most once.
     */
    private boolean released = false;

    private void releasePresenter() {
        if(released){
            return;
        }
        mPresenter.uninit();
        released = true;
    }

    private void setupRecyclerView() {
        Display display = getWindowManager().getDefaultDisplay();
        titleWidth = UIUtils.dip2px(getApplicationContext(), 68.0F);
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()){
            columnCount = 7;
        }
        // Splits the screen width left after the title and the 7dp gaps evenly among the record
        // cells. At density 3 on a 1080px screen with three columns: (1080 - 2*21 - 204) / 2 =
        // 417px per item, then height 417*3/4 = 312px.
        itemWidth = (display.getWidth() - (columnCount - 1) * UIUtils.dip2px(getApplicationContext(), 7.0F) - titleWidth) / (columnCount - 1);
        itemHeight = itemWidth * 3/4;
        adapter = new PlayBackRecordInfoAdapter(getApplicationContext(),records,titleWidth,itemWidth,itemHeight);
        // The span count equals the pixel width of a full row, so a span is one pixel. In the
        // example above that is 204 + 2*417 = 1038 spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), titleWidth + itemWidth * (columnCount -1));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecordFileInfo info = records.get(position);
                // Titles take titleWidth spans and records itemWidth, so exactly one title plus
                // columnCount - 1 records fill a row before the next title wraps. It reads the
                // records field at layout time, so it follows lists set by showRecordList.
                return info.isTitle() ? titleWidth: itemWidth;
            }
        });
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this, records));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new PlayBackRecordInfoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = mPresenter.getRecordArgs();
                // The playback position is the clicked entry's info found in the presenter's own
                // record list. indexOf gives -1 if that info is not in it.
                bundle.putInt("pos", mPresenter.getRecordList().indexOf(records.get(position).getInfo()));
                ARouter.getInstance().build("/DMSSPlayModule/activity/ DMSSFilePlayActivity").withBundle("play_param", bundle).navigation(PlayBackRecordInfoActivity.this);
            }
        });
    }

    private void initTitle() {
        title = findViewById(IdRes2.common_title);
        title.setVisibleRight(View.VISIBLE);
        title.setOnTitleClickListener(this);
        title.setTitleCenter(StringRes2.playback_record_title);
        title.setIconLeft(DrawableRes2.title_back_icon);
    }

    @Override
    public void onRecordTypeClick() {

    }

    @Override
    public void showRecordList(List<RecordFileInfo> recordFileInfos) {
        // Replaces the field the span lookup reads before the adapter redraws, so spans match the
        // new entries.
        this.records = recordFileInfos;
        adapter.refreshDatas(recordFileInfos);
        // Null and empty lists both swap the grid for the empty view.
        if (recordFileInfos==null || recordFileInfos.size() == 0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRecordPage(int pageCount) {
        // Ignores pageCount and always swaps the grid for the empty view.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRecordLoading(boolean loading) {

    }

    @Override
    public void onFilterChanged(boolean isFilter) {

    }

    @Override
    public void onDateTextClick() {
        Intent intent = new Intent(this, PlaybackDateActivity.class);
        PBExtandInfo pbExtandInfo = mPresenter.getRecordExtInfo();
        boolean isPaas = mPresenter.isRecordAvailable();
        boolean isNorthAmericaDevice = mPresenter.hasRecords();
        Bundle bundle = new Bundle();
        // The picker starts from the current date and record type in the presenter's extended
        // info.
        bundle.putSerializable("seria_param", pbExtandInfo.getDate());
        bundle.putSerializable("type", pbExtandInfo.getPbRecordType());
        bundle.putBoolean("bool_param", mPresenter.isRecordActive());
        bundle.putSerializable("devSN",  mPresenter.getDevice());
        bundle.putBoolean("is_paas", isPaas);
        bundle.putBoolean("is_northAmerica_device", isNorthAmericaDevice);
        bundle.putInt("channelNum",mPresenter.getRecordCount());
        // The whole bundle travels as one extra, keyed by the same name the date uses inside it.
        intent.putExtra("seria_param", bundle);

        bundle.putBoolean("is_need_hide_smdHumanAndVehicle", mPresenter.isRecordPaused());
        // 307 is the request code onActivityResult checks to pick up the chosen date and type.
        startActivityForResult(intent, 307);
        if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()){
            overridePendingTransition(AnimRes2.phone_enter, AnimRes2.phone_exit);
            // Only the phone layout is locked to portrait; the pad layout keeps its orientation
            // and uses pad transitions.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            overridePendingTransition(AnimRes2.pad_enter, AnimRes2.pad_exit);
        }
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(ViewIds.activity_playback_record_info);
    }

    @Override
    protected void initPresenter() {
       // Unchecked cast: it holds only while T is satisfied by PlayBackRecordInfoPresenter.
       mPresenter = (T) new PlayBackRecordInfoPresenter<RecordListView, PlayModelAlias>(this);
    }

    @Override
    protected void initView() {
        initTitle();
        emptyView = findViewById(IdRes2.record_empty_view);
        recyclerView = (RecyclerView) findViewById(IdRes2.record_list);
        dateControlView = (PBDateControlViewNew) findViewById(IdRes2.date_control_view);
        dateControlView.showArrows();
        dateControlView.setListener(this);
        // Called last because it needs recyclerView, found just above, to be non-null.
        setupRecyclerView();
    }

    @Override
    public void showRecordDetail(String year_month, String day, int arrow) {
        dateControlView.setDateText(year_month);
    }

    /**
     * next and previous are the date control's arrow callbacks, registered in initView, and each
     * forwards straight to the presenter.
     */
    @Override
    public void next() {
        mPresenter.onRecordReady();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the date picker's result is handled. A null Intent, as when it closes without
        // setting result data, leaves the current list in place.
        if (307 == requestCode) {
            if (null != data) {
                PBRecordType type = ((PBRecordType) (data.getSerializableExtra("type")));
                Date date = (Date) data.getSerializableExtra("seria_param");
                // The type and date read back from the result drive a new query; the presenter
                // then answers through showRecordList.
                mPresenter.queryRecords(date,type);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCommonTitleClick(int id) {
        switch (id) {
            // Id 0 closes the screen; every other title id is ignored.
            case 0:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; the released flag turns any later call into a no-op.
        releasePresenter();
    }

    @Override
    public void setRecordEmpty(boolean isEmpty) {
        // Passes the flag to the date control unchanged, as its next-button state.
        dateControlView.setNextEnabled(isEmpty);
    }

    @Override
    public void previous() {
        mPresenter.stopRecord();
    }
}
