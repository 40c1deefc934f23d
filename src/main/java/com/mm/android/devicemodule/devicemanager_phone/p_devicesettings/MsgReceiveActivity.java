/*
 * A screen with one on/off switch, backed by a ChannelSwitchPresenter that reads the launching
 * intent in initData. The switch view's selected state is the state shown. A tap asks the
 * presenter for the opposite state, and the presenter's call to setLoading sets what is shown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.LoadingView;
import ability.SwitchPresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ChannelSwitchPresenter;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class MsgReceiveActivity<T extends SwitchPresenter> extends BaseMvpActivity<T> implements View.OnClickListener,LoadingView {

    private ImageView selectView;
    @Override
    protected void initView() {
        TextView titleView = (TextView) findViewById(ResourceIds.title_center);
        titleView.setText(StringRes2.msg_receive_title);
        ImageView backImageView = (ImageView) findViewById(ResourceIds.title_left);
        backImageView.setOnClickListener(this);
        backImageView.setBackgroundResource(DrawableRes2.title_back_icon);
        selectView = (ImageView) findViewById(ResourceIds.msg_receive_switch);
        selectView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ChannelSwitchPresenter<>(this, this);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_msg_receive);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            finish();
        } else if (id == ResourceIds.msg_receive_switch) {
            // Requests the opposite of the current selected state. The view itself is not toggled
            // here, so it changes only when setLoading is called.
            mPresenter.setSwitchState(!v.isSelected());
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The boolean becomes the switch's selected state, which onClick reads on the next tap.
        selectView.setSelected(isLoading);
    }
}
