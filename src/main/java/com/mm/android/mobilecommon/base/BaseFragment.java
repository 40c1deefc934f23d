/*
 * Base class for screen fragments that bundles lifecycle plumbing with UI helpers. A one-time
 * lazyLoad hook runs once the view exists and the fragment is visible to the user. Hosting
 * BaseFragmentActivity instances are told about attach and detach, and the fragment is on the
 * default EventBus from onCreate to onDestroy. Subclasses can supply an IntentFilter that turns on
 * a broadcast receiver for the same span. Show and hide calls share one progress dialog field,
 * which onDestroy dismisses along with the last custom toast, the receiver and the EventBus
 * subscription.
 */
package com.mm.android.mobilecommon.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.dialog.BaseDialog;
import com.mm.android.mobilecommon.base.dialog.ProgressDialogFragment;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    private static String TAG = "BaseFragment";

    /**
     * Last toast built by the single-text toast helpers, kept so onDestroy can cancel it if it is
     * still showing.
     */
    private Toast mToast;
    protected Context mContext;
    protected Activity mActivity;

    /**
     * Set after lazyLoad runs and never reset here, so lazyLoad fires at most once per fragment
     * instance.
     */
    private boolean isFirstLoaded = false;
    protected boolean isViewCreated = false;
    private BroadcastReceiver broadcastReceiver = null;
    /**
     * Created lazily by showProgressDialogFragment and cleared after dismissal, so the next show
     * builds a fresh dialog with the new message.
     */
    ProgressDialogFragment progressDialogFragment;
    /**
     * Zero until the first insets reach the root view, then the top system window inset in pixels.
     */
    protected int statusBarHeight;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before the view exists; lazyLoadDataIfPrepared then does nothing and
        // onViewCreated retries.
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared();
        }
    }

    /**
     * All three conditions must hold: for example, a hint of true arriving first is skipped, then
     * onViewCreated sets isViewCreated and calls again, and loading runs.
     */
    private void lazyLoadDataIfPrepared() {
        if (getUserVisibleHint() && isViewCreated && !isFirstLoaded) {
            lazyLoad();
            isFirstLoaded = true;
        }
    }

    /**
     * Hook for first-time data loading; the default does nothing.
     */
    protected void lazyLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only BaseFragmentActivity hosts keep a fragment list; onDetach removes the entry again.
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).addBaseFragment(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadCast();
        mContext = getContext();
        mActivity = getActivity();
        // Guards against registering twice if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Records the top inset each time insets are dispatched and passes them back unchanged.
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                statusBarHeight = insets.getSystemWindowInsetTop();
                return insets;
            }
        });

        // The flag must be set before the check below, so a fragment that is already visible loads
        // now.
        isViewCreated = true;
        lazyLoadDataIfPrepared();
    }

    /**
     * Casts to whatever view type the caller assigns to. Returns null when no view has the id. A
     * null root view raises NullPointerException, which is logged and rethrown.
     */
    protected final <E extends View> E getView(View view, int id) {
        try {
            return (E) view.findViewById(id);
        } catch (ClassCastException ex) {
            LogUtil.e("getView", "Cloud not cast view to concrete class.");
            throw ex;
        } catch (NullPointerException nullEx) {
            LogUtil.e("getView", "rootView is null.");
            throw nullEx;
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup mirrors onCreate: the toast is cancelled, the receiver unregistered, the dialog
        // dismissed and the EventBus subscription dropped.
        super.onDestroy();
        if (null != mToast) {
            mToast.cancel();
        }
        unRegisterBroadCast();
        dismissProgressDialog();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).removeBaseFragment(this);
        }
        super.onDetach();
    }

    /**
     * 显示
     */
    protected void showProgressDialog(int stringResId) {
        Context context = getContext();
        // Returns silently when the fragment is not attached to a context.
        if (context == null) {
            return;
        }
        if (getActivity() != null) {
            // The dialog text comes from the common loading string resource.
            showProgressDialogFragment(getActivity(), getString(R.string.play_module_common_tip_loading));
        }
    }

    /**
     * 取消显示
     */
    protected void cancleProgressDialog() {
        this.hideProgressDialogFragment();
    }

    protected void dismissProgressDialog() {
        this.hideProgressDialogFragment();
    }

    /**
     * Default reports the back press as not handled; subclasses override it to handle back
     * themselves.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * toast显示
     */
    protected void toast(final String content) {
        if (getActivity() != null) {
            // Posting to the UI thread lets callers use this from background threads. The activity
            // is checked again inside because the fragment may detach before the runnable runs.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    // Stored in the field so onDestroy can cancel it; the inflated toast_layout
                    // view replaces the default look.
                    mToast =
                            Toast.makeText(getActivity().getApplicationContext(), content, Toast.LENGTH_SHORT);

                    @SuppressLint("InflateParams")
                    View toastView = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
                    final TextView text = toastView.findViewById(R.id.toast_text);
                    text.setText(content);

                    mToast.setView(toastView);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    /**
     * toast显示
     */
    protected void toast(final String content, final int errorCode) {
        // Empty or null text shows nothing here, unlike toast(String).
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    mToast =
                            Toast.makeText(getActivity().getApplicationContext(), content, Toast.LENGTH_SHORT);

                    @SuppressLint("InflateParams")
                    View toastView = getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
                    final TextView text = toastView.findViewById(R.id.toast_text);
                    text.setText(content);

                    mToast.setView(toastView);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                }
            });
        }
    }

    /**
     * toast 显示
     */
    protected void toast(int resid) {
        if (getActivity() != null) {
            // Stays empty when the id is missing. toast(String) then shows an empty toast, while
            // the errorCode variant below shows nothing.
            String content = "";
            try {
                content = getActivity().getString(resid);
            } catch (Resources.NotFoundException e) {
                LogUtil.d("toast", "resource id not found!!!");
            }
            toast(content);
        }
    }

    /**
     * toast 显示
     */
    protected void toast(int resid, int errorCode) {
        if (getActivity() != null) {
            String content = "";
            try {
                content = getActivity().getString(resid);
            } catch (Resources.NotFoundException e) {
                LogUtil.d("toast", "resource id not found!!!");
            }
            toast(content, errorCode);
        }
    }

    /**
     * toast显示带图标弹窗
     */
    protected void toastWithImg(final String content, int imgRes) {
        if (getActivity() != null) {
            // This local shadows the mToast field, so onDestroy does not cancel this toast.
            Toast mToast = Toast.makeText(getActivity().getApplicationContext(), content, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            // When the platform gives the text toast no view, the plain centered toast is shown
            // without styling.
            if (mToast.getView() == null) {
                mToast.show();
                return;
            }
            TextView text = mToast.getView().findViewById(android.R.id.message);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            text.setLineSpacing(0.0f, 1.2f);
            text.setBackgroundResource(0);
            // Both paddings come from the same 10dp dimension.
            int horizontalPadding = (int) getResources().getDimension(R.dimen.mobile_common_dp_10);
            int verticalPadding = (int) getResources().getDimension(R.dimen.mobile_common_dp_10);
            ViewGroup group = (ViewGroup) mToast.getView();
            group.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            group.setBackgroundResource(R.drawable.mobile_common_shape_round_bg);

            // An id of 0 means no icon; index 0 places the image before the message text.
            if (imgRes > 0) {
                // 对Toast的Layout动态添加View（ImageView）
                ImageView iv = new ImageView(getActivity());
                iv.setImageResource(imgRes);
                group.addView(iv, 0);
            }

            mToast.show();
        }
    }

    /**
     * toast显示带图标弹窗
     */
    protected void toastWithImg(final int contentResId, int imgRes) {
        if (getActivity() != null) {
            String content = "";
            try {
                content = getActivity().getString(contentResId);
            } catch (Resources.NotFoundException e) {
                LogUtil.d("toast", "resource id not found!!!");
            }
            toastWithImg(content, imgRes);
        }
    }

    public void goToActivity(Class className) {
        Intent intent = new Intent(getActivity(), className);
        startActivity(intent);
        // The animation override must follow startActivity so it applies to this transition.
        if (getActivity() != null) {
            this.getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
    }

    public void goToActivity(Intent intent) {
        startActivity(intent);
        if (getActivity() != null) {
            this.getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
    }

    public void goToActivity(Class className, Bundle bundle) {
        Intent intent = new Intent(getActivity(), className);
        // The whole bundle is nested under one extra key, so the target activity must read it with
        // AppConstant.BUNDLE_KEY.
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivity(intent);
        this.getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        if (getActivity() != null) {
            this.getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
    }

    public void showSoftKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard for whatever view currently holds focus in the activity.
        if (!inputMethodManager.isActive() || getActivity().getCurrentFocus() != null) {
            inputMethodManager.showSoftInput(getActivity().getCurrentFocus(),
                    InputMethodManager.SHOW_FORCED);
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Uses the activity captured in onCreate and asks the window to keep the keyboard visible.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void hideSoftKeyBoard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() || getActivity().getCurrentFocus() != null) {
            // The token is taken from the activity's content view, so the hide works whichever
            // view has focus.
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().findViewById(android.R.id.content).getWindowToken(),
                    0);
        }
    }

    public void showSoftKeyBoardWidthViewFocus(View view) {
        // Requesting focus first makes this view the current focus used below.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!inputMethodManager.isActive() || getActivity().getCurrentFocus() != null) {
            inputMethodManager.showSoftInput(getActivity().getCurrentFocus(),
                    InputMethodManager.SHOW_FORCED);
        }
    }

    protected boolean isProgressShowing() {
        if (progressDialogFragment != null) {
            // A dialog that was created but is not added reports not visible.
            return progressDialogFragment.isVisible();
        }
        return false;
    }

    protected void showProgressDialogFragment(FragmentActivity activity, String message) {
        // The message is applied only when the dialog is created, so later calls reuse the
        // existing text.
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setLottieViewShow(true, message);
        }

        // Skips showing while the dialog is added, visible or being removed, so it is never added
        // twice.
        if (!progressDialogFragment.isAdded() && !progressDialogFragment.isVisible() && !progressDialogFragment.isRemoving()) {
            progressDialogFragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    protected void showProgressDialogFragment(FragmentActivity activity, String message, boolean cancelable) {
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setLottieViewShow(true, message);

            //设置是否可取消
            Bundle args = new Bundle();
            args.putBoolean("cancelable", cancelable);
            // Stored under "cancelable" in the arguments, only when the dialog is first created.
            progressDialogFragment.setArguments(args);

            if (!TextUtils.isEmpty(message)) {
                progressDialogFragment.setLottieViewShow(true, message);
            }
        }

        if (!progressDialogFragment.isAdded() && !progressDialogFragment.isVisible() && !progressDialogFragment.isRemoving()) {
            progressDialogFragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    protected void hideProgressDialogFragment() {
        if (null != progressDialogFragment) {
            // A dialog that is not added is left as is and keeps the reference, so the next show
            // reuses it.
            if (progressDialogFragment.isAdded()) {
                LogUtil.d("V1.99.620_hideProgressDialogFragment", "隐藏加载框 hideProgressDialogFragment()1");
                // Allowing state loss lets the dismiss go through even after the activity has
                // saved its state.
                progressDialogFragment.dismissAllowingStateLoss();
                progressDialogFragment = null;
            }
        }
    }

    // 不检查isAdded()直接关闭
    public void hideProgressDialogFragmentNoSafe() {
        if (null != progressDialogFragment) {
            // Dismisses and clears the reference even if the dialog was never added.
            LogUtil.d("V1.99.620_hideProgressDialogFragmentNoSafe", "隐藏加载框 hideProgressDialogFragment()1");
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the concrete subclass name on every start.
        LogHelper.d("kbqf", "current fragment:" + getClass().getName(), null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Forwards each broadcast to the fragment's onReceive hook.
     */
    private class BaseBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onReceive(context, intent);
        }
    }

    /**
     * 注册广播
     */
    private void registerBroadCast() {
        IntentFilter intentFilter = createBroadCast();
        // A null filter or one with no actions leaves broadcastReceiver null, so
        // unRegisterBroadCast skips it.
        if (intentFilter != null && intentFilter.countActions() > 0) {
            broadcastReceiver = new BaseBroadcast();
            //适配安卓13
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(broadcastReceiver, intentFilter);
            }
        }
    }

    /**
     * 反注册广播
     */
    private void unRegisterBroadCast() {
        if (broadcastReceiver != null) {
            // Unregisters from the activity the receiver was registered on in onCreate.
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 创建广播
     */
    protected IntentFilter createBroadCast() {
        return null;
    }

    /**
     * 广播回调
     */
    protected void onReceive(Context context, Intent intent) {

    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

    }

    protected void setDialogAttribute(BaseDialog baseDialog) {
        WindowManager.LayoutParams layoutParams = baseDialog.getWindow().getAttributes();
        //窗口的背景透明度(0.0-1.0)
        layoutParams.alpha = 1.0f;
        //窗口以外的区域变暗的程度(0.0-1.0)
        layoutParams.dimAmount = 0.70f;
        // The dim amount set above only takes effect with this flag.
        baseDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        baseDialog.getWindow().setAttributes(layoutParams);
    }
}
