/*
 * An EditText for password entry that draws its own clear icon and, when enabled, an eye icon at
 * its right edge. Both icons are bitmaps painted in onDraw, and onTouchEvent hit-tests the same
 * rectangles on finger lift: the clear icon empties the text, and the eye toggles between hidden
 * and visible password input. getCompoundPaddingRight reserves room for whichever icons are
 * showing, so text does not run under them. The view registers itself as its own focus listener
 * and text watcher, and it forwards those events to one optional external listener of each kind.
 * It can also act as its own selection ActionMode callback to block the copy menu.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

/**
 * description: 密码输入框.默认隐藏
 */
public class ClearPasswordEditTextNew extends EditText implements View.OnFocusChangeListener, TextWatcher, ActionMode.Callback {
    private Bitmap mClearDrawable;// 小X号
    private Bitmap mOpenDrawable;// 文字显示状态图
    private Bitmap mShutDrawable;// 文字隐藏状态图
    /**
     * The eye bitmap currently shown, either mShutDrawable or mOpenDrawable. Drawing, hit testing
     * and padding all measure this one.
     */
    private Bitmap mRightDrawable;

    private Paint mPaint;

    private TextWatcher mTextWatcher;
    /**
     * Shared by the three TextWatcher callbacks so that text changes made by the forwarded
     * listeners are not forwarded again.
     */
    private boolean mIsForwarding = false;
    private ITextChangeListener mListener;
    private IFocusChangeListener mOnFocusChangeEXListener;

    private boolean mIsClearIconVisible = false;// 关闭符号是否可见
    private boolean mIsPassWordShut = true;// 密码是否隐藏

    private boolean mNeedEye = false;// 是否显示小眼睛
    private int mRightWidth = 0; // 小眼睛宽度
    private int mRightHeight = 0;// 小眼睛长度

    private boolean hasFous; // 是否有焦点
    /**
     * Extra gap in pixels between the icons and the right padding. It is subtracted from every
     * icon position and added to the compound padding.
     */
    private int mRightMarginLeft = 0;

    public ClearPasswordEditTextNew(Context context) {
        this(context, null);
    }

    public ClearPasswordEditTextNew(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearPasswordEditTextNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClearPasswordEditTextNew);
        mClearDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.common_list_words_delete_n);
        mOpenDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.common_body_password_open_n);
        mShutDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.common_body_password_close_n);
        int width = mClearDrawable.getWidth();
        int height = mClearDrawable.getHeight();

        // Halves the clear icon in both directions, so a 48x48 bitmap becomes 24x24.
        Matrix mtrix = new Matrix();
        mtrix.postScale(0.5f, 0.5f);
        mClearDrawable = Bitmap.createBitmap(mClearDrawable, 0, 0, width, height, mtrix, true);

        // The dp values come from the rightWidth and rightHeight attributes, which default to 0.
        // The eye icons are scaled by their ratio to the shut icon's size (0 keeps that size).
        // Example: a 48px icon with rightWidth 20dp at density 2 gives 40 / 48, about 0.83.
        mRightWidth = DisplayUtil.dp2px(context, array.getInteger(R.styleable.ClearPasswordEditTextNew_rightWidth, 0));
        mRightHeight = DisplayUtil.dp2px(context, array.getInteger(R.styleable.ClearPasswordEditTextNew_rightHeight, 0));
        array.recycle();

        width = mShutDrawable.getWidth();
        height = mShutDrawable.getHeight();
        float sx = mRightWidth > 0 ? (float) mRightWidth / width : 1f;
        float sy = mRightHeight > 0 ? (float) mRightHeight / height : 1f;
        Matrix mtrix1 = new Matrix();
        mtrix1.postScale(sx, sy);
        mOpenDrawable = Bitmap.createBitmap(mOpenDrawable, 0, 0, width, height, mtrix1, true);
        // The shut bitmap is both stored and made current, which matches mIsPassWordShut starting
        // as true.
        mRightDrawable = mShutDrawable = Bitmap.createBitmap(mShutDrawable, 0, 0, width, height, mtrix1, true);

        // During construction mNeedEye still holds its initial false, so this sets plain text
        // input. setNeedEye switches the input type later.
        if (mNeedEye) {
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Reapplies the default font after the input type is set. Password input types otherwise
        // switch the TextView to a monospace typeface.
        setTypeface(Typeface.DEFAULT);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The view listens to itself. Outside code receives focus and text events through
        // setOnFocusChangeEXListener, setTextChangeListener and setTextWathcher instead.
        setOnFocusChangeListener(this);

        addTextChangedListener(this);
        // When the provider's isReusePad returns true, the soft keyboard is kept from taking over
        // the screen with its fullscreen extract editor.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
    }
    public void setRightMarginLeft(int left){
        this.mRightMarginLeft = left;
        invalidate();
    }
    public void setRightWidth(int width) {
        mRightWidth = width;
        invalidate();
    }

    public void setRightHeight(int height) {
        mRightHeight = height;
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Icons are checked only on finger lift. The event still goes to super, so normal caret
        // placement and focus handling happen as well.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (mIsClearIconVisible) {
                isClearIconChange(x, y);
            }
            if (isPassWordShutChange(x, y)) {
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 清除个事情
     */
    private void isClearIconChange(int x, int y) {
        // Uses the same geometry as onDraw. For example, width 600, eye 40, clear 24, right
        // padding 16 and margin 0 give a hit range between 510 and 534, with the icon vertically
        // centred. Without the eye, the range sits directly left of the padding.
        float xOffset;
        int height = mClearDrawable.getHeight();
        int top = (getHeight() - height) / 2;
        int bottom = top + height;
        if (mNeedEye) {
            xOffset = getWidth() - (mRightDrawable.getWidth() + mClearDrawable.getWidth() + getPaddingRight() + 10) - mRightMarginLeft;
        } else {
            xOffset = getWidth() - (mClearDrawable.getWidth() + getPaddingRight()) - mRightMarginLeft;
        }
        float left = xOffset;
        float right = left + mClearDrawable.getWidth();
        boolean isInnerWidth = x > left && x < right;
        if (y > top && y < bottom && isInnerWidth) {
            setText("");
            LogUtil.d("V1.99 - > isClearIconChange");
        }
    }

    /**
     * Toggles password visibility when the lift lands on the eye. The hit area is wider than the
     * icon: it runs 25px further right and 20px above and below. With width 600, eye 40, padding
     * 16 and margin 0, x must fall between 539 and 604. The method returns true only when it
     * toggled.
     */
    private boolean isPassWordShutChange(int x, int y) {
        if (!mNeedEye) {
            return false;
        }
        int height = mRightDrawable.getHeight();
        int top = (getHeight() - height) / 2;
        int bottom = top + height;
        float offset = 0;
        offset = getWidth() - mRightDrawable.getWidth() - getPaddingRight() - 5 - mRightMarginLeft;
        float left = offset;
        float right = left + mRightDrawable.getWidth() + 25;

        boolean isInnerWidth = x > left && x < right;
        if (y > (top - 20) && y < (bottom + 20) && isInnerWidth) {
            // The selection is saved before the input type change and reapplied after it, so the
            // caret and selection stay where they were.
            int startSelection = getSelectionStart();
            int endSelection = getSelectionEnd();

            mIsPassWordShut = !mIsPassWordShut;
            if (mIsPassWordShut) {
                mRightDrawable = mShutDrawable;
                setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                mRightDrawable = mOpenDrawable;
                setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }

            setTypeface(Typeface.DEFAULT);
            setSelection(startSelection, endSelection);
            return true;
        }

        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogHelper.d("UserModule", "ClearPasswordEditText.onFocusChange, view:" + ((ClearPasswordEditTextNew) v).getId() + ", hasFocus:" + hasFocus + ", listener:" + mOnFocusChangeEXListener, null);
        hasFous = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);

        if (mOnFocusChangeEXListener != null)
            mOnFocusChangeEXListener.onClearPasswordEditTextFocusChange(v, hasFocus);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This watcher does not forward nested calls, so text changed by the delegates does not
        // re-enter them. It keeps its place in the listener list.
        if (!mIsForwarding) {
            mIsForwarding = true;
            LogHelper.d("UserModule", "ClearPasswordEditText.onTextChanged, begin....listener:" + mOnFocusChangeEXListener, null);
            if (mListener != null)
                mListener.onTextChanged(this, s, start, before, count);

            if (mTextWatcher != null)
                mTextWatcher.onTextChanged(s, start, before, count);
            mIsForwarding = false;
        }
        // Keeps the clear icon in step with the text while focused. Without focus it keeps
        // whatever onFocusChange last set, which is hidden.
        if (hasFous)
            setClearIconVisible(getText().toString().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mIsForwarding)
            return;
        mIsForwarding = true;
        if (mListener != null)
            mListener.beforeChanged(this, s, start, count, after);

        if (mTextWatcher != null)
            mTextWatcher.beforeTextChanged(s, start, count, after);
        mIsForwarding = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mIsForwarding)
            return;
        LogUtil.d("V1.99 -> afterTextChanged, length:" + s.length());
        mIsForwarding = true;
        if (mListener != null) {
            mListener.afterChanged(this, s);
        }

        if (mTextWatcher != null)
            mTextWatcher.afterTextChanged(s);
        mIsForwarding = false;
    }

    /**
     * 设置关闭图标是否可见
     */

    public void setClearIconVisible(boolean visible) {
        mIsClearIconVisible = visible;

        invalidate();
        requestLayout();
    }

    /**
     * Swaps only the icon. The input type and mIsPassWordShut are left unchanged.
     */
    public void setRightDrawableShut() {
        mRightDrawable = mShutDrawable;
    }

    public void setTextWathcher(TextWatcher watcher) {
        mTextWatcher = watcher;
    }

    public void setTextChangeListener(ITextChangeListener listener) {
        this.mListener = listener;
    }

    public void setOnFocusChangeEXListener(IFocusChangeListener listener) {
        this.mOnFocusChangeEXListener = listener;
    }

    /**
     * Also resets the input type: password when the eye is shown, plain text otherwise. The eye
     * bitmap and shut flag are not touched.
     */
    public void setNeedEye(boolean need) {
        mNeedEye = need;
        if (mNeedEye) {
            setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Sets only the flag that the next eye tap inverts. It does not change the icon or the input
     * type.
     */
    public void setPassWordShut(boolean isShut) {
        mIsPassWordShut = isShut;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNeedEye) {
            canvas.drawBitmap(mRightDrawable, this.getScrollX() + this.getWidth() - mRightDrawable.getWidth() - getPaddingRight() - mRightMarginLeft, (getHeight() - mRightDrawable.getHeight()) / 2, mPaint);
            if (mIsClearIconVisible) {
                canvas.drawBitmap(mClearDrawable, this.getScrollX() + this.getWidth() - (mRightDrawable.getWidth() + mClearDrawable.getWidth() + getPaddingRight() + 10) - mRightMarginLeft, (getHeight() - mClearDrawable.getHeight()) / 2, mPaint);
            }
        } else {
            if (mIsClearIconVisible) {
                canvas.drawBitmap(mClearDrawable, this.getScrollX() + this.getWidth() - (mClearDrawable.getWidth() + getPaddingRight()) - mRightMarginLeft, (getHeight() - mClearDrawable.getHeight()) / 2, mPaint);
            }
        }
    }

    @Override
    public int getCompoundPaddingRight() {
        Bitmap drawable = null;
        int right = super.getCompoundPaddingRight();
        if (mNeedEye) {
            drawable = !mIsClearIconVisible ? mRightDrawable : mRightDrawable;

            right += drawable.getWidth() + (mIsClearIconVisible ? mClearDrawable.getWidth() : 0);

        } else {
            drawable = !mIsClearIconVisible ? null : mClearDrawable;
            right += (drawable != null ? drawable.getWidth() : 0);
        }

        return right + 10 + mRightMarginLeft;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    /**
     * When copying is disabled, long press is turned off and this view becomes the selection
     * callback that cancels the menu. Enabling restores the default callback.
     */
    public void setCopyAble(boolean enable) {
        setLongClickable(enable);
        if (enable) {
            setCustomSelectionActionModeCallback(null);
        } else {
            setCustomSelectionActionModeCallback(this);
        }
    }

    /**
     * Receives the three text-change stages with the source view. Calls made while a forward is
     * already in progress are dropped.
     */
    public static interface ITextChangeListener {
        public void onTextChanged(EditText view, CharSequence s, int start, int before, int count);

        public void beforeChanged(EditText view, CharSequence s, int start, int count, int after);

        public void afterChanged(EditText view, Editable s);
    }

    /**
     * Receives focus changes after the clear icon visibility has been updated.
     */
    public static interface IFocusChangeListener {
        public void onClearPasswordEditTextFocusChange(View v, boolean hasFocus);
    }
}
