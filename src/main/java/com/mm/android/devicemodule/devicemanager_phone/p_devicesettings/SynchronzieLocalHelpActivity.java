/*
 * Static help screen with a back button: it inflates its layout, sets the back icon and finishes
 * when that icon is tapped, with no presenter or data.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

/**
 * Sync local help activity
 */

public class SynchronzieLocalHelpActivity extends BaseMvpActivity implements View.OnClickListener {
    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_synchronize_local_help);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImageView backImageView = (ImageView) findViewById(ResourceIds.title_left);
        backImageView.setBackgroundResource(DrawableRes2.help_title_back);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the title back view registers this listener, so no other id reaches this method.
        if (id ==  ResourceIds.title_left) {
            finish();
        }
    }
}
