/*
 * Lists the cities from CityHelper and returns the one the user taps. The presenter receives the
 * launching intent, and its count value decides which row is highlighted and scrolled to. A tap
 * sends the city back under the key city with RESULT_OK. The back button finishes with no result,
 * which the caller treats as cancelled.
 */
package com.mm.android.deviceaddphone.p_timezone;

import app.mvp.CountPresenter;
import app.mvp.BlankView2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.care.common.mvp.BaseMvpActivity;
import com.mm.android.deviceaddbase.helper.CityHelper;

import app.devicesetup2.AreaIndexPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import device.adapter.CityAdapter;

public class TimeZoneSelectActivity<T extends CountPresenter> extends BaseMvpActivity<T> implements BlankView2, View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private CityAdapter adapter;

    @Override
    protected void initData() {
        // Uses listView, so initView must already have run. The count value is read only after
        // dispatchIntentData has seen the intent, and it serves as both the highlighted row and
        // the scroll position.
        adapter = new CityAdapter(this, CityHelper.getHelper().getCityList(this));
        mPresenter.dispatchIntentData(getIntent());
        listView.setAdapter(adapter);
        adapter.setSelectedIndex(mPresenter.getCountValue());
        listView.setSelection(mPresenter.getCountValue());
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.timeZoneSelect);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AreaIndexPresenter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(IdRes2.titleCenter)).setText(StringResourceIds.timeZoneTitle);
        View title_left = (ImageView) findViewById(IdRes2.titleLeft);
        title_left.setBackgroundResource(DrawableRes2.titleBackIcon);
        title_left.setOnClickListener(this);
        listView = (ListView) findViewById(IdRes2.cityList);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes2.titleLeft) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // The selection is set before getSelectedCity is read, so the returned city is the tapped
        // row. notifyDataSetChanged redraws the highlight just before the screen closes.
        adapter.setSelectedIndex(index);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("city", adapter.getSelectedCity());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
