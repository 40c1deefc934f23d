/*
 * An EditText that paints its own clear icon and optional eye icon at the right edge, reserves
 * text room for them, and hit-tests finger lifts against the same geometry to clear the text or
 * toggle password visibility. Focus and text callbacks keep the clear icon shown only while the
 * field is focused and non-empty. The view registers itself as its own focus listener and
 * TextWatcher, then forwards text events to one ITextChangeListener and one TextWatcher under a
 * re-entry guard. It also shrinks the paint size so the hint fits, and can block paste or the
 * selection menu.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

public class ClearPasswordEditText extends EditText implements View.OnFocusChangeListener, TextWatcher, ActionMode.Callback {
    private Bitmap mClearDrawable;
    private Paint mPaint;
    /**
     * Extra pixels of touch slack above, below and right of the eye icon; only
     * isPassWordShutChange uses it, so the clear icon has no slack.
     */
    private final int touchOffset = 20;
    private boolean mIsClearIconVisible = false; // 当前是否显示cleariconvisible
    private boolean mIsPassWordShut = true;// 当前显示的是否是闭合的眼睛
    private boolean mEnableClearIcon = true;// 是否显示删除图标
    private boolean mNeedEye = false;// 是否需要眼睛图标 默认不需要
    private boolean mShowRightIcon = true;// 显示右边icon
    private boolean pasteEnable = true;
    private Bitmap mShutDrawable;// 关闭的眼睛
    private Bitmap mOpenDrawable;// 开启的眼睛
    private Bitmap mRightDrawable;// 当前显示的眼睛
    private boolean hasFous;
    private float originTextSize;
    private IFocusChangeListener mOnFocusChangeEXListener;
    /**
     * rightMarginOffset (13dp) is the gap between the right padding and the rightmost icon, and
     * rightMarginOffset2 (4dp) is the gap between the clear icon and the eye; onDraw, the hit
     * tests and getCompoundPaddingRight all use these offsets, so they must change together.
     */
    private final int rightMarginOffset = UIUtils.dp2px(ProviderManager.getAppProvider().getAppContext(), 13);
    private final int rightMarginOffset2 = UIUtils.dp2px(ProviderManager.getAppProvider().getAppContext(), 4);
    private ITextChangeListener mListener;
    private TextWatcher mTextWatcher;
    /**
     * Set while events are being forwarded to mListener and mTextWatcher, so edits made by those
     * listeners do not forward again.
     */
    private boolean mIsForwarding = false;

    public ClearPasswordEditText(Context context) {
        this(context, null);
    }

    public ClearPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Decodes the three icons and scales each to 85%, so a 24px icon ends up roughly 20px wide;
     * all later geometry reads these scaled widths.
     */
    private void init() {
        mClearDrawable = BitmapFactory.decodeResource(this.getResources(), R.drawable.smb_icon_common_delete_24_n);
        mOpenDrawable = BitmapFactory.decodeResource(this.getResources(), R.drawable.common_body_password_open_n);
        mShutDrawable = BitmapFactory.decodeResource(this.getResources(), R.drawable.common_body_password_close_n);
        int w = mClearDrawable.getWidth();
        int h = mClearDrawable.getHeight();
        int openW = mOpenDrawable.getWidth();
        int openH = mOpenDrawable.getHeight();
        int shutW = mShutDrawable.getWidth();
        int shutH = mShutDrawable.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(0.85f, 0.85f);
        Matrix matrix2 = new Matrix();
        matrix2.postScale(0.85f, 0.85f);
        mClearDrawable = Bitmap.createBitmap(mClearDrawable, 0, 0, w, h, matrix, true);
        mOpenDrawable = Bitmap.createBitmap(mOpenDrawable, 0, 0, openW, openH, matrix2, true);
        mShutDrawable = Bitmap.createBitmap(mShutDrawable, 0, 0, shutW, shutH, matrix2, true);
        // Starts on the closed eye to match mIsPassWordShut = true.
        mRightDrawable = mShutDrawable;
        // mNeedEye is still false here because no setter can run before the constructor finishes,
        // so the field always starts as plain text until setNeedEye(true) is called.
        if (mNeedEye) {
            this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            this.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Puts back the default typeface after the input type is set.
        this.setTypeface(Typeface.DEFAULT);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Focus and text changes drive the clear icon; callers hook in through
        // setOnFocusChangeEXListener, setTextChangeListener and setTextWathcher instead.
        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
        // On the reuse-pad setting, the keyboard is kept from taking over the screen with its
        // extract editor.
        if (ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            this.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        }
        this.setEllipsize(TextUtils.TruncateAt.END);
        // 保留原始字体大小，onMeasure中恢复
        originTextSize = this.getTextSize();
    }

    public void setEnableClearIcon(boolean b) {
        mEnableClearIcon = b;
    }

    /**
     * Changes only the bitmap; mIsPassWordShut and the input type are left as they are, so callers
     * must keep them in step with setPassWordShut.
     */
    public void setRightDrawableShut() {
        mRightDrawable = mShutDrawable;
    }

    public void setPassWordShut(boolean isShut) {
        this.mIsPassWordShut = isShut;
    }

    /**
     * Resets the input type to hidden password or plain text, but leaves mRightDrawable and
     * mIsPassWordShut unchanged.
     */
    public void setNeedEye(boolean b) {
        mNeedEye = b;
        if (b) {
            this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            this.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setShowRightIcon(boolean b) {
        this.mShowRightIcon = b;
    }

    public void setPasteEnable(boolean canPaste) {
        pasteEnable = canPaste;
    }

    /**
     * 判断是否点击到清空按钮
     *
     * @param x
     * @param y
     * @return 返回TRUE表示点击的是清空按钮
     */
    private boolean isClearIconChange(int x, int y) {
        // Tests the same rectangle onDraw paints the clear icon into. Without the eye, with width
        // 300, paddingRight 10, rightMarginOffset 13 and a 20px icon, x must fall strictly between
        // 257 and 277.
        int height = mClearDrawable.getHeight();
        int top = (getHeight() - height) / 2;
        boolean isInnerHeight = y > top && y < top + height;
        boolean isInnerWidth = false;
        if (mNeedEye && mShowRightIcon) {
            isInnerWidth = x > (getWidth() - (getPaddingRight() + rightMarginOffset + mRightDrawable.getWidth() + mClearDrawable.getWidth() + rightMarginOffset2))
                    && x < (getWidth() - (getPaddingRight() + rightMarginOffset + mRightDrawable.getWidth()));
        } else {
            isInnerWidth = x > (getWidth() - (getPaddingRight() + rightMarginOffset + mClearDrawable.getWidth()))
                    && x < (getWidth() - (getPaddingRight() + rightMarginOffset));
        }

        if (isInnerHeight && isInnerWidth) {
            // Clearing fires onTextChanged, which hides the icon again while the field is focused.
            this.getText().clear();
            LogUtil.d("V1.99 - > isClearIconChange");
            return true;
        }
        return false;
    }

    /**
     * 判断是否点击闭合眼睛
     *
     * @param x
     * @param y
     * @return
     */
    private boolean isPassWordShutChange(int x, int y) {
        if ((!mNeedEye) || (!mShowRightIcon)) {
            return false;
        }
        int height = mRightDrawable.getHeight();
        int top = (getHeight() - height) / 2;
        boolean isInnerHeight = y > (top - touchOffset) && y < (top + height + touchOffset);

        // The eye region starts 5px left of the painted icon and reaches touchOffset pixels past
        // the right padding edge, so it is more forgiving than the icon's drawn bounds.
        boolean isInnerWidth = x > (getWidth() - mRightDrawable.getWidth() - getPaddingRight() - 5 - rightMarginOffset)
                && x < (getWidth() - getPaddingRight() + touchOffset);
        if (isInnerHeight && isInnerWidth) {
            // The selection is saved and restored around setInputType so the caret stays where it
            // was after the toggle.
            int start = this.getSelectionStart();
            int end = this.getSelectionEnd();
            // 如果当前为闭合的眼睛则切换成开启的
            if (mIsPassWordShut) {
                mIsPassWordShut = false;
                mRightDrawable = mOpenDrawable;
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mIsPassWordShut = true;
                mRightDrawable = mShutDrawable;
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            this.setTypeface(Typeface.DEFAULT);
            this.setSelection(start, end);
            return true;
        }
        return false;
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is checked. A clear-icon hit consumes the event, while an eye
        // toggle only redraws and still falls through to super so normal EditText touch handling
        // runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();
                boolean clearChanger = false;
                if (mIsClearIconVisible && mEnableClearIcon) {
                    clearChanger = isClearIconChange(x, y);
                }
                if (clearChanger) {
                    return true;
                }
                boolean passWordShutChange = isPassWordShutChange(x, y);
                if (passWordShutChange) {
                    invalidate();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    // 控制清空按钮是否显示
    public void setClearIconVisible(boolean visible) {
        // requestLayout is needed as well as invalidate because getCompoundPaddingRight depends on
        // this flag, so the text area width changes with the icon.
        mIsClearIconVisible = visible;
        invalidate();
        requestLayout();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogHelper.d("UserModule", "ClearPasswordEditText.onFocusChange, view:" + ((ClearPasswordEditText) v).getId() + ", hasFocus:" + hasFocus + ", listener:" + mOnFocusChangeEXListener, null);
        // Saved for onTextChanged, which only updates the clear icon while focused.
        hasFous = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
        if (mOnFocusChangeEXListener != null) {
            mOnFocusChangeEXListener.onClearPasswordEditTextFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This watcher ignores nested calls while it forwards the event, so edits made by the
        // forwarded listeners do not re-enter these callbacks. It keeps its place in the watcher
        // list.
        if (mIsForwarding) {
            return;
        }
        // The flag is raised before forwarding and lowered after, so a nested beforeTextChanged
        // call caused by a listener returns at once.
        mIsForwarding = true;
        if (mListener != null) {
            mListener.beforeChanged(this, s, start, count, after);
        }
        if (mTextWatcher != null) {
            mTextWatcher.beforeTextChanged(s, start, count, after);
        }
        mIsForwarding = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same re-entry guard as beforeTextChanged. The clear icon is updated after forwarding,
        // also for nested calls, and only while focused.
        if (!mIsForwarding) {
            mIsForwarding = true;
            LogHelper.d("UserModule", "ClearPasswordEditText.onTextChanged, begin....listener:" + mOnFocusChangeEXListener, null);
            if (mListener != null) {
                mListener.onTextChanged(this, s, start, before, count);
            }
            if (mTextWatcher != null) {
                mTextWatcher.onTextChanged(s, start, before, count);
            }
            mIsForwarding = false;
        }
        // This check runs even for nested calls, so the icon follows the latest text length.
        if (hasFous) {
            setClearIconVisible(getText().toString().length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same guard as beforeTextChanged: nested calls raised by the forwarded listeners
        // return without forwarding.
        if (mIsForwarding) {
            return;
        }
        LogUtil.d("V1.99 -> afterTextChanged, length:" + s.length());
        mIsForwarding = true;
        if (mListener != null) {
            mListener.afterChanged(this, s);
        }
        if (mTextWatcher != null) {
            mTextWatcher.afterTextChanged(s);
        }
        mIsForwarding = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getScrollX is added because the canvas is shifted by the horizontal text scroll, which
        // keeps the icons pinned to the visible right edge; each icon is centred vertically.
        super.onDraw(canvas);
        if (mNeedEye && mShowRightIcon) {
            canvas.drawBitmap(mRightDrawable, this.getScrollX() + getWidth() - (getPaddingRight() + rightMarginOffset + mRightDrawable.getWidth()), (this.getHeight() - mRightDrawable.getHeight()) / 2, mPaint);
            if (mIsClearIconVisible && mEnableClearIcon) {
                canvas.drawBitmap(mClearDrawable, this.getScrollX() + getWidth() - (getPaddingRight() + rightMarginOffset + mRightDrawable.getWidth() + mClearDrawable.getWidth() + rightMarginOffset2), (this.getHeight() - mClearDrawable.getHeight()) / 2, mPaint);
            }
        } else {
            if (mIsClearIconVisible && mEnableClearIcon) {
                canvas.drawBitmap(mClearDrawable, this.getScrollX() + getWidth() - (getPaddingRight() + rightMarginOffset + mClearDrawable.getWidth()), (this.getHeight() - mClearDrawable.getHeight()) / 2, mPaint);
            }
        }
    }

    public void setOnFocusChangeEXListener(IFocusChangeListener focusChangeListener) {
        this.mOnFocusChangeEXListener = focusChangeListener;
    }

    @Override
    public int getCompoundPaddingRight() {
        // Widens the right text inset to cover the icons. Without the eye it is padding plus 4dp
        // when the icon is hidden, or padding plus 13dp plus the clear icon width when it is
        // shown; with the eye the eye width is always added.
        final int paddingRight = super.getCompoundPaddingRight();
        return mNeedEye && mShowRightIcon ? (mIsClearIconVisible ? paddingRight + rightMarginOffset + mClearDrawable.getWidth() + rightMarginOffset2 + mRightDrawable.getWidth() : paddingRight + rightMarginOffset
                + mRightDrawable.getWidth()) : (mIsClearIconVisible ? paddingRight + rightMarginOffset + mClearDrawable.getWidth() : paddingRight + rightMarginOffset2);
    }

    public interface IFocusChangeListener {

        void onClearPasswordEditTextFocusChange(View v, boolean hasFocus);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text size is reset to the value saved in init, then the paint size is lowered 1px at
        // a time until the hint measures below the measured width or the size reaches 1. For
        // example, a 320px hint in a 300px view keeps shrinking until it is under 300px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, originTextSize);
        int limitWidth = getMeasuredWidth();
        if (getHint() == null || getPaint() == null)
            return;
        String temp = getHint().toString();
        Paint p = getPaint();
        float textSize = p.getTextSize();
        // The loop changes the paint directly, so the smaller size applies to the drawn text as
        // well as the hint until the next measure resets it.
        while (p.measureText(temp) >= limitWidth && textSize > 1) {
            textSize--;
            p.setTextSize(textSize);
        }

    }

    /**
     * These ActionMode callbacks are used only when setCopyAble(false) installs this view;
     * onCreateActionMode returning false stops the selection menu from appearing.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false for paste while pasteEnable is false drops the paste; every other menu
        // id goes to the default handling.
        if (!pasteEnable && id == android.R.id.paste) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    public void setTextChangeListener(ITextChangeListener listener) {
        mListener = listener;
    }

    /**
     * Holds one watcher; a new call replaces the previous one, and passing null stops forwarding.
     */
    public void setTextWathcher(TextWatcher textWathcher) {
        mTextWatcher = textWathcher;
    }

    public interface ITextChangeListener {

        void beforeChanged(EditText view, CharSequence charSequence, int start, int count, int after);

        void onTextChanged(EditText view, CharSequence charSequence, int start, int before, int count);

        void afterChanged(EditText view, Editable editable);
    }

    /**
     * Turns long-press on or off together with the selection menu: null restores the default menu,
     * and this view's callbacks suppress it.
     */
    public void setCopyAble(boolean copyAble) {
        this.setLongClickable(copyAble);
        if (copyAble) {
            setCustomSelectionActionModeCallback(null);
        } else {
            setCustomSelectionActionModeCallback(this);
        }
    }
}
