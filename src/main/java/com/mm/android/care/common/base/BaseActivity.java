/*
 * Base activity that lays out content around the system bars, registers with EventBus, adds itself
 * to AppManager and offers shared helpers for dialogs, navigation, the soft keyboard and toasts.
 * onCreate seeds bar heights from StatusBarUtils, registers, and then picks a bar strategy: on API
 * 35 and above it installs a window-insets listener that pads the decor view or adds a colored
 * status strip; below 35 it applies ImmersionBar and publishes the seeded heights. Heights live in
 * two protected fields and are pushed back to StatusBarUtils from onWindowInsetsApply and
 * onWindowFocusChanged. Subclasses steer layout through the fit*, initImmerse, getBarColor and
 * isStatusFontDark hooks, and onDestroy undoes the onCreate registrations.
 */
package com.mm.android.care.common.base;

import logging.AppLogger;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.dialog.BaseCenterDialog;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.base.dialog.ProgressDialogFragment;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.AppManager;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import systembar.SystemBarUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * Content frame of the decor view; on the API 35 path its first child gets a top margin and
     * the status strip is appended to it.
     */
    private ViewGroup mRootView;
    /**
     * Colored strip sized to the status-bar inset; created once on the first insets pass and then
     * only resized and recolored.
     */
    private View mStatusBarView;
    /**
     * Seeded from StatusBarUtils in onCreate, then overwritten by inset values (API 35+) or
     * SystemBarUtils readings (below 35); readable by subclasses.
     */
    protected int mNavBarHeight;
    protected int mStatusBarHeight;
    /**
     * Builder of the most recent alert; replaced on every showAlertDialog call.
     */
    private CommonAlertDialog.Builder mDialog;
    private Toast mToast;
    private static final String TAG = "BaseActivity";

    protected void showAlertDialog(int messageId, int buttonTextId) {
        String message = getString(messageId);
        String buttonString = getString(buttonTextId);
        showAlertDialog(message, buttonString);
    }

    /**
     * Shows a non-cancelable alert with one button; the empty listener adds no action of its own
     * to the button press.
     */
    protected void showAlertDialog(String message, String buttonTextString) {
        mDialog = new CommonAlertDialog.Builder(this);
        mDialog.setCancelable(false);
        mDialog.setMessage(message);
        mDialog.setPositiveButton(buttonTextString,
                new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                }).show();
    }

    /**
     * Subclass hook; returning false skips ImmersionBar setup on the pre-35 path, both in onCreate
     * and on a landscape configuration change.
     */
    protected boolean initImmerse() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.R.id.content is the frame that receives setContentView's layout; the cast lets
        // fitEdgeToEdge add the strip and read its children.
        mRootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        mStatusBarHeight = StatusBarUtils.INSTANCE.getStatusBarHeight();
        mNavBarHeight = StatusBarUtils.INSTANCE.getNavBarHeight();
        // The isRegistered guard keeps EventBus from throwing when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after the heights are seeded so the pre-35 branch can publish them through
        // onWindowInsetsApply(null).
        fitForceEdgeToEdge();
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * Also rerun on a return to portrait. API 35+ uses the insets listener driven by
     * fitStatusBar/fitNavigationBar; older versions apply ImmersionBar when initImmerse allows,
     * then publish the current heights by passing null insets.
     */
    private void fitForceEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= 35) {
            fitEdgeToEdge(fitStatusBar(), fitNavigationBar());
        } else {
            if (initImmerse()) {
                initImmersionBar(isFitsSystemWindows());
            }
            onWindowInsetsApply(null);
        }
    }

    /**
     * The listener runs on every insets dispatch and replaces any listener set before. Both flags:
     * the decor view is padded on all four sides by system-bar insets. Only the status flag: no
     * top padding; the content child gets a top margin equal to the status inset and a strip of
     * that height is colored with getBarColor. Only the navigation flag: left, bottom and right
     * padding from navigation insets, top stays 0. Neither: padding reset to zero. Example: status
     * top 80, nav bottom 120, only nav flag gives padding (0, 0, 0, 120).
     */
    protected void fitEdgeToEdge(boolean paddingStatusBar, boolean paddingNavigationBar) {
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {

            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            // Light appearance on both bars is reapplied on each pass, asking for dark bar icons.
            windowInsetsController.setAppearanceLightStatusBars(true);
            windowInsetsController.setAppearanceLightNavigationBars(true);

            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Status-bar-only insets, used for the content top margin and the strip height.
            Insets systemWindowBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets systemNavigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            int paddingLeft = 0;
            int paddingTop = 0;
            int paddingRight = 0;
            int paddingBottom = 0;

            if (paddingStatusBar && paddingNavigationBar) {
                paddingLeft = systemBars.left;
                paddingTop = systemBars.top;
                paddingRight = systemBars.right;
                paddingBottom = systemBars.bottom;
            } else {
                if (paddingStatusBar) {
                    // Expects the content frame to already hold a first child whose layout params
                    // are MarginLayoutParams, so setContentView must have run before insets
                    // arrive.
                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) ((ViewGroup) mRootView.getChildAt(0)).getLayoutParams();
                    param.topMargin = systemWindowBars.top;
                    if (mStatusBarView == null) {
                        mStatusBarView = new View(view.getContext());
                        mRootView.addView(mStatusBarView);
                    }
                    // The strip has layout params here because the frame supplied defaults when
                    // addView added it.
                    mStatusBarView.getLayoutParams().height = systemWindowBars.top;
                    mStatusBarView.setBackgroundColor(ContextCompat.getColor(this, getBarColor()));
                }
                if (paddingNavigationBar) {
                    paddingLeft = Math.max(0, systemNavigationBars.left);
                    paddingBottom = Math.max(0, systemNavigationBars.bottom);
                    paddingRight = Math.max(0, systemNavigationBars.right);
                }
            }
            // Padding goes on the decor view, so everything inside it, the strip included, is
            // inset by these values.
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Passes the insets on so subclasses can react and the heights are recorded from them.
            onWindowInsetsApply(insets);
            return insets;
        });
    }

    /**
     * Color resource id for the strip and ImmersionBar status bar; subclasses override it to
     * retint.
     */
    protected int getBarColor() {
        return R.color.HDUIColorN1Picker;
    }

    /**
     * With insets, heights come from the status-bar top and the navigation-bar bottom; with null
     * (pre-35 path) the fields keep their current values. Either way they are published to
     * StatusBarUtils.
     */
    protected void onWindowInsetsApply(WindowInsetsCompat insets) {
        if (insets != null) {
            //获取状态栏高度
            mStatusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            //获取底部导航栏高度
            mNavBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        }
        //记录状态信息
        StatusBarUtils.INSTANCE.setStatusBarHeight(mStatusBarHeight);
        StatusBarUtils.INSTANCE.setNavBarHeight(mNavBarHeight);
        AppLogger.log("34944", "mNavBarHeight ====" + mNavBarHeight);
        AppLogger.log("34944", "mStatusBarHeight ====" + mStatusBarHeight);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Below API 35 no insets listener runs, so heights are re-measured on each focus change;
        // on 35+ the last inset-derived values are republished unchanged.
        if (Build.VERSION.SDK_INT < 35) {
            mStatusBarHeight = SystemBarUtils.getStatusBarHeight(this);
            mNavBarHeight = SystemBarUtils.getNavBarHeight(this);
        }
        StatusBarUtils.INSTANCE.setStatusBarHeight(mStatusBarHeight);
        StatusBarUtils.INSTANCE.setNavBarHeight(mNavBarHeight);
    }

    private void initImmersionBar(boolean fitSystemWindow) {
        initImmersionBar(getBarColor(), fitSystemWindow, isStatusFontDark());
    }

    /**
     * Navigation bar color follows the font flag: dark status font pairs with textColorPrimary,
     * light font with white.
     */
    protected void initImmersionBar(int barColor, boolean fitSystemWindow, boolean isFontDark) {
        ImmersionBar.with(this)
                .statusBarColor(barColor)
                .fitsSystemWindows(fitSystemWindow)
                .navigationBarColor(isFontDark ? R.color.textColorPrimary : R.color.white)
                .statusBarDarkFont(isFontDark)
                .init();
    }

    /**
     * Read only on API 35+, where it picks the padding mode in fitEdgeToEdge together with
     * fitNavigationBar; both false means zero padding.
     */
    public boolean fitStatusBar() {
        return false;
    }

    public boolean fitNavigationBar() {
        return false;
    }

    /**
     * Passed to ImmersionBar's fitsSystemWindows on the pre-35 path.
     */
    public boolean isFitsSystemWindows() {
        return true;
    }

    public boolean isStatusFontDark() {
        return true;
    }

    /**
     * Keeps the dialog window opaque and dims what is behind it to 0.7; FLAG_DIM_BEHIND is what
     * makes dimAmount take effect.
     */
    protected void setDialogAttribute(BaseCenterDialog dialog) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 不透明
        lp.alpha = 1f;
        // 灰暗度
        lp.dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides both bars on API 35+, or below 35 applies ImmersionBar with the
        // horizontal background and no window fitting. Any other orientation shows the bars again
        // on 35+ and reruns fitForceEdgeToEdge, which restores the portrait setup.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= 35) {
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
                //隐藏导航栏
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
                //隐藏状态栏
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars());
            } else {
                if (initImmerse()) {
                    initImmersionBar(R.color.color_common_horizontal_bg, false, isStatusFontDark());
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 35) {
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
                //展示导航栏
                windowInsetsController.show(WindowInsetsCompat.Type.navigationBars());
                windowInsetsController.show(WindowInsetsCompat.Type.statusBars());
            }
            fitForceEdgeToEdge();
        }
        LogUtil.d(TAG, "onConfigurationChanged newConfig:" + newConfig);
    }

    /**
     * At most one progress fragment is held; set back to null on hide so the next show builds a
     * new one.
     */
    ProgressDialogFragment progressDialogFragment;

    public void showProgressDialog(int messageId, boolean inputInterrupt) {
        String message = getString(messageId);
        showProgressDialog(message, inputInterrupt);
    }

    protected void showProgressDialog(int messageTextId) {
        showProgressDialogFragment(this, getResources().getString(R.string.play_module_common_tip_loading));
    }

    public void showProgressDialog(String message, boolean inputInterrupt) {
        showProgressDialogFragment(this, message);
    }

    /**
     * The tip is applied only when a fragment is created; while one is still held, later calls
     * reuse it with its first tip, and an empty tip leaves it unset. The
     * isAdded/isVisible/isRemoving check keeps show from adding the same fragment a second time.
     */
    protected void showProgressDialogFragment(FragmentActivity activity, String progressTip) {
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
            if (!TextUtils.isEmpty(progressTip)) {
                progressDialogFragment.setProgressTip(progressTip);
            }
        }
        if (!progressDialogFragment.isAdded() && !progressDialogFragment.isVisible() && !progressDialogFragment.isRemoving()) {
            progressDialogFragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * dismissAllowingStateLoss lets this run after instance state is saved, as it does from
     * onDestroy; repeated calls are harmless because the field becomes null.
     */
    protected void hideProgressDialogFragment() {
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
        }
    }

    protected void dismissProgressDialog() {
        hideProgressDialogFragment();
    }

    public void hindProgressDialog() {
        hideProgressDialogFragment();
    }

    /**
     * Returns the bundle the goToActivity overloads store under AppConstant.BUNDLE_KEY, or null
     * when the intent carries none.
     */
    public Bundle getBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(AppConstant.BUNDLE_KEY);
        return bundle;
    }

    /**
     * Every navigation helper plays the same right/left slide transition right after starting the
     * target.
     */
    public void goToActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void goToActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void goToActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void goToActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    /**
     * Uses the content view's window token, so the keyboard is hidden whichever view holds focus.
     */
    protected void hindSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() || getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(
                    findViewById(android.R.id.content).getWindowToken(),
                    0);
        }
    }

    protected void showInputMethod() {
        Context context = getApplicationContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.showSoftInput(getCurrentFocus(), 2);
        }
    }

    /**
     * Makes the field focusable in both touch and non-touch modes before requesting focus, then
     * changes the window's soft-input mode.
     */
    public void showSoftInputFromWindow(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        getWindow().setSoftInputMode(5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden on each pause so it does not stay over the next screen.
        hindSoftKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hindSoftKeyboard();
        // Both calls reach hideProgressDialogFragment; the second finds the field null and does
        // nothing.
        hindProgressDialog();
        dismissProgressDialog();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void showToast(final String msg) {
        // Posted to the UI thread so callers on any thread can toast; each call builds a new
        // centered toast with the custom layout and replaces mToast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
                View view = getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                TextView textView = view.findViewById(R.id.toast_text);
                textView.setText(msg);
                mToast.setView(view);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    public void showToast(final int msgId) {
        showToast(getString(msgId));
    }

    public void showToast(final int msgId, final int duration) {
        showToast(getString(msgId), duration);
    }

    /**
     * Same as the short toast but with the caller's duration, e.g. Toast.LENGTH_LONG.
     */
    protected void showToast(final String msg, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast = Toast.makeText(BaseActivity.this, msg, duration);
                View view = getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                TextView textView = view.findViewById(R.id.toast_text);
                textView.setText(msg);
                mToast.setView(view);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

}
