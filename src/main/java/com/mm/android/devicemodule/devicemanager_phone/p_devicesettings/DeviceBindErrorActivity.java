/*
 * Screen listing bind errors in a RecyclerView, with a back icon and a control that opens a
 * confirmation dialog. initView builds the title bar, attaches a vertical linear layout and the
 * adapter, and then hands the adapter its string list. onClick sends the back icon to finish and
 * the other control to showConfirmDialog.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceManagerNvrErrorAdapter;
import com.mm.android.mobilecommon.dialog.alert.AlertDialog;
import com.mm.android.mobilecommon.multiple.abs.AbstractMultiPresenterActivity;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceBindErrorActivity extends AbstractMultiPresenterActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private DeviceManagerNvrErrorAdapter adapter;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.L0);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitle();
        recyclerView = (RecyclerView) findViewById(ResourceIds.resourceId_Vb);
        findViewById(ResourceIds.resourceId_mf).setOnClickListener(this);
        // The adapter takes the list view and the item layout to inflate for each row.
        adapter = new DeviceManagerNvrErrorAdapter(recyclerView, ResourceIds2.O0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Each string becomes one row in the adapter.
        List<String> test = new ArrayList<>();
        test.add("1");
        test.add("2");
        adapter.setData(test);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==ResourceIds.resourceId_nx){
            finish();
        }else if(id==ResourceIds.resourceId_mf){
            showConfirmDialog();
        }
    }

    /**
     * Builds a fixed-size dialog from its own layout. Because it is not cancelable, back presses
     * and outside taps leave it open, and the button wired below is the only way to dismiss it.
     */
    private void showConfirmDialog() {
        final AlertDialog mDefaultDialog=new AlertDialog.Builder(DeviceBindErrorActivity.this)
                .setWidthAndHeight(780,800)
                .setContentView(ResourceIds2.Z6)
                .setCancelable(false)
                .create();
        mDefaultDialog.setOnClickListener(ResourceIds.resourceId_zi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDefaultDialog.dismiss();
            }
        });
        mDefaultDialog.show();
    }

    /**
     * The left icon gets this activity as listener, so tapping it reaches the finish branch in
     * onClick.
     */
    private void initTitle() {
        ImageView left=(ImageView) findViewById(ResourceIds.resourceId_nx);
        left.setBackgroundResource(DrawableRes2.E8);
        left.setOnClickListener(this);
        TextView titleText=(TextView) findViewById(ResourceIds.resourceId_hx);
        titleText.setText(StringRes2.u5);
    }
}
