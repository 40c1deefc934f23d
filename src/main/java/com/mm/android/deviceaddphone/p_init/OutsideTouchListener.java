/*
 * Outside-touch handler for the password validation popup. When a touch outside the popup also
 * falls outside the password field, it clears the field's focus, so the field stops being focused
 * when the user taps elsewhere on screen. It reaches the field through the fragment held by the
 * PwdFocusListener that created it.
 */
package com.mm.android.deviceaddphone.p_init;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {

    final PwdFocusListener listener;

    OutsideTouchListener(PwdFocusListener pwdFocusListener) {
        this.listener = pwdFocusListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // Outside events with a zero or negative raw coordinate skip the hit test but are
            // still consumed below.
            if (event.getRawX() > 0 && event.getRawY() > 0) {
                int[] location = new int[2];
                // 获取密码输入框在屏幕上的位置
                listener.fragment.getPwdInput().getLocationOnScreen(location);

                // 创建输入框的矩形区域
                Rect rect = new Rect(
                        location[0],  // left
                        location[1],  // top
                        location[0] + listener.fragment.getPwdInput().getWidth(),  // right
                        location[1] + listener.fragment.getPwdInput().getHeight() // bottom
                );

                // 检查触摸点是否在输入框区域外
                boolean isOutside = !rect.contains((int) event.getRawX(), (int) event.getRawY());
                // 如果触摸点在输入框外且输入框有焦点，则清除焦点
                if (isOutside && listener.fragment.getPwdInput().hasFocus()) {
                    listener.fragment.getPwdInput().clearFocus();
                }
            }
            // Every ACTION_OUTSIDE event is consumed, whether or not focus was cleared; all other
            // actions are passed on.
            return true; // 消费事件
        }
        return false; // 不消费其他事件
    }
}
