/*
 * A KeyboardView that, at construction, reads the superclass's key-background drawable by field
 * name through LinkState.getFieldValue. onDraw lets the framework draw the keyboard first, then
 * runs drawKeys on the same canvas. drawKeys prepares a centered, bold, anti-aliased paint, gets
 * the callback from the attached keyboard and reads its key list.
 */
package com.talberel.jaltenia.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import e5.LinkState;

import java.util.List;

/**
 * @describe 重写按键面板类背景问题
 */
public class BaseKeyboardView extends KeyboardView {
    /**
     * The key background taken from the superclass, kept for custom drawing.
     */
    private Drawable keyBackground;
    public BaseKeyboardView(Context context, AttributeSet attrs) {
        // initKeyBackground is called after the superclass constructor has processed attrs.
        super(context, attrs);
        initKeyBackground(context, attrs, 0, 0);
    }



    //获取布局文件配置的 android:keyBackground
    private void initKeyBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        /**
         * 通过反射读取 mKeyBackground 属性
         */
        keyBackground = (Drawable) LinkState.getFieldValue(this, "mKeyBackground");
    }

    private void drawKeys(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        //画笔
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        // Paint text size is in raw pixels, so 40 is not scaled for screen density.
        paint.setTextSize(40);
        paint.setAntiAlias(true);
        //监听方法回调
        InputKeyboard.KeyboardCallback callback = ((InputKeyboard) getKeyboard()).getCallback();
        //键盘所有key
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        if(keys.size() > 0) {
            Keyboard.Key firstKey = keys.get(0);
            throw null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The framework draws first so the custom pass lands on top of it.
        super.onDraw(canvas);
        drawKeys(canvas);
    }
}
