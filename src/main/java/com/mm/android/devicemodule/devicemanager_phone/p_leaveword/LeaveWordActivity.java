/*
 * Shows leave-word entries as a grid of image items next to header cells, loaded through the
 * presenter and refreshed by pull-to-refresh and load-more gestures. initData sizes the grid from
 * the screen width, wires the adapter to the shared leaveWordInfos list and turns on the presenter
 * subscription. The presenter then calls back showEvents, appendEvents, showEventIndex and
 * finishLoading. The cursor kept from showEvents goes back to the presenter on each load-more and,
 * when positive, on destroy. Tapping an item routes to a playback screen with the presenter's
 * bundle and the item's index in the presenter's list.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_leaveword;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import ability.EventListView;
import ability.SubscriptionPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.LeaveWordPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.LeaveWordAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.base.GridDividerItemDecoration;
import com.mm.android.devicemodule.devicemanager_phone.widget.RecyclViewWrap;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import app.device5.GridItem;

public class LeaveWordActivity<T extends SubscriptionPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, EventListView, OnRefreshListener, OnLoadMoreListener {

    private final String TAG                         = LeaveWordActivity.class.getSimpleName();
    /**
     * The adapter, the divider decoration and the span lookup all read this same list, so it is
     * changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<GridItem>   leaveWordInfos        = new ArrayList<>();
    private SmartRefreshLayout           refreshLayout;
    private LeaveWordAdapter             adapter;
    private RecyclViewWrap               recyclerView;
    private View                         emptyView;
    private TextView                     titleView;
    private View                         errorView;
    /**
     * Counts the header column too; raised to 7 in initData when the provider reports isReusePad.
     */
    private int                          columnCount = 3;
    /**
     * The pixel widths in fullSpan and itemSpan double as span counts, so the grid's span total
     * equals one row's width in pixels minus the divider gaps.
     */
    private int                          fullSpan;
    private int                          itemSpan;
    private int                          itemHeight;
    /**
     * Paging position from the last showEvents call; reset to 0 by pull-to-refresh and saved
     * through setSubscriptionTime on destroy only when positive.
     */
    private long                         cursor;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_leave_word);
    }

    @Override
    protected void initView() {
        initTitle();
        initRefreshLayout();
        recyclerView = (RecyclViewWrap) findViewById(ResourceIds.recycler_view);
        emptyView = findViewById(ResourceIds.empty_view);
        titleView = (TextView) findViewById(ResourceIds.title_view);
        errorView = findViewById(ResourceIds.empty_view);
    }

    @Override
    protected void initData() {
        Display metrics = getWindowManager().getDefaultDisplay();
        fullSpan = UIUtils.dip2px(getApplicationContext(), 68.0F);
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            columnCount = 7;
        }
        // The width left after the header column and one 7dp gap per item column is split evenly.
        // Example: if the screen is 1080px, fullSpan is 204px and a gap is 21px, with 3 columns
        // (1080 - 2*21 - 204) / 2 = 417, so itemHeight = 417*3/4 = 312 after integer division.
        itemSpan = (metrics.getWidth() - (columnCount - 1) * UIUtils.dip2px(getApplicationContext(), 7.0F) - fullSpan) / (columnCount - 1);
        itemHeight = itemSpan * 3 / 4;
        adapter = new LeaveWordAdapter(getApplicationContext(), leaveWordInfos, fullSpan, itemSpan, itemHeight);
        // One header column plus (columnCount - 1) image columns
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), fullSpan + itemSpan * (columnCount - 1));
        // Headers take fullSpan spans and other items itemSpan, so with the numbers above a row
        // holds 204 + 417 + 417 = 1038 spans, exactly the span count.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                return leaveWordInfos.get(pos).isHeader() ? fullSpan : itemSpan;
            }
        });
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this, leaveWordInfos));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LeaveWordAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int pos) {
                Bundle bundle = mPresenter.getSubscriptionBundle();
                // The clicked item is looked up by indexOf in the presenter's full subscription
                // list; if it is absent there, "pos" becomes -1.
                bundle.putInt("pos", mPresenter.getSubscriptionList().indexOf(leaveWordInfos.get(pos)));
                bundle.putBoolean("hide_fisheye", true);
                ARouter.getInstance().build("/DMSSPlayModule/activity/ DMSSFilePlayActivity").withBundle("play_param", bundle).navigation(LeaveWordActivity.this);

            }
        });
        // Called last, so any callback it triggers finds the adapter and recycler view already
        // set.
        mPresenter.setSubscriptionEnabled(true);
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(ResourceIds.refresh_layout);
        refreshLayout.setEnableRefresh(true);
        // Load-more fires only on an explicit pull-up, not automatically when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initTitle() {
        findViewById(ResourceIds.title_right).setVisibility(View.INVISIBLE);
        View leftLayout = findViewById(ResourceIds.title_left);
        leftLayout.setBackgroundResource(DrawableRes2.title_back);
        leftLayout.setOnClickListener(this);
        ((TextView) findViewById(ResourceIds.title_center)).setText(getResources().getString(StringRes2.leave_word));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            finish();
        }
    }

    @Override
    public void showEvents(ArrayList<GridItem> infos, long cursor) {
        LogUtil.d(TAG, "showLeaveWordInfos is enter leaveWordInfos:" + infos);
        // Ends the refresh animation after a 1000 ms delay.
        refreshLayout.finishRefresh(1000);
        this.cursor = cursor;
        // A non-empty result replaces the whole list; a null or empty one keeps the previous items
        // and only makes the empty view visible.
        if (infos != null && infos.size() > 0) {
            this.leaveWordInfos.clear();
            leaveWordInfos.addAll(infos);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEventIndex(int id) {
        // The id argument is not used; the list is swapped for errorView.
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoading() {
        hideProgressDialog();
        // refreshLayout stays null until initRefreshLayout has run, hence the check.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts paging from cursor 0 before asking the presenter to switch the subscription
        // off.
        cursor = 0;
        mPresenter.setSubscriptionEnabled(false);
    }

    @Override
    protected void initPresenter() {
        // The cast is unchecked: the presenter is always a LeaveWordPresenter whatever T is, and
        // gets the launching intent straight away.
        mPresenter = (T) new LeaveWordPresenter(this, this);
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadSubscription(cursor);
    }

    @Override
    public void appendEvents(ArrayList<GridItem> infos, long cursor) {
        // A non-empty result replaces the list contents; the cursor argument is not stored, so the
        // next load-more sends the cursor from the last showEvents.
        refreshLayout.finishLoadMore();
        if (infos != null && infos.size() > 0) {
            leaveWordInfos.clear();
            leaveWordInfos.addAll(infos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null && cursor > 0) {
            mPresenter.setSubscriptionTime(cursor);
        }
    }

    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // EventBus delivers this on the main thread, so the adapter is notified on the UI thread;
        // any other event code is ignored.
        if ("leave_word_img_update".equals(event.getCode())) {
            adapter.notifyDataSetChanged();
        }
    }
}
