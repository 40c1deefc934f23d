/*
 * Variant of the base activity built on a swipe-back parent: onCreate registers with EventBus,
 * adds the activity to AppManager and hands the inherited status and navigation fit flags to the
 * parent's edge-to-edge setup. It answers parent hooks to opt into custom edge-to-edge handling
 * and to apply ImmersionBar when immersion is on and not customized. On a configuration change,
 * ImmersionBar is reapplied for landscape or other orientations unless getEdgeToEdge() returns
 * true. The rest repeats the dialog, progress, navigation, keyboard and toast helpers of
 * BaseActivity, with onDestroy undoing the onCreate registrations.
 */
package com.mm.android.care.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.dialog.BaseCenterDialog;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.base.dialog.ProgressDialogFragment;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.AppManager;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.swipebacklayout.SwipeBackBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivityExtendsDmss extends SwipeBackBaseActivity {

    /**
     * Builder of the most recent alert; replaced on every showAlertDialog call.
     */
    private CommonAlertDialog.Builder mDialog;
    private Toast mToast;
    private static final String TAG = "BaseActivity";

    /**
     * Together with initImmerseCustom this gates ImmersionBar: it runs only when this returns true
     * and initImmerseCustom returns false.
     */
    protected boolean initImmerse() {
        return true;
    }

    protected boolean initImmerseCustom() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps EventBus from throwing when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppManager.getAppManager().addActivity(this);
        // The flags come from the inherited fitStatusBar/fitNavigationBar hooks and are read after
        // registration and tracking.
        fitForceEdgeToEdge(fitStatusBar(), fitNavigationBar());
    }

    @Override
    public boolean customFitEdgeToEdge() {
        return true;
    }

    @Override
    public void setupImmersionBar() {
        if (initImmerse() && !initImmerseCustom()) {
            // True when resources or configuration are missing or orientation equals 1; the value
            // becomes the fitsSystemWindows flag for ImmersionBar.
            boolean isLandscape = getResources() == null || getResources().getConfiguration() == null || getResources().getConfiguration().orientation == 1;
            initImmersionBar(isLandscape);
        }
    }

    @Override
    protected int getBarColor() {
        // This color id makes initImmersionBar choose dark status font and a textColorPrimary
        // navigation bar.
        return R.color.color_common_all_page_bg;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing is reapplied when getEdgeToEdge() is true or immersion is customized. Otherwise
        // landscape gets the horizontal background without fitting, and any other orientation gets
        // getBarColor with fitting.
        if (!getEdgeToEdge()) {
            if (!initImmerseCustom()) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    initImmersionBar(R.color.color_common_horizontal_bg, false);
                } else {
                    initImmersionBar(true);
                }
            }
        }
        LogUtil.d(TAG, "onConfigurationChanged newConfig:" + newConfig);
    }

    private void initImmersionBar(boolean fitSystemWindow) {
        initImmersionBar(getBarColor(), fitSystemWindow);
    }

    /**
     * Font and navigation color are derived from the color id: the page background or
     * HDUIColorN1Picker give dark status font and a textColorPrimary navigation bar; any other id
     * gives light font and white. Example: the landscape call with color_common_horizontal_bg
     * yields a white navigation bar and light font.
     */
    protected void initImmersionBar(int statusColor, boolean fitSystemWindow) {
        ImmersionBar.with(this)
                .statusBarColor(statusColor)
                .fitsSystemWindows(fitSystemWindow)
                .navigationBarColor(statusColor == R.color.color_common_all_page_bg || statusColor == R.color.HDUIColorN1Picker ? R.color.textColorPrimary : R.color.white)
                .statusBarDarkFont(statusColor == R.color.color_common_all_page_bg || statusColor == R.color.HDUIColorN1Picker ? true : false)
                .init();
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

    protected void showAlertDialog(int resId, int buttonTextId) {
        String message = getString(resId);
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
     * At most one progress fragment is held; set back to null on hide so the next show builds a
     * new one.
     */
    ProgressDialogFragment progressDialogFragment;

    public void showProgressDialog(int messageId, boolean inputInterrupt) {
        String message = getString(messageId);
        showProgressDialog(message, inputInterrupt);
    }

    protected void showProgressDialog(int messageTextId) {
        showProgressDialogFragment(this, this.getResources().getString(R.string.play_module_common_tip_loading));
    }

    public void showProgressDialog(String message, boolean inputInterrupt) {
        showProgressDialogFragment(this, message);
    }

    /**
     * The tip is applied only when a fragment is created, so a held fragment keeps its first tip;
     * the isAdded/isVisible/isRemoving check keeps show from adding the same fragment twice.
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
     * onDestroy; repeated calls are harmless once the field is null.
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
     * Returns the bundle stored under AppConstant.BUNDLE_KEY by the goToActivity overloads, or
     * null when the intent has none.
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
        if (imm.isActive()) {
            getCurrentFocus();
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
                mToast = Toast.makeText(BaseActivityExtendsDmss.this, msg, Toast.LENGTH_SHORT);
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
                mToast = Toast.makeText(BaseActivityExtendsDmss.this, msg, duration);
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
