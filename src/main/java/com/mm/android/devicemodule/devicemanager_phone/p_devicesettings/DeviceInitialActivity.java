/*
 * Screen with a password field whose title depends on whether a DHCP extra was passed. initBundle
 * reads the extra, initView builds the title from it, and then it sets up the field with copying
 * and a visibility toggle.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceInitialActivity extends AbstractMultiPresenterActivity implements View.OnClickListener {
    private ClearPasswordEditText passwordEdit;
    private String dhcpMode;
    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.q);
    }

    @Override
    protected void initBundle() {
        // Null or empty when the extra is absent; initTitle reads it, so it must be set before
        // initView runs.
        dhcpMode = getIntent().getStringExtra("DHCP");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitle();
        passwordEdit = (ClearPasswordEditText) findViewById(ResourceIds.resourceId_On);
        passwordEdit.setCopyAble(true);
        // Enables the toggle that shows or hides the typed password.
        passwordEdit.setNeedEye(true);
        passwordEdit.setTypeface(Typeface.DEFAULT);
    }

    private void initTitle() {
        ImageView left = (ImageView)findViewById(ResourceIds.resourceId_nx);
        left.setBackgroundResource(DrawableRes2.E8);
        left.setOnClickListener(this);
        TextView title = (TextView)findViewById(ResourceIds.resourceId_hx);
        // A missing or empty dhcpMode selects the first title string; any other value selects the
        // second.
        title.setText(TextUtils.isEmpty(dhcpMode) ? StringRes2.O1 : StringRes2.zd);
        TextView right = (TextView)findViewById(ResourceIds.resourceId_vx);
        right.setVisibility(View.VISIBLE);
        right.setText(StringRes2.d4);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; other views using this listener fall through with no
        // action.
        int id=v.getId();
        if(id==ResourceIds.resourceId_nx){
            finish();
        }
    }
}
