/*
 * Base for playback screens. It holds a device id, a password, a psk string and two change flags
 * as plain fields with accessors, and its lifecycle hooks only delegate to the superclass.
 */
package com.mm.android.care.common.mvp;

/**
 * 摘 要:
 * <p>
 * 播放Activity基类
 */

public class BasePlayActivity extends BaseMvpFragmentActivity {
    /**
     * Zero until setDeviceId is called; getDeviceId overrides an inherited method to return it.
     */
    private int mDeviceId;
    private String mPwd;
    private String mPsk;
    /**
     * Both flags start false and change only through their setters. All these fields live only in
     * memory, so they are lost if the activity is recreated.
     */
    private boolean mChangePwd = false;
    private boolean mChangePsk = false;

    @Override
    protected void initLayout() {
        super.initLayout();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public BasePlayActivity() {

    }

    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public int getDeviceId() {
        return this.mDeviceId;
    }

    public void setDeviceId(int id) {
        this.mDeviceId = id;
    }

    public String getPwd() {
        return this.mPwd;
    }

    public void setPwd(String pwd) {
        this.mPwd = pwd;
    }

    public String getPsk() {
        return mPsk;
    }

    public void setPsk(String mPsk) {
        this.mPsk = mPsk;
    }

    public boolean isChangePwd() {
        return mChangePwd;
    }

    public void setChangePwd(boolean mChangePwd) {
        this.mChangePwd = mChangePwd;
    }

    public boolean isChangePsk() {
        return mChangePsk;
    }

    public void setChangePsk(boolean mChangePsk) {
        this.mChangePsk = mChangePsk;
    }


}
