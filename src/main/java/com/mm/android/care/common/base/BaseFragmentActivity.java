/*
 * Activity base class that keeps registries of attached BaseFragment and BaseDialogFragment
 * instances, an optional broadcast receiver, destroyed and detached-window flags, and a centred
 * custom-layout toast. Fragments add themselves in onAttach and remove themselves in onDetach
 * through the synchronized add and remove methods, so the lists track which fragments are
 * attached. Subclasses supply createBroadCast and onReceive to get broadcasts between onCreate and
 * onDestroy.
 */
package com.mm.android.care.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.care.common.R;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提供通用的界面处理逻辑的基类
 */
public class BaseFragmentActivity extends BaseActivity {
    private static final String TAG = "BaseFragmentActivity";
    /**
     * Set to this in onCreate; toast uses it as the Toast context.
     */
    protected Context mContext;
    /**
     * 上一次的点击时间
     **/
    private long mLastOnClickTime = 0;
    /**
     * toast
     **/
    private Toast mToast;
    /**
     * Becomes true once the window detaches and is never reset.
     */
    private boolean onDetachedFromWindow = false;
    /**
     * Each fragment appears at most once, because add checks contains first.
     */
    private List<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    private List<BaseDialogFragment> mDialogFragments = new ArrayList<BaseDialogFragment>();
    /**
     * Set at the end of onDestroy and read through isActivityDestory.
     */
    private boolean isDestroyed = false;
    private BroadcastReceiver broadcastReceiver = null;

    private void registerBroadCast() {
        IntentFilter intentFilter = createBroadCast();
        // Registers only when the subclass filter lists at least one action.
        if (intentFilter != null && intentFilter.countActions() > 0) {
            broadcastReceiver = new BaseBroadcast();
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    private void unRegisterBroadCast() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Synchronized on the activity so adds and removes from different threads do not interleave;
     * duplicates are ignored.
     */
    protected synchronized void addBaseDialogFragment(BaseDialogFragment baseDialogFragment) {
        if (mDialogFragments.contains(baseDialogFragment)) {
            return;
        }
        mDialogFragments.add(baseDialogFragment);
    }

    protected synchronized void addBaseFragment(BaseFragment baseFragment) {
        if (mFragments.contains(baseFragment)) {
            return;
        }
        mFragments.add(baseFragment);
    }

    protected IntentFilter createBroadCast() {
        return null;
    }

    /**
     * Returns the list itself rather than a copy, so the caller sees later changes.
     */
    public synchronized List<BaseFragment> getBaseFragments() {
        return mFragments;
    }

    public synchronized List<BaseDialogFragment> getDialogFragments() {
        return mDialogFragments;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when a view has focus, since its window token is needed.
        if (manager.isActive() && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public boolean isActivityDestory() {
        return isDestroyed;
    }

    public boolean isDetachedFromWindow() {
        return onDetachedFromWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        registerBroadCast();
        // Removes the window background drawable.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        // Unregisters only if registerBroadCast created a receiver.
        unRegisterBroadCast();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetachedFromWindow = true;
    }

    /**
     * Receives events on the main thread; override to handle them.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

    }

    protected void onReceive(Context context, Intent intent) {

    }

    /**
     * Removing an instance that is not in the list does nothing.
     */
    protected synchronized void removeBaseDialogFragment(BaseDialogFragment baseDialogFragment) {
        if (mDialogFragments.contains(baseDialogFragment)) {
            mDialogFragments.remove(baseDialogFragment);
        }
    }

    protected synchronized void removeBaseFragment(BaseFragment baseFragment) {
        if (mFragments.contains(baseFragment)) {
            mFragments.remove(baseFragment);
        }
    }

    /**
     * A missing resource logs and falls back to an empty toast.
     */
    protected void toast(int strId) {
        String content = "";
        try {
            content = getString(strId);
        } catch (Resources.NotFoundException e) {
            LogHelper.d("toast", "resource id not found!!!", null);
        }
        toast(content);
    }

    protected void toast(final String content) {
        // Runs on the UI thread so it can be called from any thread. It inflates the shared toast
        // layout centred on screen.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mToast = Toast.makeText(mContext, content, Toast.LENGTH_SHORT);
                View layout = getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                TextView text = (TextView) layout.findViewById(R.id.toast_text);
                text.setText(content);
                mToast.setView(layout);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    private class BaseBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Forwards each broadcast to the activity's overridable onReceive.
            BaseFragmentActivity.this.onReceive(context, intent);
        }
    }

}
