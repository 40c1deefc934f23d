/*
 * Base activity that runs a fixed startup sequence for its subclasses. On a normal create it adds
 * itself to the shared ActivityStack and builds a ClipRect helper. It then calls initParams,
 * applies the status bar, and calls initView, initData and initListeners, in that order. When it
 * is created with saved state, it relaunches the app's launch activity in a new task and kills the
 * process. Optional hooks opt into EventBus delivery of LinkState messages and a local broadcast
 * receiver, and onDestroy tears both down.
 */
package com.talberel.uicommonlib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import statusbar.StatusBarUtil;

import helper.ClipRect;

import event.EventBusManager;

import event.LinkState;

import com.galtedex.core.base.ActivityStack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    protected ClipRect activityHelper;

    protected Context activity;

    private BroadcastReceiver receiver = null;

    /**
     * Subclasses return false to leave the status bar untouched; applyStatusBar checks this once,
     * during onCreate.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    public void applyStatusBar() {
        if(isStatusBarEnabled()) {
            StatusBarUtil.setStatusBar(this,Color.WHITE,true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any re-creation that supplies saved state discards the restored task: the stack is
        // cleared, the launch intent starts with CLEAR_TASK and NEW_TASK, and the process is
        // killed. If the package has no launch intent, the activity carries on with normal
        // initialization.
        if (savedInstanceState != null) {
            ActivityStack.getInstance().clearAll();
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        // The abstract init hooks run after the helper exists and in this fixed order, so initView
        // sees values set by initParams, and initListeners sees views built by initView.
        activity = this;
        ActivityStack.getInstance().addActivity(this);
        activityHelper = new ClipRect(this);
        initParams();
        applyStatusBar();
        initView();
        initData();
        initListeners();
        if (isEventBusEnabled()) {
            EventBusManager.getInstance().register(this);
        }
        registerBroadCast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadCast();
        releaseResources();
        EventBusManager.getInstance().unregister(this);
    }

    protected void releaseResources() {
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * EventBus calls this on the main thread. The activity is only registered when
     * isEventBusEnabled returned true during onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LinkState stateMessage) {
        handleMessageEvent(stateMessage);
    }

    protected void handleMessageEvent(LinkState stateMessage) {
    }

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void initParams();

    protected abstract void initView();

    @Override
    protected void onPause() {
        super.onPause();
        onPaused();
    }

    protected void onPaused() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopped();
    }

    protected void onStopped() {
    }

    @Override
    public void finish() {
        super.finish();
        // Removal runs on every finish call, so the shared stack drops this activity before
        // onDestroy runs.
        ActivityStack.getInstance().removeActivity(this);
    }

    protected IntentFilter createBroadCast() {
        return null;
    }

    private void registerBroadCast() {
        IntentFilter filter = createBroadCast();
        // A null filter, or one with zero actions, registers nothing and leaves receiver null, so
        // unRegisterBroadCast does nothing.
        if (filter != null&&filter.countActions()>0) {
            receiver = new ActionReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        }
    }

    private void unRegisterBroadCast() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    protected void onReceive(Context context, Intent intent) {

    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Forwards to the outer activity's overridable onReceive hook.
            BaseActivity.this.onReceive(context, intent);
        }
    }
}
