/*
 * Base activity that tracks its fragments and dialog fragments, holds lifecycle flags, optionally
 * listens for broadcasts and shows a centered custom toast. In onCreate it asks the subclass for
 * an IntentFilter through createBroadCast and registers a receiver only when that filter has at
 * least one action. The receiver sends every broadcast to the overridable onReceive, and onDestroy
 * unregisters it. toast(int) resolves a string resource and hands off to toast(String), which
 * builds and shows the toast on the UI thread.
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

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BaseFragmentActivityExtendsDmss extends BaseActivityExtendsDmss {

    private static final String TAG = "BaseFragmentActivity";
    private long mLastOnClickTime = 0;
    protected Context mContext;
    /**
     * Set once the window detaches and never cleared, so isDetachedFromWindow stays true from then
     * on.
     */
    private boolean onDetachedFromWindow = false;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<BaseDialogFragment> mDialogFragments = new ArrayList<>();
    private boolean isDestroyed = false;
    private Toast mToast;
    private BroadcastReceiver broadcastReceiver = null;

    /**
     * With the default createBroadCast returning null, no receiver is created and
     * broadcastReceiver stays null, which unRegisterBroadCast checks for.
     */
    private void registerBroadCast() {
        IntentFilter mIntentFilter = createBroadCast();
        if (mIntentFilter != null && mIntentFilter.countActions() > 0) {
            broadcastReceiver = new BaseBroadcast();
            registerReceiver(broadcastReceiver, mIntentFilter);
        }
    }

    /**
     * The null check covers activities that never registered a receiver, since unregisterReceiver
     * throws for a receiver that is not registered.
     */
    private void unRegisterBroadCast() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Forwards to the outer activity so subclasses only override onReceive instead of declaring
     * their own receiver.
     */
    private class BaseBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragmentActivityExtendsDmss.this.onReceive(context, intent);
        }
    }

    protected void onReceive(Context context, Intent intent) {
        //子类继承
    }

    /**
     * Subclasses return the actions to listen for; a null or empty filter means onCreate registers
     * nothing.
     */
    protected IntentFilter createBroadCast() {
        //子类继承
        return null;
    }

    /**
     * Duplicate adds are ignored, so each fragment appears at most once in the list.
     */
    protected synchronized void addBaseDialogFragment(BaseDialogFragment f) {
        if (mDialogFragments.contains(f)) {
            return;
        }
        mDialogFragments.add(f);
    }

    /**
     * Removing a fragment that was never added does nothing.
     */
    protected synchronized void removeBaseDialogFragment(BaseDialogFragment f) {
        if (mDialogFragments.contains(f)) {
            mDialogFragments.remove(f);
        }
    }

    public synchronized List<BaseDialogFragment> getDialogFragments() {
        return mDialogFragments;
    }

    protected synchronized void addBaseFragment(BaseFragment f) {
        if (mFragments.contains(f)) {
            return;
        }
        mFragments.add(f);
    }

    protected synchronized void removeBaseFragment(BaseFragment f) {
        if (mFragments.contains(f)) {
            mFragments.remove(f);
        }
    }

    public synchronized List<BaseFragment> getBaseFragments() {
        return mFragments;
    }

    /**
     * The result type is chosen by the caller's assignment; an id with no matching view gives
     * null.
     */
    protected final <E extends View> E getView(int id) {
        E view;
        try {
            view = (E) findViewById(id);
        } catch (ClassCastException e) {
            LogHelper.e("getView", "Cloud not cast view to concrete class.", null);
            throw e;
        }
        return view;
    }

    public boolean isActivityDestory() {
        return isDestroyed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the toast runnable can build its Toast from this activity.
        mContext = this;
        registerBroadCast();
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so isActivityDestory reports true only once teardown has run.
        isDestroyed = true;
        unRegisterBroadCast();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetachedFromWindow = true;
    }

    public boolean isDetachedFromWindow() {
        return onDetachedFromWindow;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    public void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void toast(final int Id) {
        String message;
        try {
            // A missing resource id falls back to an empty message, so an empty toast is still
            // shown rather than an exception thrown.
            message = getString(Id);
        } catch (Resources.NotFoundException e) {
            message = "";
            LogHelper.d("toast", "resource id not found!!!", null);
        }

        toast(message);
    }

    @Override
    public void toast(final String content) {
        // Posting to the UI thread lets callers on any thread use this; each call makes a new
        // Toast and replaces the mToast reference.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast = Toast.makeText(mContext, content, Toast.LENGTH_SHORT);
                // The custom layout replaces the default toast view, so the text has to be set
                // again on its toast_text view.
                View layout = BaseFragmentActivityExtendsDmss.this.getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                TextView toastText = (TextView) layout.findViewById(R.id.toast_text);
                toastText.setText(content);
                mToast.setView(layout);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }
}
