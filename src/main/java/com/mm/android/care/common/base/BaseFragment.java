/*
 * Base fragment class that adds one-time lazy loading, an optional broadcast receiver, EventBus
 * subscription, a shared progress dialog, custom-layout toasts, keyboard helpers, slide
 * transitions and edge-to-edge padding on Android 15 and later. The lifecycle drives it: onAttach
 * adds the fragment to a BaseFragmentActivity host's list, onCreate registers the receiver and
 * EventBus and caches the context, onViewCreated may run lazyLoad and apply insets, onDestroy
 * undoes the registrations, and onDetach removes the fragment from the host. Subclasses change
 * behaviour by overriding hooks such as lazyLoad, createBroadCast, onReceive, onMessageEvent,
 * fitStatusBar and fitNavigationBar.
 */
package com.mm.android.care.common.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.care.common.R;
import com.mm.android.care.common.base.dialog.BaseDialog;
import com.mm.android.care.common.base.dialog.ProgressDialogFragment;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提供通用的界面处理逻辑的基类
 */
public abstract class BaseFragment extends Fragment {
    private static String TAG = "BaseFragment";
    /**
     * Set to true in onViewCreated and never reset here. It is one of the three gates in
     * lazyLoadDataIfPrepared.
     */
    protected boolean isViewCreated = false;     // 是否view已经创建完成
    /**
     * dialog
     **/
    ProgressDialogFragment progressDialogFragment;
    /**
     * Filled in onCreate, so these are null before that callback runs.
     */
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Read from StatusBarUtils in onCreate and left at 0 until then.
     */
    protected int mStatusBarHeight = 0;

    /**
     * Set after the first lazyLoad call, so lazyLoad runs at most once for each fragment instance.
     */
    private boolean isFirstLoaded = false;        // 是否第一次加载数据
    /**
     * toast
     **/
    private Toast mToast;
    //注册的广播，可以统一获取，不用每个fragment单独重复注册
    private BroadcastReceiver broadcastReceiver = null;

    private boolean isDialogEnable() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * 子类可实现次方法来进行数据加载
     */
    protected void lazyLoad() {

    }

    /**
     * Both onViewCreated and setUserVisibleHint call this because either can happen first. For
     * example, if the hint turns true before the view exists, nothing runs then, and the later
     * onViewCreated call triggers the load.
     */
    private void lazyLoadDataIfPrepared() {
        if (getUserVisibleHint() && isViewCreated && !isFirstLoaded) {
            lazyLoad();
            isFirstLoaded = true;
        }
    }

    /**
     * A receiver is created only when the subclass filter has at least one action; a null or empty
     * filter leaves broadcastReceiver null. The receiver is registered on the host activity, so
     * unregistering must use that same activity.
     */
    private void registerBroadCast() {
        IntentFilter intentFilter = createBroadCast();
        if (intentFilter != null && intentFilter.countActions() > 0) {
            broadcastReceiver = new BaseBroadcast();
            getActivity().registerReceiver(broadcastReceiver, intentFilter);

        }
    }

    /**
     * Skipped when nothing was registered, so fragments without a filter never call
     * unregisterReceiver.
     */
    private void unRegisterBroadCast() {
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Hook called through BaseBroadcast for each broadcast that matches the filter from
     * createBroadCast.
     */
    protected void onReceive(Context context, Intent intent) {

    }

    /**
     * Override to return a filter with the wanted actions; the default null means no receiver is
     * registered.
     */
    protected IntentFilter createBroadCast() {
        return null;
    }

    protected void cancleProgressDialog() {
        hideProgressDialogFragment();
    }

    /**
     * A missing resource id logs and shows an empty toast. Location code 2 puts the toast centred
     * and 500 px above the middle.
     */
    protected void centerHighToast(int resId, int delay) {
        if (getActivity() != null) {
            String content;
            try {
                content = getActivity().getString(resId);
            } catch (Resources.NotFoundException e) {
                content = "";
                LogUtil.d("toast", "resource id not found!!!");
            }
            toast(content, delay, 2);
        }
    }

    protected void dismissProgressDialog() {
        hideProgressDialogFragment();
    }

    /**
     * Override to return true when the fragment handles back itself; the default false leaves back
     * handling to the caller.
     */
    public boolean onBackPressed() {
        return false;
    }


    /**
     * overridePendingTransition has to follow startActivity so the slide animation applies to the
     * launch just started.
     */
    public void goToActivity(Intent intent) {
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
    }

    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception thrown when dismissing after state is saved.
     * Clearing the reference makes the next show build a new dialog that picks up the new tip.
     */
    protected void hideProgressDialogFragment() {
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        // Uses the content view's window token, so the keyboard hides even when no view has focus.
        // Requires an attached activity.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive() || getActivity().getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(),
                    0);
        }
    }

    protected boolean isProgressShowing() {
        if (progressDialogFragment != null) {
            return progressDialogFragment.isVisible();
        } else {
            return false;
        }
    }

    /**
     * Forwards every result to the package-private doOnActivityResult hook after the framework
     * handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        doOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Adds this fragment to the host's registry; onDetach takes it out again.
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).addBaseFragment(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before mActivity is cached, so the receiver is registered through getActivity(),
        // which is set once the fragment is attached.
        registerBroadCast();
        mContext = getContext();
        mActivity = getActivity();
        mStatusBarHeight = StatusBarUtils.INSTANCE.getStatusBarHeight();
        // The isRegistered check is needed because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the receiver, any open progress dialog and the EventBus subscription in one
        // place.
        unRegisterBroadCast();
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        // Runs before super.onDetach so getActivity() still returns the host when the fragment is
        // removed from its list.
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).removeBaseFragment(this);
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the concrete subclass name each time the fragment starts.
        LogHelper.d("kbqf", "current fragment:" + this.getClass().getName(), null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before lazyLoadDataIfPrepared so the view-created gate passes.
        isViewCreated = true;
        lazyLoadDataIfPrepared();
        //适配Android 15及以上，使用边到边显示状态栏和导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Passes on the subclass's choices; with the default false and false, fitEdgeToEdge
            // returns without installing a listener.
            fitEdgeToEdge(fitStatusBar(), fitNavigationBar(), view);
        }
    }

    /**
     * 设置Dialog的透明度和背景变暗
     **/
    protected void setDialogAttribute(BaseDialog baseDialog) {
        // alpha 1 keeps the dialog fully opaque, and dimAmount 0.7 darkens what lies behind it.
        // The dim amount only takes effect with FLAG_DIM_BEHIND, so that flag is added before the
        // attributes are written back.
        WindowManager.LayoutParams layoutParams = baseDialog.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = 0.7f;
        baseDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        baseDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Only a change to visible can start the lazy load; becoming hidden does nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared();
        }
    }

    /**
     * Shows the shared dialog with the common loading string. Any exception, such as from
     * requireContext after detach, is printed rather than thrown.
     */
    protected void showProgressDialog(int tip) {
        try {
            showProgressDialogFragment(getActivity(),
                    requireContext().getString(R.string.play_module_common_tip_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void doOnActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * One dialog instance is reused, and the tip is applied only when it is created. The guard
     * stops the same fragment from being added twice, which would throw.
     */
    protected void showProgressDialogFragment(FragmentActivity activity, String tip) {
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
            if (!TextUtils.isEmpty(tip)) {
                progressDialogFragment.setProgressTip(tip);
            }
        }
        if (!progressDialogFragment.isAdded() && !progressDialogFragment.isVisible() && !progressDialogFragment.isRemoving()) {
            progressDialogFragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    public void showSoftInputFromWindow(EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        // Depends on mActivity, so it can only be called after onCreate.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Shows the keyboard for whatever view currently has focus, using SHOW_FORCED.
     */
    public void showSoftKeyBoard() {
        InputMethodManager manager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!manager.isActive() || getActivity().getCurrentFocus() != null) {
            manager.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    public void showSoftKeyBoardWidthViewFocus(View editText) {
        // Focusing first makes getCurrentFocus() return this view for the showSoftInput call.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!manager.isActive() || getActivity().getCurrentFocus() != null) {
            manager.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * A missing resource falls back to an empty string, which is still shown.
     */
    public void toast(int resId) {
        if (getActivity() != null) {
            String content;
            try {
                content = getActivity().getString(resId);
            } catch (Resources.NotFoundException e) {
                content = "";
                LogUtil.d("toast", "resource id not found!!!");
            }
            toast(content);
        }
    }

    /**
     * Location code 1 places the toast at the top with a 200 px offset downward.
     */
    protected void topToast(int resId, int delay) {
        if (getActivity() != null) {
            String content;
            try {
                content = getActivity().getString(resId);
            } catch (Resources.NotFoundException e) {
                content = "";
                LogUtil.d("toast", "resource id not found!!!");
            }
            toast(content, delay, 1);
        }
    }


    public void goToActivity(Class target) {
        startActivity(new Intent(getActivity(), target));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
    }

    /**
     * Location 3 matches neither special case, so the toast is centred.
     */
    public void toast(int resId, int delay) {
        if (getActivity() != null) {
            String content;
            try {
                content = getActivity().getString(resId);
            } catch (Resources.NotFoundException e) {
                content = "";
                LogUtil.d("toast", "resource id not found!!!");
            }
            toast(content, delay, 3);
        }
    }

    public void goToActivity(Class target, Bundle bundle) {
        Intent intent = new Intent(getActivity(), target);
        // The whole bundle is stored as one extra under AppConstant.BUNDLE_KEY, so the target must
        // read it back as a bundle from that key.
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    /**
     * Posting to the UI thread lets callers use this from background threads. The inner null check
     * covers a detach between posting and running.
     */
    protected void toast(final String content) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    mToast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);
                    View layout = getActivity().getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                    TextView text = (TextView) layout.findViewById(R.id.toast_text);
                    text.setText(content);
                    mToast.setView(layout);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    /**
     * Location 1 puts the toast at the top offset 200 px down, 2 centres it 500 px above the
     * middle, and any other value centres it.
     */
    protected void toast(final String content, int delay, int location) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    mToast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);
                    View layout = getActivity().getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                    TextView text = (TextView) layout.findViewById(R.id.toast_text);
                    text.setText(content);
                    mToast.setView(layout);
                    if (location == 1) {
                        mToast.setGravity(Gravity.TOP, 0, 200);
                    } else if (location == 2) {
                        mToast.setGravity(Gravity.CENTER, 0, -500);
                    } else {
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    mToast.show();
                }
            });
        }
    }

    /**
     * 适配Android 15及以上，边到边显示
     *
     * @param needFitStatusBar     是否需要边到边状态栏
     * @param needFitNavigationBar 是否需要边到边导航
     * @param view                 根布局
     */
    protected void fitEdgeToEdge(boolean needFitStatusBar, boolean needFitNavigationBar, View view) {
        // Repeats the version check from onViewCreated so subclasses that call this directly are
        // also limited to API 35 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        if (!needFitStatusBar && !needFitNavigationBar) return;
        // The listener runs on every insets dispatch and replaces the view's whole padding with
        // the computed values.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            int top = 0;
            int left = 0;
            int right = 0;
            int bottom = 0;
            // When both are wanted, all four system-bar sides are used. Otherwise the status bar
            // sets only top, and the navigation bar sets left, right and bottom.
            if (needFitStatusBar && needFitNavigationBar) {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                left = systemBars.left;
                top = systemBars.top;
                right = systemBars.right;
                bottom = systemBars.bottom;
            } else {
                if (needFitStatusBar) {
                    top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                }
                if (needFitNavigationBar) {
                    Insets navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    left = Math.max(0, navigationBars.left);
                    bottom = Math.max(0, navigationBars.bottom);
                    right = Math.max(0, navigationBars.right);
                }
            }
            v.setPadding(left, top, right, bottom);
            // The insets are returned unconsumed so child views still receive them.
            return windowInsets;
        });
    }

    /**
     * 是否需要边到边状态栏
     *
     * @return 默认不需要
     */
    public boolean fitStatusBar() {
        // Override to return true to pad the root view below the status bar.
        return false;
    }

    /**
     * 是否需要边到边导航栏
     *
     * @return 默认不需要
     */
    public boolean fitNavigationBar() {
        // Override to return true to pad the root view clear of the navigation bar.
        return false;
    }

    /**
     * 广播
     */
    private class BaseBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Forwards each delivery to the enclosing fragment's overridable onReceive.
            BaseFragment.this.onReceive(context, intent);
        }
    }

}
