/*
 * Extends EditText with a clear icon and an optional eye icon, both drawn as bitmaps at the
 * trailing edge, or at the leading edge when the default locale is right-to-left. The clear icon
 * appears only while the field has focus and is not empty. onFocusChange and onTextChanged keep
 * mIsClearIconVisible current. getCompoundPaddingLeft and getCompoundPaddingRight reserve room for
 * the visible icons so text never runs under them. onTouchEvent hit-tests a finger lift against
 * those icons to clear the text or switch password masking. Text-change callbacks are also
 * forwarded to two optional listeners.
 */
package com.mm.android.care.common.widget;

import android.content.Context;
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
import android.widget.EditText;

import androidx.core.text.TextUtilsCompat;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.LogHelper;

import java.util.Locale;

public class DmssClearPasswordEditText extends EditText implements View.OnFocusChangeListener, TextWatcher, ActionMode.Callback {
    /**
     * Mirrors the latest focus state so onTextChanged shows or hides the clear icon only while the
     * field is focused.
     */
    private boolean hasFous;
    private Bitmap mClearDrawable;
    private ITextChangeListener mListener;
    private IFocusChangeListener mOnFocusChangeEXListener;
    private Bitmap mOpenDrawable;
    private Paint mPaint;
    /**
     * The eye bitmap currently drawn and hit-tested; it always refers to either mOpenDrawable or
     * mShutDrawable.
     */
    private Bitmap mRightDrawable;
    private Bitmap mShutDrawable;
    private TextWatcher mTextWatcher;
    private boolean mIsClearIconVisible = false;
    /**
     * True means the text is masked and the shut-eye bitmap is shown.
     */
    private boolean mIsPassWordShut = true;

    private boolean mNeedEye = false;
    /**
     * getLayoutDirectionFromLocale returns 1 for right-to-left locales. This is read once per
     * instance, so the icons are placed on the left in RTL and on the right otherwise.
     */
    private final boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale
            .getDefault()) == 1;

    public interface IFocusChangeListener {
        void onClearPasswordEditTextFocusChange(View view, boolean hasFocus);
    }

    public interface ITextChangeListener {
        void afterChanged(EditText view, Editable strEdit);

        void beforeChanged(EditText view, CharSequence strEdit, int start, int count, int after);

        void onTextChanged(EditText view, CharSequence strEdit, int start, int before, int after);
    }

    public DmssClearPasswordEditText(Context context) {
        this(context, null);
    }

    public DmssClearPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DmssClearPasswordEditText(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.mClearDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.ic_close);
        this.mOpenDrawable = BitmapFactory.decodeResource(getResources(),
                R.drawable.common_body_password_open_n);
        this.mShutDrawable = BitmapFactory.decodeResource(getResources(),
                R.drawable.common_body_password_close_n);

        int mClearWidth = this.mClearDrawable.getWidth();
        int mClearHeight = this.mClearDrawable.getHeight();

        int mOpenWidth = this.mOpenDrawable.getWidth();
        int mOpenHeight = this.mOpenDrawable.getHeight();

        int mShutWidth = this.mShutDrawable.getWidth();
        int mShutHeight = this.mShutDrawable.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);

        this.mRightDrawable = this.mShutDrawable;

        // Field initializers run before this constructor-time call, so mNeedEye is still false
        // here and the plain-text branch is taken. setNeedEye switches to password input
        // afterwards.
        if (this.mNeedEye) {
            this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            this.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // A password input type makes TextView pick a monospace face, so the default face is
        // restored to keep the font the same in both modes.
        this.setTypeface(Typeface.DEFAULT);

        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);

        // Registering itself as the focus listener means onFocusChange always receives this view,
        // which is why it can cast the view argument.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    // Clears the text when the touch point lies on the clear icon.
    private void isClearIconChange(int x, int y) {
        // The touch band has 10 px of slack on each side. With no eye, LTR, width 400, right
        // padding 20 and a 40 px icon, x must fall in (330, 370) and y strictly inside the icon's
        // vertically centred height.
        int iconHeight = this.mClearDrawable.getHeight();
        int top = (getHeight() - iconHeight) / 2;
        boolean inRange;
        if (this.mNeedEye) {
            if (this.isRTL) {
                // With the eye shown, the clear icon sits just past the eye bitmap, so the band is
                // shifted by mRightDrawable's width.
                inRange = (x > getPaddingLeft() + this.mRightDrawable.getWidth() - 10)
                        && (x < getPaddingLeft() + this.mRightDrawable.getWidth()
                        + this.mClearDrawable.getWidth() + 10);
            } else {
                inRange = (x > getWidth() - (this.mRightDrawable.getWidth()
                        + this.mClearDrawable.getWidth() + getPaddingRight() + 10))
                        && (x < getWidth() - (this.mRightDrawable.getWidth()
                        + getPaddingRight() + 10));
            }
        } else {
            if (this.isRTL) {
                inRange = (x > getPaddingLeft() - 10)
                        && (x < getPaddingLeft() + this.mClearDrawable.getWidth() + 10);
            } else {
                inRange = (x > getWidth() - (this.mClearDrawable.getWidth()
                        + getPaddingRight() + 10))
                        && (x < getWidth() - (getPaddingRight()
                        + 10));
            }

        }

        if ((y > top) && (y < (top + iconHeight)) && inRange) {
            setText("");
        }
    }

    // Toggles password visibility when the touch point lies on the eye icon.
    private boolean isPassWordShutChange(int x, int y) {
        if (!this.mNeedEye) {
            return false;
        }

        // The eye target is widened by 20 px vertically and toward the edge, and by 5 px inward,
        // to make a small icon easier to tap.
        int margin = 20;
        int iconHeight = this.mRightDrawable.getHeight();
        int top = (getHeight() - iconHeight) / 2;
        boolean inRange;
        if (this.isRTL) {
            inRange = (x > getPaddingLeft() + 5) && (x < getPaddingLeft() + this.mRightDrawable.getWidth() + margin);
        } else {
            inRange = (x > getWidth() - this.mRightDrawable.getWidth() - getPaddingRight() - 5)
                    && (x < getWidth() - getPaddingRight() + margin);
        }
        if ((y > top - margin) && (y < (top + iconHeight + margin)) && inRange) {
            // setInputType can move the cursor, so the selection is saved here and restored after
            // the switch.
            int selectionStart = getSelectionStart();
            int selectionEnd = getSelectionEnd();

            this.mIsPassWordShut ^= true;
            if (this.mIsPassWordShut) {
                this.mRightDrawable = this.mShutDrawable;
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                this.mRightDrawable = this.mOpenDrawable;
                this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            this.setTypeface(Typeface.DEFAULT);
            // Restores the saved cursor or selection so toggling masking does not jump the caret.
            this.setSelection(selectionStart, selectionEnd);
            return true;
        }

        return false;
    }

    public void afterTextChanged(Editable editable) {
        // Detaching itself while forwarding means edits made by the forwarded listeners do not
        // re-enter this watcher. The watcher is attached again at the end.
        removeTextChangedListener(this);
        if (this.mListener != null) {
            this.mListener.afterChanged(this, editable);
        }

        if (this.mTextWatcher != null) {
            this.mTextWatcher.afterTextChanged(editable);
        }

        addTextChangedListener(this);
    }

    public void beforeTextChanged(CharSequence sequence, int start, int count,
            int after) {
        removeTextChangedListener(this);
        if (this.mListener != null) {
            this.mListener.beforeChanged(this, sequence, start, count, after);
        }

        if (this.mTextWatcher != null) {
            this.mTextWatcher.beforeTextChanged(sequence, start, count, after);
        }

        addTextChangedListener(this);
    }

    @Override
    public int getCompoundPaddingLeft() {
        // Only the leading side in RTL gets extra room. It adds the eye width when the eye is
        // used, the clear width when the clear icon is visible, and always 10 px.
        int padding = super.getCompoundPaddingLeft();
        if(!this.isRTL) return padding;
        if (this.mNeedEye) {
            if (!this.mIsClearIconVisible)
                return padding + this.mRightDrawable.getWidth() + 10;
            else {
                return padding + this.mRightDrawable.getWidth() + this.mClearDrawable.getWidth()
                        + 10;
            }
        } else {
            if (!this.mIsClearIconVisible)
            {
                return padding + 10;
            } else {
                return padding + this.mClearDrawable.getWidth() + 10;
            }
        }

    }

    @Override
    public int getCompoundPaddingRight() {
        // The LTR counterpart of the left padding. For example, with base padding 20, a 40 px eye
        // and a 40 px visible clear icon, it returns 20+40+40+10 = 110.
        int padding = super.getCompoundPaddingRight();
        if (this.isRTL) return padding;
        if (this.mNeedEye) {
            if (!this.mIsClearIconVisible)
                return padding + this.mRightDrawable.getWidth() + 10;
            else {
                return padding + this.mRightDrawable.getWidth() + this.mClearDrawable.getWidth()
                        + 10;
            }
        } else {
            if (!this.mIsClearIconVisible) {
                return padding + 10;
            } else {
                return padding + this.mClearDrawable.getWidth() + 10;
            }
        }

    }

    /**
     * These ActionMode callbacks take effect only after setCopyAble(false) installs this object;
     * onCreateActionMode returning false stops the selection menu from opening.
     */
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }


    public void onDestroyActionMode(ActionMode mode) {
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getScrollX is added because TextView translates the canvas by its scroll offset. Without
        // it, the icons would slide away when long text scrolls horizontally.
        int xPos;
        if (this.mNeedEye) {
            if (isRTL) {
                xPos = getScrollX() + getPaddingLeft();
            } else {
                xPos = getScrollX() + getWidth() - this.mRightDrawable.getWidth() - getPaddingRight();
            }
            // Each bitmap is centred vertically using integer division of the leftover height.
            canvas.drawBitmap(this.mRightDrawable, (float) xPos,
                    (float) ((getHeight() - this.mRightDrawable.getHeight()) / 2), this.mPaint);
            if (this.mIsClearIconVisible) {
                if (isRTL) {
                    xPos = getScrollX() + getPaddingLeft() + mRightDrawable.getWidth() + 10;
                } else {
                    // The clear icon is drawn 10 px inside the eye icon, matching the band that
                    // isClearIconChange tests.
                    xPos = getScrollX() + getWidth() - this.mClearDrawable.getWidth() - this.mRightDrawable.getWidth() - getPaddingRight() - 10;
                }
                canvas.drawBitmap(this.mClearDrawable, (float) xPos,
                        (float) ((getHeight() - this.mClearDrawable.getHeight()) / 2), this.mPaint);
            }
        } else {
            if (this.mIsClearIconVisible) {
                if (isRTL) {
                    xPos = getScrollX() + getPaddingLeft();
                } else {
                    xPos = getScrollX() + getWidth() - this.mClearDrawable.getWidth() - getPaddingRight();
                }
                canvas.drawBitmap(this.mClearDrawable, (float) xPos,
                        (float) ((getHeight() - this.mClearDrawable.getHeight()) / 2), this.mPaint);
            }
        }
    }


    public void onFocusChange(View view, boolean hasFocus) {
        LogHelper.d("UserModule",
                "ClearPasswordEditText.onFocusChange, view:" + ((DmssClearPasswordEditText) view).getId() +
                        ", hasFocus:" + hasFocus + ", listener:" + this.mOnFocusChangeEXListener, null);
        this.hasFous = hasFocus;
        // The clear icon shows only when the field gains focus with text in it, and it always
        // hides on focus loss.
        setClearIconVisible(hasFocus && (getText().length() > 0));
        if (mOnFocusChangeEXListener != null) {
            this.mOnFocusChangeEXListener.onClearPasswordEditTextFocusChange(view, hasFocus);
        }
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    public void onTextChanged(CharSequence sequence, int start, int before,
            int count) {
        // Same detach and reattach guard as the other watcher callbacks.
        removeTextChangedListener(this);
        LogHelper.d("UserModule", "ClearPasswordEditText.onTextChanged, begin....listener:" + this.mOnFocusChangeEXListener, null);
        if (this.mListener != null) {
            this.mListener.onTextChanged(this, sequence, start, before, count);
        }

        if (this.mTextWatcher != null) {
            this.mTextWatcher.onTextChanged(sequence, start, before, count);
        }
        addTextChangedListener(this);
        // While unfocused, text changes made in code leave the clear icon hidden.
        if (this.hasFous) {
            setClearIconVisible(getText().toString().length() > 0);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // 1 is MotionEvent.ACTION_UP, so icons react to the finger lifting rather than landing.
        if (event.getAction() == 1) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Both checks run on the same lift. A tap on the clear icon empties the text, and a
            // tap on the eye flips masking.
            if (this.mIsClearIconVisible) {
                isClearIconChange(x, y);
            }
            if (isPassWordShutChange(x, y)) {
                invalidate();
            }
        }
        // The event is always passed to EditText as well, so taps on icons still move focus and
        // the cursor normally.
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        this.mIsClearIconVisible = visible;
        invalidate();
        // The compound padding depends on mIsClearIconVisible, so a layout pass is needed as well
        // as a redraw.
        requestLayout();
    }

    public void setCopyAble(boolean copyAble) {
        // When copying is disallowed, long-click is turned off and this object becomes the
        // selection callback, whose onCreateActionMode returns false. Passing true restores the
        // default selection menu.
        setLongClickable(copyAble);
        if (copyAble)
            setCustomSelectionActionModeCallback(null);
        else
            setCustomSelectionActionModeCallback(this);
    }

    public void setNeedEye(boolean needEye) {
        // This changes only the input type and the flag. mRightDrawable and mIsPassWordShut keep
        // their current values, and no redraw is requested here.
        this.mNeedEye = needEye;
        if (this.mNeedEye) {
            this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            this.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setOnFocusChangeEXListener(IFocusChangeListener listener) {
        mOnFocusChangeEXListener = listener;
    }

    public void setPassWordShut(boolean passWordShut) {
        // Only the flag changes; the bitmap and input type stay as they are. The next eye tap
        // flips this value.
        this.mIsPassWordShut = passWordShut;
    }

    public void setRightDrawableShut() {
        // Sets the drawn eye bitmap without touching mIsPassWordShut or the input type.
        this.mRightDrawable = this.mShutDrawable;
    }

    public void setTextChangeListener(ITextChangeListener listener) {
        this.mListener = listener;
    }

    public void setTextWathcher(TextWatcher textWatcher) {
        // Receives the same before, on and after text callbacks as mListener, without the EditText
        // argument.
        this.mTextWatcher = textWatcher;
    }

}
