/*
 * An EditText for passwords that paints two icons in its right-hand padding, a visibility eye at
 * the edge and a clear button left of it, and handles taps on them itself. Both bitmaps are
 * decoded and halved once at construction; onDraw and the ACTION_UP hit tests in onTouchEvent use
 * the same offsets from the right edge, and getCompoundPaddingRight reserves the space so text
 * never runs under them. Focus and text-change callbacks decide when the clear icon shows: only
 * while focused and non-empty.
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
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mm.android.mobilecommon.R;

public class PasswordEditTextEasy4Ip extends EditText implements View.OnFocusChangeListener,
        TextWatcher, ActionMode.Callback {
    private Bitmap mClearDrawable; //控件可能有的两个图片，一个删除的X图片，一个表示密码是否隐藏的图片
    private Bitmap mRightDrawable;
    private Bitmap mOpenDrawable;
    private Bitmap mShutDrawable;
    private Paint mPaint;
    private boolean mHasFocus;
    private Context mContext;

    private OnFocusChangeEXListener mOnFocusChangeEXListener;
    private boolean mIsClearIconVisible = false;
    /**
     * Whether the eye is drawn and tappable; its width stays reserved in the padding either way.
     */
    private boolean mIsEyeVisible = true;
    /**
     * True while the text is masked; mRightDrawable holds the matching bitmap.
     */
    private boolean mIsPassWordShut = true;

    public PasswordEditTextEasy4Ip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public PasswordEditTextEasy4Ip(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        mContext = context;
    }

    public PasswordEditTextEasy4Ip(Context context) {
        this(context, null);
    }

    /**
     * True shows the eye in the masked state; false hides the eye and shows the text unmasked.
     * setTypeface follows setInputType because password input types switch TextView to a monospace
     * face; resetting it keeps one font in both modes.
     */
    public void setIsPassWordMode(boolean isShowEye) {
        mIsEyeVisible = isShowEye;
        mIsPassWordShut = isShowEye;
        mRightDrawable = isShowEye ? mShutDrawable : mOpenDrawable;
        int pwdMode = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        if (!isShowEye) {
            pwdMode = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
        setInputType(pwdMode);
        setTypeface(Typeface.DEFAULT);
    }

    public void setOnFocusChangeEXListener(OnFocusChangeEXListener onFocusChangeEXListener) {
        this.mOnFocusChangeEXListener = onFocusChangeEXListener;
    }

    public interface OnFocusChangeEXListener {

        public void onFocusChangeEX(View view, boolean hasFocus);
    }

    private void init() {
        mClearDrawable = BitmapFactory.decodeResource(getResources(),
                R.drawable.common_list_words_delete_n);
        mOpenDrawable = BitmapFactory.decodeResource(getResources(),
                R.drawable.common_body_password_open_n);
        mShutDrawable = BitmapFactory.decodeResource(getResources(),
                R.drawable.common_body_password_close_n);
        int cW = mClearDrawable.getWidth();
        int cH = mClearDrawable.getHeight();
        int oW = mOpenDrawable.getWidth();
        int oH = mOpenDrawable.getHeight();
        int sW = mShutDrawable.getWidth();
        int sH = mShutDrawable.getHeight();
        Matrix matrix = new Matrix();
        // Each icon is scaled to half its resource size, so 64x64 becomes 32x32; all hit-test and
        // padding arithmetic uses these scaled sizes.
        matrix.postScale(0.5f, 0.5f);
        mClearDrawable = Bitmap.createBitmap(mClearDrawable, 0, 0, cW, cH, matrix, true);
        mOpenDrawable = Bitmap.createBitmap(mOpenDrawable, 0, 0, oW, oH, matrix,
                true);
        // Starts masked, so the shut-eye bitmap is the one shown first.
        mRightDrawable = mShutDrawable = Bitmap.createBitmap(mShutDrawable, 0, 0, sW, sH, matrix,
                true);
        int pwdMode = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        setInputType(pwdMode);
        setTypeface(Typeface.DEFAULT);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The view takes the single OnFocusChangeListener slot for itself; callers wanting focus
        // events use setOnFocusChangeEXListener, since calling setOnFocusChangeListener would stop
        // the clear icon from updating.
        setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mOnFocusChangeEXListener != null) {
            mOnFocusChangeEXListener.onFocusChangeEX(v, hasFocus);
        }
        this.mHasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        }
        else {
            setClearIconVisible(false);
        }
    }

    private void setClearIconVisible(boolean visible) {
        mIsClearIconVisible = visible;
        this.invalidate();
    }

    /**
     * 判断当前触摸位置是否在密码显示图标上面，是则切换密码显示状态
     *
     * @param x
     * @param y
     * @return 是否切换了密码显示状态
     */
    private boolean isPassWordShutChange(final int x, final int y) {
        // The hit area is the eye icon widened by 10px on the left, 20px on the right and 20px
        // above and below, centred vertically like the drawn icon.
        int bombHeight = mRightDrawable.getHeight();
        int bombMaginTop = (this.getHeight() - bombHeight) / 2;
        boolean xInIcon = x > this.getWidth() - mRightDrawable.getWidth() - this.getPaddingRight()
                - 10 && x < this.getWidth() - this.getPaddingRight() + 20;
        boolean yInIcon = y > bombMaginTop - 20 && y < bombMaginTop + bombHeight + 20;
        if (xInIcon && yInIcon) {
            // Selection is saved because setInputType can move the cursor; it is restored after
            // the switch.
            int start = getSelectionStart();
            int end = getSelectionEnd();
            int passWordMode = 0;
            // The assignment inside the condition flips the mode first, then the branch picks the
            // bitmap and input type for the new state.
            if (mIsPassWordShut = !mIsPassWordShut) {
                mRightDrawable = mShutDrawable;
                passWordMode = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            else {
                mRightDrawable = mOpenDrawable;
                passWordMode = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            }
            this.setInputType(passWordMode);
            setTypeface(Typeface.DEFAULT);
            setSelection(start, end);
            return true;
        }
        return false;
    }

    private void isClearIconChange(final int x, final int y) {
        int delHeight = mClearDrawable.getHeight();
        int delMaginTop = (this.getHeight() - delHeight) / 2;
        // Matches the clear icon's drawn position: its right edge sits 30px left of the eye plus
        // right padding; the vertical band is exactly the icon's height.
        boolean xInIcon = x > this.getWidth()
                - (mRightDrawable.getWidth() + mClearDrawable.getWidth() + this.getPaddingRight() + 30)
                && x < this.getWidth() - (mRightDrawable.getWidth() + this.getPaddingRight() + 30);
        boolean yInIcon = y > delMaginTop && y < delMaginTop + delHeight;
        if (yInIcon && xInIcon) {
            // Clearing fires onTextChanged, which hides the clear icon while focused.
            setText("");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The clear check runs first. Its band ends left of the eye's band, so one tap
                // cannot hit both. The eye hit test runs only while the eye is drawn.
                if (mIsClearIconVisible) {
                    isClearIconChange(x, y);
                }
                if (mIsEyeVisible && isPassWordShutChange(x, y)) {
                    this.invalidate();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Updates only while focused, so text set on an unfocused field leaves the icon as it was.
        if (mHasFocus) {
            setClearIconVisible(getText().toString().length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public int getCompoundPaddingRight() {
        // Reserves both icon widths plus 50px beyond the normal padding, whether or not the icons
        // are visible, so typed text stops short of them.
        final int paddingRight = super.getCompoundPaddingRight() + mRightDrawable.getWidth();
        return paddingRight + mClearDrawable.getWidth() + 50;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getScrollX is added because the canvas scrolls with long text; this keeps the icons
        // fixed at the view's right edge.
        if (mIsEyeVisible) {
            // draw password eye icon
            canvas.drawBitmap(mRightDrawable,
                    getScrollX() + getWidth() - mRightDrawable.getWidth() - getPaddingRight(),
                    (this.getHeight() - mRightDrawable.getHeight()) / 2, mPaint);
        }
        if (mIsClearIconVisible) {
            // draw clear icon
            canvas.drawBitmap(
                    mClearDrawable,
                    getScrollX()
                            + getWidth()
                            - (mRightDrawable.getWidth() + mClearDrawable.getWidth()
                                    + getPaddingRight() + 30),
                    (this.getHeight() - mClearDrawable.getHeight()) / 2, mPaint);
        }
    }

    /*****
     * begin action mode
     ****/
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning false cancels the selection action mode whenever this object is used as its
        // callback, so no copy or paste menu appears.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

}
