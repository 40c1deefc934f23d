/*
 * Lists face database groups for alarm subscription and lets the user tick them. initData sets the
 * title, passes the intent to the presenter and builds an adapter whose change callback applies
 * the selection and runs the manager's subscribe task on an RxThread. The presenter fills the list
 * through showFaceDbs. Leaving by the back button or the back key applies the selection and
 * returns RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import app.face.AlarmSubscribeManager;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ability.FaceDbPresenter;
import ability.FaceDbView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.FaceDbGroupPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.FaceGroupAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;

import resources6.DrawableRes2;
import resources.Layouts;
import resources.StringRes2;
import resources.ViewIds;

public class SubscribeFaceSelectActivity<T extends FaceDbPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, FaceDbView {
    private ListView lv_face;
    private TextView mTvTitle;
    private TextView mTvRightTitle;
    private FaceGroupAdapter adapter;
    private RxThread rxThread;

    @Override
    protected void initData() {
        // mTvTitle and lv_face must already be bound by initView before this runs. The channel
        // name, when present, replaces the default title.
        Intent intent = getIntent();
        if (intent.hasExtra("channelName")) {
            String channelName = intent.getStringExtra("channelName");
            mTvTitle.setText(channelName);
        } else {
            mTvTitle.setText(StringRes2.face_select_title);
        }

        mPresenter.dispatchIntentData(getIntent());

        // Every change in the list pushes the current data to the presenter and starts a subscribe
        // task. A progress dialog stays up until the task's handler gets a message.
        adapter = new FaceGroupAdapter(this, Layouts.message_subscribe_checked_item, isSelectAll -> {
            showProgressDialog(StringRes2.loading, false);
            mPresenter.applyFaceDbs(adapter.getData());
            LCBusinessHandler handler = new LCBusinessHandler(SubscribeFaceSelectActivity.this, Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    hideProgressDialog();
                    // Only a message with what equal to 1 and a true obj counts as success.
                    // Anything else shows a failure toast.
                    if (msg.what != 1 || !(boolean) msg.obj) {
                        showToastInfo(StringRes2.operation_failed, 0);
                    }
                }
            };
            rxThread.createThread(AlarmSubscribeManager.getInstance().createSubscribeTask(handler, null));
        });
        lv_face.setAdapter(adapter);

        mPresenter.initData();
    }

    @Override
    protected void initLayout() {
        setContentView(Layouts.message_subscribe_faceselect_activity);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new FaceDbGroupPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        mTvTitle = findViewById(ViewIds.title);
        ImageView ivBack = findViewById(ViewIds.back);
        ivBack.setOnClickListener(this);
        ivBack.setBackgroundResource(DrawableRes2.selector_back_btn);

        mTvRightTitle = findViewById(ViewIds.next);
        mTvRightTitle.setOnClickListener(this);
        mTvRightTitle.setText(StringRes2.select_all);
        // The select-all toggle starts hidden and shows once the groups are listed.
        mTvRightTitle.setVisibility(View.GONE);
        lv_face = findViewById(ViewIds.lv_face);

        // Created here so the adapter callback built in initData can start tasks on it.
        rxThread = new RxThread();
    }

    /**
     * The right-hand label is made visible here and shows the opposite action of the current
     * state. For example, when every group is selected it reads as unselect-all.
     */
    @Override
    public void showFaceDbs(ArrayList<FaceDBInfo> infos, boolean allIsSelected) {
        adapter.setData(infos);
        mTvRightTitle.setVisibility(View.VISIBLE);
        mTvRightTitle.setText(allIsSelected ? getResources().getText(StringRes2.unselect_all) : getResources().getText(StringRes2.select_all));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.back) {
            mPresenter.applyFaceDbs(adapter.getData());
            setResult(RESULT_OK);
            finish();
        }else if (v.getId() == ViewIds.next) {
            // The label text itself holds the state. Matching the select-all string means the tap
            // selects every item, and the label switches to unselect-all.
            if (getResources().getText(StringRes2.select_all).equals(mTvRightTitle.getText().toString())) {
                mTvRightTitle.setText(getResources().getText(StringRes2.unselect_all));
                adapter.selectAll(true);
            } else {
                mTvRightTitle.setText(getResources().getText(StringRes2.select_all));
                adapter.selectAll(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                mPresenter.applyFaceDbs(adapter.getData());
                setResult(RESULT_OK);
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
