/*
 * Stand-in for XPopup's BasePopupView (the XPopup library is served by no registry): a popup that
 * is a full-screen layer added over the activity's content view. On the first show it runs z()
 * (set-up), inflates getInnerLayoutId() (at once, when a subclass gives its own), then onCreate()
 * and h(); each show runs i() and onShow(),
 * each dismiss q() and onDismiss(). With popupInfo.autoFocusEditText a show focuses the first text
 * field and opens the keyboard. No animations. Its lifecycle (a popup is a LifecycleOwner, as its
 * subclasses' lifecycleScope takes it) is created on the first show, resumed while it shows.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public PopupInfo popupInfo = new PopupInfo();
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setFocusableInTouchMode(true);
        // A popup with an inner container of its own looks its views up as it is made, so that
        // layout is made here (its id is a constant); the others are made on the first show.
        if (hasOwnInnerLayout()) {
            int layout = getInnerLayoutId();
            if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
        }
    }

    private boolean hasOwnInnerLayout() {
        for (Class<?> c = getClass(); c != BasePopupView.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("getInnerLayoutId");
                return true;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return false;
    }

    /** The layout that fills the popup; subclasses with an inner container give their own. */
    protected int getInnerLayoutId() {
        return getImplLayoutId();
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Set-up before the layout is made. */
    protected void z() {
    }

    protected void onCreate() {
    }

    /** Runs after onCreate. */
    protected void h() {
    }

    /** Runs on each show. */
    protected void i() {
    }

    /** Runs as a dismiss starts, while the popup is still shown. */
    protected void p() {
    }

    /** Runs on each dismiss. */
    protected void q() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Whether the back key dismisses the popup. */
    protected boolean t() {
        return true;
    }

    /** Whether a touch outside the content dismisses the popup. */
    protected boolean u() {
        return true;
    }

    /** The popup's settings (the library's short name of popupInfo). */
    public PopupInfo getA() {
        return popupInfo;
    }

    public void setA(PopupInfo info) {
        popupInfo = info;
    }

    /** The animator of the content; the stand-in shows popups without animation. */
    public bi.PopupAnimator b;

    protected bi.PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Takes the content's animator again, after the popup changed the side it comes from. */
    protected void H() {
        b = getPopupAnimator();
    }

    /** How long the popup's animations take: none in the stand-in. */
    public int getAnimationDuration() {
        return 0;
    }

    /** The content's largest and given size; 0 leaves each to the layout. */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** The view that holds the content: the first child. */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public boolean isShow() {
        return popupStatus == PopupStatus.Show;
    }

    /** Whether the popup shows (the library's short name of isShow). */
    public boolean A() {
        return isShow();
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || isShow()) return this;
        if (!created) {
            created = true;
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            z();
            int layout = getInnerLayoutId();
            if (layout != 0 && getChildCount() == 0) {
                LayoutInflater.from(getContext()).inflate(layout, this, true);
            }
            onCreate();
            h();
            if (popupInfo.popupListener != null) popupInfo.popupListener.onCreated(this);
        }
        if (getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        popupStatus = PopupStatus.Show;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        requestFocus();
        if (popupInfo.autoFocusEditText) focusFirstEditText(this);
        i();
        onShow();
        if (popupInfo.popupListener != null) popupInfo.popupListener.onShow(this);
        return this;
    }

    /** Shows the popup (the library's short name of show). */
    public BasePopupView I() {
        return show();
    }

    public void dismiss() {
        if (isDismiss()) return;
        p();
        popupStatus = PopupStatus.Dismiss;
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        q();
        onDismiss();
        if (popupInfo.popupListener != null) popupInfo.popupListener.onDismiss(this);
        if (popupInfo.dismissListener != null) popupInfo.dismissListener.run();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Hides the soft keyboard that an input field of the popup opened. */
    public void n() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** Dismisses the popup. */
    public void m() {
        dismiss();
    }

    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) after.run();
    }

    /** dismissWith under the library's short name. */
    public void o(Runnable after) {
        dismissWith(after);
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && u() && popupInfo.dismissOnTouchOutside) {
            View content = getPopupContentView();
            if (content == null || event.getX() < content.getLeft() || event.getX() > content.getRight()
                    || event.getY() < content.getTop() || event.getY() > content.getBottom()) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && isShow()) {
            if (t() && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Focuses the popup's first text field and opens the soft keyboard on it. */
    private boolean focusFirstEditText(View view) {
        if (view instanceof EditText) {
            view.requestFocus();
            view.post(() -> {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            });
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (focusFirstEditText(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
