/*
 * Base activity that builds its presenters by reflection and acts as their IBaseView. onCreate
 * runs initLayout, then creates the presenter for each @InjectPresenter field, attaches it to this
 * activity, and stores it both in the field and in mPresenters. It then calls initBundle, initView
 * and initData, so those three can already use the presenters, and onDestroy detaches every one.
 * The activity also handles the view's progress dialog, soft keyboard and toast calls, passing
 * progress dialogs to BaseActivity helpers and posting toasts to the UI thread.
 */
package com.mm.android.care.common.multiple.abs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.care.common.R;
import com.mm.android.care.common.base.BaseActivity;
import com.mm.android.care.common.multiple.annotation.InjectPresenter;
import com.mm.android.care.common.mvp.IBaseView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMultiPresenterActivity extends BaseActivity implements IBaseView {

  private List<AbstractPresenter> mPresenters;

  /**
   * Static, so the timestamp is shared by every instance of every subclass: a tap on one screen
   * counts against the next tap on another.
   */
  private static long mLastClickTime;

  private Toast mToast;

  /**
   * Records the current time on every call, even when it returns true. Example: calls at 1000 ms
   * and 1300 ms differ by 300, which is under 500, so the second returns true. A third call at
   * 1900 ms differs by 600 and returns false.
   */
  public static boolean isFastDoubleClick() {
    long time = System.currentTimeMillis();
    long timeD = time - mLastClickTime;
    mLastClickTime = time;
    return timeD < 500;
  }

  @Override
  @Deprecated
  public void cancelProgressDialog() {
    dismissProgressDialog();
  }

  @Override
  public Context getContextInfo() {
    return this;
  }

  @Override
  public void hideProgressDialog() {
    hideProgressDialogFragment();
  }

  @Override
  public void hideProgressDialog(boolean b) {
  }

  @Override
  public void hideSoftKeyBoard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // Hides the keyboard when the input method reports active or some view has focus. It uses the
    // content view's window token, not the focused view's.
    if (imm.isActive() || getCurrentFocus() != null) {
      imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0); //强制隐藏键盘
    }
  }

  @Override
  protected void initImmersionBar(int color, boolean systemBarDarkFont, boolean fitWindow) {
    // The color argument is ignored, so every subclass gets the same bar color; the dark-font and
    // fit-window flags pass through unchanged.
    super.initImmersionBar(R.color.HDUIColorN1Picker, systemBarDarkFont, fitWindow);
  }

  @Override
  public boolean isViewActive() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initLayout();
    // Created fresh on each onCreate and filled only with presenters that were injected
    // successfully; these are the ones onDestroy detaches.
    mPresenters = new ArrayList<>();
    // getDeclaredFields sees only fields of the concrete subclass, not of its superclasses.
    // Annotated fields whose type is not an AbstractPresenter are skipped. A presenter needs a
    // public no-arg constructor. On failure a RuntimeException naming the field is thrown.
    for (Field field : getClass().getDeclaredFields()) {
      InjectPresenter injectMark = field.getAnnotation(InjectPresenter.class);
      if (injectMark != null) {
        Class<?> sourceClz = AbstractPresenter.class.isAssignableFrom(field.getType()) ? field.getType() : null;
        if (sourceClz != null) {
          try {
            AbstractPresenter presenter = (AbstractPresenter) sourceClz.newInstance();
            // attach runs before the field is set, so the subclass never sees a presenter that is
            // not yet attached.
            presenter.attach(this);
            field.setAccessible(true);
            field.set(this, presenter);
            mPresenters.add(presenter);
          } catch (Exception ex) {
            throw new RuntimeException("Failed to inject presenter into field " + field.getName(), ex);
          }
        }

      }
    }
    initBundle();
    initView();
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching clears each presenter's view and unsubscribes its subscriptions, so results that
    // arrive after destroy go through a proxy that no longer reaches this activity.
    for (AbstractPresenter presenter : mPresenters) {
      presenter.detach();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    hideSoftKeyBoard();
  }

  @Override
  @Deprecated
  public void showProgressDialog() {
    showProgressDialog(R.layout.care_common_progressdialog_layout);
  }

  @Override
  public void showProgressDialog(int resId, boolean b) {
    showProgressDialog(getString(resId), b);
  }

  @Override
  public void showProgressDialog(String desc, boolean b) {
    showProgressDialogFragment(this, desc);
  }

  @Override
  public void showSoftKeyBoard() {
    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
        INPUT_METHOD_SERVICE);
    if (getCurrentFocus() != null) {
      imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
    }
  }

  @Override
  public void showToastInfo(int resId) {
    showToastInfo(getString(resId));
  }

  @Override
  public void showToastInfo(int resId, int type) {
    showToastInfo(getString(resId), type);
  }

  @Override
  public void showToastInfo(final String msg) {
    // Posted with runOnUiThread so background callbacks can call it. Each call makes a new Toast
    // whose custom view shows msg in toast_text, and overwrites mToast, which keeps only the
    // latest toast.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mToast = Toast.makeText(AbstractMultiPresenterActivity.this, msg, Toast.LENGTH_SHORT);
        LayoutInflater flater = getLayoutInflater();
        View view = flater.inflate(R.layout.care_toast_layout, (ViewGroup) null);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(msg);

        AbstractMultiPresenterActivity.this.mToast.setView(view);
        AbstractMultiPresenterActivity.this.mToast.setGravity(17, 0, 0);
        mToast.show();
      }
    });

  }

  @Override
  public void showToastInfo(final String msg, final int type) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        mToast = Toast.makeText(AbstractMultiPresenterActivity.this, msg, Toast.LENGTH_SHORT);
        LayoutInflater flater = getLayoutInflater();
        View view = flater.inflate(R.layout.care_toast_layout, (ViewGroup) null);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(msg);

        AbstractMultiPresenterActivity.this.mToast.setView(view);
        // Builds the same custom toast as the single-argument version, centered with
        // Gravity.CENTER.
        AbstractMultiPresenterActivity.this.mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
      }
    });

  }

    /*
     * 绑定Bundle数据
     */

  protected abstract void initBundle();

    /*
     * 数据请求
     */

  protected abstract void initData();

    /*
     * 初始化布局
     */

  protected abstract void initLayout();

    /*
     * 初始化View
     */

  protected abstract void initView();
}
