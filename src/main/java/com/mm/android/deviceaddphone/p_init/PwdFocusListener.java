/*
 * Focus listener for the password field of InitPwdFragment. On focus gain it creates the
 * validation view if needed, applies the fragment's rule flag and, 500 ms later, shows the view in
 * a popup anchored at the fragment's anchor view. On focus loss it dismisses the popup. All state
 * lives in the fragment and is read and written through its package-private accessors.
 */
package com.mm.android.deviceaddphone.p_init;

import android.view.View;

import com.mm.android.care.common.popup.HDPopup;
import extensions.DensityExtKt;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.deviceaddphone.views.popwindow.DevicePwdVerifyView;

/**
 * 密码输入框焦点变化监听器
 */
class PwdFocusListener implements DmssClearPasswordEditText.IFocusChangeListener {
    // 引用外部Fragment，用于访问相关成员变量和方法
    final InitPwdFragment fragment;

    PwdFocusListener(InitPwdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 显示密码校验弹窗
     *
     * @param view 焦点所在的View
     */
    private void showPwdVerifyPopup(View view) {
        // 检查密码输入框是否仍然  焦点
        if (fragment.getPwdInput().hasFocus()) {
            // 安全检查：确保Activity和Window对象有效
            if (fragment.getActivity() == null || fragment.getActivity().getWindow() == null) {
            } else {
                // 计算弹窗的最大可用高度（考虑键盘等因素）
                int maxPopupHeight = fragment.getPopupMaxHeight();
                // 设置密码校验视图的最大高度
                fragment.getPwdVerifyView().setMaxHeight(maxPopupHeight);
                // 使用HDPopup显示密码校验弹窗
                fragment.setPopup(HDPopup.popup(view.getContext())
                        .contentView(fragment.getPwdVerifyView()) // 设置弹窗内容，类型为DevicePwdVerifyView
                        .offset(DensityExtKt.dpToPx(4)) // 设置弹窗偏移量4dp
                        .edgeProtection(DensityExtKt.dpToPx(16)) // 设置边缘保护16dp
                        .setFocusable(false) // 不获取焦点
                        .dismissIfOutsideTouch(true) // 外部触摸时消失
                        .outsideTouchDismissListener(new OutsideTouchListener(this)) // 外部触摸消失监听
                        .show(fragment.getPopupAnchor())); // 在锚点视图处显示
            }
        }
    }

    /**
     * 密码输入框焦点变化回调
     *
     * @param v         焦点变化的View
     * @param hasFocus  是否获取焦点
     */
    @Override
    public void onClearPasswordEditTextFocusChange(final View v, boolean hasFocus) {
        if (hasFocus) {
            // 获取焦点时显示密码校验弹窗
            if (fragment.getPwdVerifyView() == null) {
                // The view is created once and then reused for every later focus gain, so typed
                // text keeps being checked by the same instance.
                fragment.setPwdVerifyView(new DevicePwdVerifyView(v.getContext()));
            }
            // The flag is applied again on each focus gain, so a value that arrived through
            // setRememberState before the view existed still takes effect.
            fragment.getPwdVerifyView().setSupportSKPWDRule(fragment.isSupportSKPWDRule());
            // The delayed show checks again that the field has focus, so focus lost within the 500
            // ms shows nothing. The popup's maximum height is measured when the show runs, not
            // when focus arrived.
            v.postDelayed(() -> PwdFocusListener.this.showPwdVerifyPopup(v), 500);
        } else {
            // 失去焦点时隐藏密码校验弹窗
            if (fragment.getPopup() != null) {
                // The popup is null until it has been shown once, so a focus loss before any show
                // does nothing.
                fragment.getPopup().dismiss();
            }
        }
    }
}
