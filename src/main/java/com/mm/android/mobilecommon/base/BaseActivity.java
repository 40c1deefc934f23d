/*
 * Base screen that other activities extend for shared behavior: status bar setup through
 * ImmersionBar, two loading indicators (a lazily created ProgressDialog in mProgressDialog and a
 * ProgressDialogFragment in progressDialogFragment), centered custom-view toasts, and navigation
 * helpers that play slide animations. Navigation helpers put an optional Bundle under
 * AppConstant.BUNDLE_KEY, and getBundle reads it back in the started screen. onCreate pins the
 * font scale, registers with EventBus and AppManager, and applies edge-to-edge fitting. onDestroy
 * undoes this and dismisses whichever indicator is still up.
 */
package com.mm.android.mobilecommon.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mm.android.mobilecommon.AppManager;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.base.dialog.ProgressDialogFragment;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.viewmodel.BaseViewModelV2;
import com.mm.android.mobilecommon.widget.swipebacklayout.SwipeBackBaseActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends SwipeBackBaseActivity {

    private static final String TAG = "BaseActivity";

    /**
     * 全局加载弹框
     */
    ProgressDialogFragment progressDialogFragment;

    /**
     * Holds the toast made by the latest showToast call; each call replaces it and never cancels
     * the previous one.
     */
    private Toast mToast;

    @Override
    public boolean customFitEdgeToEdge() {
        return true;
    }

    /**
     * Color resource ID that the one-argument initImmersionBar passes to statusBarColor;
     * subclasses override it to change the bar color.
     */
    @Override
    protected int getBarColor() {
        return R.color.color_common_all_page_list_bg;
    }


    @Override
    public void finish() {
        super.finish();
        // Back slide pair, the reverse of the pair the goToActivity helpers play on the way in; it
        // is set right after super.finish so it applies to this closing transition.
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
    }

    /**
     * Returning true opts a subclass out of both setupImmersionBar and the orientation handling in
     * onConfigurationChanged, leaving bar setup to the subclass.
     */
    protected boolean initImmerseCustom(){
        return false;
    }

    protected boolean initImmerse(){
        return true;
    }

    @Override
    public void setupImmersionBar() {
        if(initImmerse() && !initImmerseCustom()){
            // Treated as portrait when resources or configuration are null; any other orientation
            // gives false. The value is forwarded as the navigationBarWithKitkat flag.
            boolean isPort = getResources() == null || getResources().getConfiguration() == null || getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            initImmersionBar(isPort);
        }
    }

    /**
     * 独立设置状态栏包含电池栏颜色
     *
     * @param colorId              状态栏颜色ID
     */
    protected void initImmersionBar(int colorId, boolean navigationBarWithKitkat) {
        // Builds the ImmersionBar settings for this activity; nothing takes effect until init()
        // applies them.
        ImmersionBar.with(this).statusBarColor(colorId).fitsSystemWindows(true).navigationBarWithKitkatEnable(
                navigationBarWithKitkat).init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when getEdgeToEdge() is false and no custom setup is used. Landscape uses the
        // horizontal background color with the flag off. Every other orientation reapplies
        // getBarColor with the flag on.
        if (!getEdgeToEdge() && !initImmerseCustom()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                initImmersionBar(R.color.color_common_horizontal_bg, false);
            } else {
                initImmersionBar(true);
            }
        }
        // Logged on every change, including the ones that skip bar setup.
        LogUtil.d(TAG, "onConfigurationChanged newConfig:" + newConfig);
    }

    /**
     * The isDark argument is passed as navigationBarWithKitkat, not used as a color choice.
     */
    private void initImmersionBar(boolean isDark) {
        initImmersionBar(getBarColor(), isDark);
    }


    public Bundle getBundle() {
        // Returns the Bundle stored by goToActivity(Class, Bundle) or goToActivityForResult(Class,
        // Bundle, int); getBundleExtra gives null when the starter added none.
        return getIntent().getBundleExtra(AppConstant.BUNDLE_KEY);
    }

    /**
     * 隐藏键盘
     */
    protected void hindSoftKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the content root's window token, so the keyboard can be hidden even when no view
        // holds focus.
        if (im.isActive() || getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    /**
     * 弹出软键盘
     */
    protected void showInputMethod() {
        InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!im.isActive() || getCurrentFocus() != null) {
            // Targets whichever view currently has focus, using SHOW_FORCED.
            im.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent messageEvent) {
    }


    /**
     * Created on first use and shared by both showLoading variants and hideLoading.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void showLoadingBlue() {
        // Same dialog as showLoading, shown with the blue request layout.
        showLoading(R.layout.common_request_blue_layout);
    }

    @Override
    public void showLoading() {
        // Built once, with the wait style, and it cannot be closed by a touch outside.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, com.mm.android.mobilecommon.R.style.wait_dialog_style);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        // Skips the call if the dialog is already up, or if the activity is finishing or
        // destroyed; showing on a dead window can throw.
        if (mProgressDialog != null && !mProgressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            mProgressDialog.show();
            // Content is swapped after show() because the dialog builds its default view when
            // first shown, which would overwrite an earlier setContentView.
            mProgressDialog.setContentView(getProgressLayout());
        }
    }

    @Override
    public void showLoading(int layoutId) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, com.mm.android.mobilecommon.R.style.wait_dialog_style);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        // If the dialog is already showing, the new layoutId is ignored and the earlier layout
        // stays.
        if (mProgressDialog != null && !mProgressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            mProgressDialog.show();
            mProgressDialog.setContentView(layoutId);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Dismiss is skipped while finishing; onDestroy then dismisses the dialog directly.
            mProgressDialog.setCancelable(true);
            if (!isFinishing() && !isDestroyed()) {
                mProgressDialog.dismiss();
            }
        }
    }

    private CommonAlertDialog.Builder mDialog;

    protected void setDialogAttribute(final BaseCenterDialog dialog) {
        // Needs the dialog's window to exist. It keeps the dialog fully opaque and dims what lies
        // behind it to 0.7.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(lp);
    }

    protected void showAlertDialog(String msg, String okStr) {
        // A new builder is made and stored on every call; it is marked not cancelable, and the
        // positive listener itself does nothing.
        mDialog = new CommonAlertDialog.Builder(this);
        mDialog.setCancelable(false);
        mDialog.setMessage(msg);
        mDialog.setPositiveButton(okStr, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {

                    }
                })
                .show();
    }

    protected void showAlertDialog(int msgId, int okId) {
        // Resolves both string resources and then delegates to the String overload.
        showAlertDialog(getString(msgId), getString(okId));
    }


    protected boolean initTransparentBar() {
        return false;
    }

    protected void showProgressDialogFragment(FragmentActivity ac,String srt) {
         // ac supplies the fragment manager that hosts the loading fragment.
         showCommonLoadingFragment(ac, srt);
    }

    protected void hideProgressDialogFragment() {
        // Posted to the UI thread so background callers can use it; clearing the field lets the
        // next show build a fresh fragment.
        runOnUiThread(() -> {
            if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
                progressDialogFragment.dismissAllowingStateLoss();
                progressDialogFragment = null;
            }
        });
    }

    public void showCommonLoadingFragment(FragmentActivity activity,String tipText) {
        runOnUiThread(() -> {
            // Tip text is set only when the fragment is created. Calling show "A" and then show
            // "B" without a hide keeps showing "A".
            if (progressDialogFragment == null) {
                progressDialogFragment = new ProgressDialogFragment();
                progressDialogFragment.setLottieViewShow(true,tipText);
            }
            // Guards against adding the same fragment twice, which the fragment manager rejects.
            if (!progressDialogFragment.isAdded() && !progressDialogFragment.isVisible() && !progressDialogFragment.isRemoving()) {
                progressDialogFragment.show(activity.getSupportFragmentManager(), "");
            }
        });
    }

    protected void observerBaseViewModel(BaseViewModelV2 baseViewModel) {

        // Observers follow this activity's lifecycle. Business errors become text through
        // UniBusinessErrorTip and are shown with error code 0.
        baseViewModel.toastBusinessException.observe(this, businessException -> showToast(UniBusinessErrorTip.getErrorTip(businessException,
                getApplicationContext()
        ), 0));

        baseViewModel.toastMsgIdAndErrorCode.observe(this, resIdAndErrorCode -> {
            // First is the string resource and second is the error code.
            showToast(resIdAndErrorCode.getFirst(), resIdAndErrorCode.getSecond());
        });

        // The method reference resolves to showToast(int).
        baseViewModel.toastTextResId.observe(this, this::showToast);

        baseViewModel.showGlobalLoading.observe(this, showGlobalLoading -> {
            // true shows the loading fragment through showProgressDialog(int); false dismisses it.
            if (showGlobalLoading) {
                showProgressDialog(R.layout.common_progressdialog_layout);
            } else {
                hideProgressDialogFragment();
            }
        });
    }



    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(int resId, int errorCode) {
        showToast(getString(resId), errorCode);
    }


    public void showToast(final String msg) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);

                // Custom view with centered text replaces the default toast look.
                View toastView = getLayoutInflater().inflate(R.layout.toast_layout, null);
                ((TextView) toastView.findViewById(R.id.toast_text)).setText(msg);
                mToast.setView(toastView);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }


    protected void showToast(final String msg, int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view;
                // Pad mode uses the layout with an image; only errorCode 20000 sets the success
                // drawable on it.
                if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
                    mToast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
                    view = getLayoutInflater().inflate(R.layout.toast_layout_with_error, null);
                    ((TextView) view.findViewById(R.id.toast_text)).setText(msg);
                    ImageView imageView = view.findViewById(R.id.toast_img);
                    // Any other code, including the 0 used for business errors, sets no image
                    // background.
                    if (errorCode == 20000) {
                        imageView.setBackgroundResource(R.drawable.common_body_prompt_successful_n);
                    }
                } else {
                    mToast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
                    view = getLayoutInflater().inflate(R.layout.toast_layout, null);
                    ((TextView) view.findViewById(R.id.toast_text)).setText(msg);
                }

                mToast.setView(view);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    protected void dismissProgressDialog() {
        // Affects only the fragment; the ProgressDialog from showLoading is closed by hideLoading.
        hideProgressDialogFragment();
    }

    public void hindProgressDialog() {
        hideProgressDialogFragment();
    }


    /**
     * resultCode is passed as the request code that onActivityResult later reports.
     */
    public void goToActivityForResult(Class cls, Bundle bundle, int resultCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivityForResult(intent, resultCode);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }


    public void goToActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    /**
     * The intent is started as given, so the target's getBundle is null unless the caller added
     * BUNDLE_KEY itself.
     */
    public void goToActivityForResult(Intent intent, int resultCode) {
        startActivityForResult(intent, resultCode);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }


    public void goToActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }


    public void goToActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void showProgressDialog() {
        // Uses the default wait message and requests a cancelable dialog.
        showProgressDialog(R.string.common_msg_wait, true);
    }

    public void showProgressDialog(int msgId, boolean cancelable) {
        showProgressDialog(getString(msgId), cancelable);
    }

    protected void showProgressDialog(int msgId) {
        showProgressDialogFragment(this,getResources().getString(R.string.play_module_common_tip_loading));
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        // Shows the loading fragment with msg as its tip text.
        showProgressDialogFragment(this,msg);
    }


    /**
     * <p class="note">
     * 获取编辑框焦点,弹出软键盘
     * </p>
     */
    public void showSoftInputFromWindow(EditText editText) {
        //获得焦点
        editText.setFocusable(true);
        // The view is made focusable before requestFocus, which otherwise returns false for a
        // non-focusable view.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        //设置软键盘始终显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 固定字体缩放比例，不跟随系统字体大小
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        // Fixed at 1.0 before subclasses inflate layouts, so sp sizes ignore the system font
        // setting.
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());

        // Paired with unregister in onDestroy; without it onMessageEvent never fires.
        EventBus.getDefault().register(this);
        // Added here and removed in onDestroy.
        AppManager.getAppManager().addActivity(this);
        fitForceEdgeToEdge(fitStatusBar(), fitNavigationBar());
    }

    @Override
    protected void onDestroy() {
        // Teardown order: keyboard, fragment, dialog, then EventBus and AppManager, with
        // super.onDestroy last.
        hindSoftKeyboard();
        hindProgressDialog();
        dismissProgressDialog();
        // Dismissed here directly because hideLoading skips the dismiss while the activity is
        // finishing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hindSoftKeyboard();
    }
}
