/*
 * An abstract Keyboard that also acts as its own action listener and applies key presses to an
 * attached EditText. onKey only acts while that field is set and focused, and only for codes the
 * subclass does not mark as special through isSpecialKey. It first removes any selected range,
 * except for the hide key, then handles delete, hide, clear or inserting one character. Every
 * callback other than onKey is empty.
 */
package com.talberel.jaltenia.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import u4.OnWeekSelectListener;

/**
 * @describe 自定义键盘基类
 */

public abstract class InputKeyboard extends Keyboard implements KeyboardView.OnKeyboardActionListener {
    /**
     * 判断是否是特殊的功能键类型
     *
     * @param primaryCode 按键code
     * @return 布尔，区分功能键
     */
    public abstract boolean isSpecialKey(int primaryCode);

    /**
     * Needed by getResInteger, which onKey calls for every key that is not KEYCODE_DELETE.
     */
    protected Context context;
    /**
     * 监听输入过程中，按键和正常输入操作回调
     */
    public interface KeyboardCallback {
    }

    /**
     * The target field; onKey ignores keys while it is null or does not have focus.
     */
    private EditText editText;

    public EditText getEditText() {
        return editText;
    }

    public int getResInteger(int resId) {
        // Key codes such as the hide-keyboard code come from integer resources and are looked up
        // again on each key.
        return context.getResources().getInteger(resId);

    }
    public KeyboardCallback getCallback() {
        // Returns null here; BaseKeyboardView reads this value when it draws.
        return null;
    }
    protected InputKeyboard() {
        super(null, 0);
    }

    /**
     * 按键输入
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (null != editText && editText.hasFocus()) {
            //如果是常规按键直接输入，如果是特殊key判断是哪个key，作出相应动作
            if(!isSpecialKey(primaryCode)) {
                //获取原字符串
                Editable editable = editText.getText();
                //获取当前光标位置
                int start = editText.getSelectionStart();
                // start equals end for a plain cursor; a selection from 2 to 5 gives start 2 and
                // end 5.
                int end = editText.getSelectionEnd();

                // A selection is removed before any key but hide, so a typed character replaces it
                // and delete or clear removes it. The hide key leaves the selection as it is.
                if (end > start && primaryCode != getResInteger(OnWeekSelectListener.hideKeyboardCode)) {
                    editable.delete(start, end);
                }
                // Example: for "abc" with the cursor at 2, delete removes index 1 and gives "ac".
                // With 1..3 selected, the deletion above already gives "a" and the key stops
                // there.
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // Nothing more is removed when a selection was deleted, the text is empty or the cursor is at the start.
                    if (TextUtils.isEmpty(editable) || start <= 0 || end > start) {
                        return;
                    }
                    //删除左移
                    editable.delete(start - 1, start);
                } else if (primaryCode == getResInteger(OnWeekSelectListener.hideKeyboardCode)) {//隐藏键盘
                    // After focus is cleared, the hasFocus check makes further keys do nothing
                    // until the field is focused again.
                    getEditText().clearFocus();
                } else if (primaryCode == -3) {//清空
                    editable.clear();
                } else {//插入字符
                    // The code is inserted as one UTF-16 char at start. After a selection was
                    // deleted, start is where that selection began.
                    editable.insert(start, Character.toString((char) primaryCode));
                }
            }
        }

    }
    /**
     * 点击
     */
    @Override
    public void onPress(int primaryCode) {
    }

    /**
     * 松开
     * @param primaryCode 当前松开按键
     */
    @Override
    public void onRelease(int primaryCode) {
    }


    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
