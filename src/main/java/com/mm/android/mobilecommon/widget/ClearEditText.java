package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * A text field with a clear button (ClearPasswordEditText without the eye, which is off by
 * default), plus a length cap.
 */
public class ClearEditText extends ClearPasswordEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** At most maxLength characters can be entered. */
    public void setMaxLenth(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
