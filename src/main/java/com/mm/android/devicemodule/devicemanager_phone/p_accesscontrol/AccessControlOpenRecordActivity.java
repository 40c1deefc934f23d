/*
 * Shows the access records of one device by date. A MessageDateView lists the dates, and choosing
 * one sets that date on the pager adapter and moves the pager to the page at the same position.
 * Swiping is turned off, so the date view is the only way to change pages. Selecting a page
 * refreshes the adapter's current fragment.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.adapter.AccessRecordFragmentPagerAdapter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.MessageDateView;
import com.mm.android.mobilecommon.widget.ViewPagerNoCache;

import java.util.Date;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * 门禁开门记录
 */
public class AccessControlOpenRecordActivity extends BaseFragmentActivity implements MessageDateView.OnDayChangeListener, View.OnClickListener {

    private ViewPagerNoCache viewPager;
    private MessageDateView dateView;
    private AccessRecordFragmentPagerAdapter pagerAdapter;
    private Device device;
    private TextView titleText;

    /**
     * Ignores a missing date list or a position past its end; for example, position 7 with seven
     * dates does nothing.
     */
    private void showDate(int position) {
        List<Date> dateList = dateView.getDateList();
        if (dateList != null) {
            if (position < dateList.size()) {
                pagerAdapter.setDate(dateList.get(position));
                viewPager.setCurrentItem(position, true);
            }
        }
    }

    @Override
    public void onDayChangeClick(int position, Date date) {
        showDate(position);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_access_control_open_record);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (getIntent() != null) {
            // The device stays null when the extra is missing, and the adapter is still built with
            // it.
            device = (Device) intent.getSerializableExtra("device");
        }
        pagerAdapter = new AccessRecordFragmentPagerAdapter(getSupportFragmentManager(), device);
    }

    private void initTitle() {
        titleText = findViewById(ResourceIds.title_center);
        ImageView leftMenuIcon = findViewById(ResourceIds.title_left);
        leftMenuIcon.setOnClickListener(this);
        leftMenuIcon.setBackgroundResource(DrawableRes2.title_back_icon);
        titleText.setText(getResources().getString(StringRes2.access_open_record_title));
    }

    protected void initView() {
        initTitle();
        viewPager = findViewById(ResourceIds.record_view_pager);
        dateView = findViewById(ResourceIds.record_date_view);
        dateView.setNeedMouthView(true);
        dateView.setDayChangeListener(this);
        // Page swiping is off, so pages change only through showDate.
        viewPager.slidePageEnable(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPagerNoCache.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the fragment on the newly selected page, after showDate has already set
                // the new date.
                pagerAdapter.refreshCurrentFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The screen opens on the position the date view selects as last.
        int position = dateView.selectLastPosition();
        showDate(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_left) {
            finish();
        }
    }
}
