/*
 * Holds the look of one swipe menu button. The setters return this for chaining, and the resource
 * setters resolve at once through the context given to the constructor. SwipeRecyclerView reads
 * the values through the getters each time it lays out or draws the button.
 */
package com.mm.android.mobilecommon.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One button of a row's swipe menu: its background, icon, text and size.
 */
public class SwipeMenuItem {
    private final Context mContext;
    private Drawable background;
    private Drawable image;
    private String text;
    /**
     * Opaque white as an ARGB int.
     */
    private int textColor = 0xFFFFFFFF;
    /**
     * Converted to pixels only when drawn, using the display metrics at that moment.
     */
    private int textSize = 16;
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT; SwipeRecyclerView treats any width not above 0 as
     * the row's height, which makes a square button.
     */
    private int width = -2;
    /**
     * SwipeRecyclerView gives a height not above 0 the full row height, caps a larger height at
     * the row height and centres the button vertically.
     */
    private int height = -2;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    /** A drawable or colour resource. */
    public SwipeMenuItem setBackground(int resId) {
        return setBackgroundDrawable(ContextCompat.getDrawable(mContext, resId));
    }

    public SwipeMenuItem setBackgroundDrawable(Drawable drawable) {
        background = drawable;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        return setBackgroundDrawable(new ColorDrawable(color));
    }

    public SwipeMenuItem setImage(int resId) {
        return setImage(ContextCompat.getDrawable(mContext, resId));
    }

    public SwipeMenuItem setImage(Drawable drawable) {
        image = drawable;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        // The string is looked up now, so a later change of locale does not update it.
        return setText(mContext.getString(resId));
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    /** In sp. */
    public SwipeMenuItem setTextSize(int sp) {
        textSize = sp;
        return this;
    }

    /** In pixels. */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /** In pixels, or a ViewGroup.LayoutParams constant (MATCH_PARENT fills the row). */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
