/*
 * A compound LinearLayout that inflates the keyboard content layout into itself. It keeps the
 * input field, the BaseKeyboardView and the keyboard container, and exposes them to subclasses
 * through protected getters. Everything is looked up once, during construction.
 */
package com.talberel.jaltenia.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import u4.LogDatabase;
import u4.StringRes2;

/**
 * @describe 键盘布局管理
 */

public class KeyboardContentView extends LinearLayout {
    private BaseKeyboardView keyboardView;
    private EditText editText;
    private Context context;
    private LinearLayout keyboardContainer;

    public KeyboardContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The children exist as soon as the constructor returns, so the getters can be used right
        // away.
        initViews(context);
    }

    /**
     * 初始化键盘内容组件
     * @param context 上下文
     */
    private void initViews(Context context){
        // Stored before inflating because the inflater is built from this field.
        this.context = context;
        //初始化键盘布局
        View contentView = LayoutInflater.from(this.context)
                .inflate(StringRes2.keyboardContentLayout, this, true);
        // With attachToRoot true, inflate returns this view itself, so the lookups search the
        // inflated children. A missing id yields null, and a view of another type throws a
        // ClassCastException.
        editText = (EditText) contentView.findViewById(LogDatabase.keyboardEdit);
        keyboardView = (BaseKeyboardView) contentView.findViewById(LogDatabase.keyboardView);
        keyboardContainer = (LinearLayout) contentView.findViewById(LogDatabase.keyboardContainer);
    }

    /**
     * Returns the instance found during inflation, so subclasses can attach a keyboard to it.
     */
    protected BaseKeyboardView getBaseKeyboardView(){
        return keyboardView;
    }

    protected EditText getEditText(){
        return editText;
    }

    protected LinearLayout getKeyboardViewContainer(){
        return keyboardContainer;
    }
}
