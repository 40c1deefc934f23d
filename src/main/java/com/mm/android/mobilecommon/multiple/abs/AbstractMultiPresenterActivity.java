/*
 * Base activity that implements IBaseView by passing dialogs, toasts and keyboard handling to
 * BaseActivity helpers and the input method service, and that creates presenters by reflection. In
 * onCreate, after initLayout, each declared field annotated with InjectPresenter whose type
 * extends AbstractPresenter gets a new instance attached to this activity. The instances are kept
 * in mPresenters and detached in onDestroy. initBundle, initView and initData run only after
 * injection, so subclasses can use their presenters there.
 */
package com.mm.android.mobilecommon.multiple.abs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.multiple.annotation.InjectPresenter;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMultiPresenterActivity extends BaseActivity implements IBaseView{
    /**
     * Filled in onCreate; onDestroy walks this list to detach each presenter.
     */
    private List<AbstractPresenter> mPresenters;
    protected abstract void initLayout();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void showProgressDialog(String message, boolean canCancel) {
        showProgressDialogFragment(this, message);
    }

    @Override
    public void hideProgressDialog(boolean isError) {

    }

    @Override
    public void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the content view's window token, so the keyboard is hidden whatever view holds
        // focus; onPause calls this too.
        if (imm.isActive() || getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    @Override
    public void showSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void showToastInfo(int idMsg) {
        showToastInfo(getString(idMsg));
    }

    @Override
    public void showProgressDialog(int idMsg, boolean canCancel) {
        showProgressDialog(getString(idMsg), canCancel);
    }

    @Override
    public boolean isViewActive() {
        return false;
    }

    @Deprecated
    @Override
    public void cancelProgressDialog() {
        dismissProgressDialog();
    }

    @Deprecated
    @Override
    public void showProgressDialog() {
        showProgressDialog(R.layout.common_progressdialog_layout);
    }

    @Override
    public void showToastInfo(int msg, int during) {
        showToastInfo(getString(msg), during);
    }

    @Override
    public void hideProgressDialog() {
        hideProgressDialogFragment();
    }

    @Override
    public void showToastInfo(String msg) {
        // Posted to the UI thread so callers on any thread can use it; each call replaces mToast
        // with a new centered toast built from toast_layout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast = Toast.makeText(AbstractMultiPresenterActivity.this, msg, Toast.LENGTH_SHORT);
                View view = getLayoutInflater().inflate(R.layout.toast_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.toast_text);
                textView.setText(msg);
                mToast.setView(view);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    private Toast mToast;


    @Override
    public void showToastInfo(String msg, int during) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast = Toast.makeText(AbstractMultiPresenterActivity.this, msg, Toast.LENGTH_SHORT);
                View view = getLayoutInflater().inflate(R.layout.toast_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.toast_text);
                textView.setText(msg);
                mToast.setView(view);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    private static long mLastClickTime;

    /**
     * The static timestamp is shared by all activities and is updated on every call, even one that
     * returns true. Example: calls at 1000 ms and 1300 ms differ by 300, under 500, so the second
     * returns true; a third call at 1700 ms differs by 400 from 1300 and also returns true.
     */
    public static boolean isFastDoubleClick() {
        long mCurrentTimeMillis = System.currentTimeMillis();
        long mCount = mCurrentTimeMillis - mLastClickTime;
        mLastClickTime = mCurrentTimeMillis;
        if (mCount < 500) {
            return true;
        }
        return false;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before injection, so presenter fields are still null while the layout is being set
        // up.
        initLayout();
        mPresenters = new ArrayList<>();
        // getDeclaredFields lists only fields declared by the concrete subclass, not fields
        // inherited from its superclasses.
        for (Field field : getClass().getDeclaredFields()) {
            // 获取InjectPresenter注解。
            InjectPresenter module = field.getAnnotation(InjectPresenter.class);

            if (module == null) {
                continue;
            }
            // 检查被注解的变量符不符合要求。
            Class<?> clazz = field.getType();
            Class<?> parent = AbstractPresenter.class;
            // An annotated field whose type is not an AbstractPresenter subtype is skipped without
            // error.
            clazz = parent.isAssignableFrom(clazz) ? clazz : null;
            if (null == clazz) {
                continue;
            }
            try {
                // 初始化变量并赋值。新建实例对象并绑定view引用，相当于AbstractPresenter的init函数。
                AbstractPresenter instance = (AbstractPresenter) clazz.newInstance();
                instance.attach(this);
                // Lets the field be assigned even when it is private.
                field.setAccessible(true);
                field.set(this, instance);
                mPresenters.add(instance);

            } catch (Exception e) {
                throw new RuntimeException("Failed to inject presenter into field " + field.getName(), e);
            }

        }
        initBundle();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; each presenter is then detached, which unsubscribes its
        // subscriptions.
        for (AbstractPresenter presenter : mPresenters) {
            presenter.detach();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground.
        hideSoftKeyBoard();
    }


    @Override
    public Context getContextInfo() {
        return this;
    }


}
