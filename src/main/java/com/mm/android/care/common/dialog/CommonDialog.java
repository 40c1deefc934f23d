/*
 * Builds a centered dialog with an optional title, message text, custom content view, up to two
 * buttons and a check toggle. Each setter only stores a value in a field and returns this for
 * chaining. onCreateView inflates the layout and sets title visibility, the bottom bar and the
 * check image. It then calls initData to push the stored text, colors and content view into the
 * widgets, so setters must run before the view is created. onClick runs the matching button
 * listener and then dismisses. onStart sizes the window from screen metrics recorded in onCreate.
 */
package com.mm.android.care.common.dialog;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.mm.android.care.common.R;

/**
 * 一个包含标题、信息、一个或两个按钮的对话框（支持链式调用）
 * 使用方法：new CommonDialog().setPositiveListener(...).setNegationListener(...).show(getSupportFragmentManager(), tag)
 */
@SuppressLint("ValidFragment")
public class CommonDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_title, tv_message;
    private TextView btn_neg, btn_pos;
    /**
     * Read only in onCreateView, where it shows or hides the whole bottom button bar; the default
     * keeps the bar visible.
     */
    boolean isShowBottom = true;
    private LinearLayout bottomLL;
    private View bottomDivider;

    protected float mScreenScale;
    protected int mScreenWidth;
    protected int mScreenHeight;
    private View mDialogView;
    private String mTitle, mMessage;
    /**
     * A string resource id where 0 means unset; a non-zero value is resolved in initData and
     * replaces mPosText, so it wins over text given through the String overload.
     */
    private int mPosResText;
    /**
     * A color resource id passed to getResources().getColor, not an ARGB value; 0 keeps the
     * layout's own button color.
     */
    private int mPosBtnColor;
    private int mNegBtnColor;
    private CharSequence mPosText;
    private View.OnClickListener mOnPosClickListener;
    private int mNegResText;
    private CharSequence mNegText;
    private View mContentView;
    private View.OnClickListener mOnNegClickListener;
    private View img_line;
    /**
     * Set only by setTitle; while false, onCreateView hides the title view.
     */
    private boolean mIsShowTitle;
    private RelativeLayout rly_message;
    private String mCheckString;
    private boolean showCheckMode;
    private TextView mCheckText;
    private ImageView mCheckImage;
    private LinearLayout mCheckLayout;
    /**
     * Chooses the check image's starting drawable and selected state in onCreateView.
     */
    private boolean checked;
    private OnCheckChangedListener mCheckClickListener;

    /**
     * The title view stays visible once this is called, but an empty title leaves the layout's own
     * text in it.
     */
    public CommonDialog setTitle(String title) {
        mTitle = title;
        mIsShowTitle = true;
        return this;
    }

    /**
     * Turns on the check row; the listener is called on every toggle with this dialog and the new
     * state.
     */
    public CommonDialog setCheckListener(String checkString, OnCheckChangedListener checkClickListener) {
        this.showCheckMode = true;
        this.mCheckString = checkString;
        this.mCheckClickListener = checkClickListener;
        return this;
    }

    public CommonDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * The view is placed inside rly_message by initData and can be shown together with the text
     * message.
     */
    public CommonDialog setMessageView(View contentView) {
        mContentView = contentView;
        return this;
    }

    /**
     * Both overloads share one listener field, so a later call replaces the earlier listener; the
     * button is shown only when its resolved text is non-empty.
     */
    public CommonDialog setPositiveListener(@StringRes int text, View.OnClickListener onPosClickListener) {
        mPosResText = text;
        mOnPosClickListener = onPosClickListener;
        return this;
    }

    public CommonDialog setPositiveListener(String text, View.OnClickListener onPosClickListener) {
        mPosText = text;
        mOnPosClickListener = onPosClickListener;
        return this;
    }

    public CommonDialog setNegationListener(@StringRes int text, View.OnClickListener onNegClickListener) {
        mNegResText = text;
        mOnNegClickListener = onNegClickListener;
        return this;
    }

    public CommonDialog setNegationListener(String text, View.OnClickListener onNegClickListener) {
        mNegText = text;
        mOnNegClickListener = onNegClickListener;
        return this;
    }

    public CommonDialog setShowBottom(boolean showBottom) {
        isShowBottom = showBottom;
        return this;
    }

    public CommonDialog setPosBtnColor(int posBtnColor) {
        this.mPosBtnColor = posBtnColor;
        return this;
    }

    public CommonDialog setNegBtnColor(int negBtnColor) {
        this.mNegBtnColor = negBtnColor;
        return this;
    }

    //可以自己定义view 在addview的时候可以适配多种类型
    private void initData() {
        // Both conditions are needed: text is written only for a non-empty title that was set
        // through setTitle.
        if (!TextUtils.isEmpty(mTitle) && mIsShowTitle) {
            tv_title.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(mMessage);
        } else {
            tv_message.setVisibility(View.GONE);
        }
        // Resolved here rather than in the setter because getString needs the fragment attached;
        // this runs on every view creation.
        if (mPosResText != 0) {
            mPosText = getString(mPosResText);
        }

        if (mNegResText != 0) {
            mNegText = getString(mNegResText);
        }

        // An empty or null text hides the button, which is how a dialog is limited to one button
        // or none.
        if (TextUtils.isEmpty(mPosText)) {
            btn_pos.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        } else {
            btn_pos.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.VISIBLE);
            btn_pos.setText(mPosText);
        }

        // This block runs after the positive one, so its setting of img_line is the one that
        // stays: the divider shows whenever the negative text is non-empty, whatever the positive
        // button's state.
        if (TextUtils.isEmpty(mNegText)) {
            btn_neg.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        } else {
            btn_neg.setVisibility(View.VISIBLE);
            img_line.setVisibility(View.VISIBLE);
            btn_neg.setText(mNegText);
        }

        // getColor takes a resource id, so passing a raw color value here fails the resource
        // lookup.
        if (mPosBtnColor != 0) {
            btn_pos.setTextColor(getResources().getColor(mPosBtnColor));
        }

        if (mNegBtnColor != 0) {
            btn_neg.setTextColor(getResources().getColor(mNegBtnColor));
        }

        // The content view is added to rly_message here. A parent left from an earlier showing is
        // removed first, since addView throws IllegalStateException on a view that has one.
        if (mContentView != null) {
            rly_message.setVisibility(View.VISIBLE);
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            rly_message.addView(mContentView);
        } else {
            // With no content view the container is emptied as well as hidden.
            rly_message.setVisibility(View.GONE);
            rly_message.removeAllViews();
        }

        if (mCheckLayout != null) {
            mCheckLayout.setVisibility(showCheckMode ? View.VISIBLE : View.GONE);
        }

        if (mCheckText != null) {
            mCheckText.setText(mCheckString);
        }

    }

    @Override
    public void onClick(View v) {
        // Both buttons route here. The listener runs first and dismiss follows, so a null listener
        // still closes the dialog. Any other view returns without dismissing.
        if (v.getId() == R.id.btn_pos) {
            if (mOnPosClickListener != null) {
                mOnPosClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.btn_neg) {
            if (mOnNegClickListener != null) {
                mOnNegClickListener.onClick(v);
            }
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the style is in place when DialogFragment builds its
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog_style);
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity() must be non-null here. The metrics are read once per fragment instance and
        // onStart reuses them.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenScale = displayMetrics.density;
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialogView = inflater.inflate(R.layout.care_layout_common_dialog, null);

        tv_title = (TextView) mDialogView.findViewById(R.id.tv_title);
        if (!mIsShowTitle) {
            tv_title.setVisibility(View.GONE);
        }
        tv_message = (TextView) mDialogView.findViewById(R.id.tv_msg);
        rly_message = (RelativeLayout) mDialogView.findViewById(R.id.rly_msg);

        btn_neg = (TextView) mDialogView.findViewById(R.id.btn_neg);
        btn_pos = (TextView) mDialogView.findViewById(R.id.btn_pos);
        img_line = mDialogView.findViewById(R.id.img_line);

        bottomLL = (LinearLayout) mDialogView.findViewById(R.id.common_dialog_bottom_ll);
        if(isShowBottom){
            bottomLL.setVisibility(View.VISIBLE);
        }else {
            bottomLL.setVisibility(View.GONE);

        }
        mCheckLayout = (LinearLayout) mDialogView.findViewById(R.id.check_layout);
        mCheckImage = (ImageView) mDialogView.findViewById(R.id.check);
        mCheckText = (TextView) mDialogView.findViewById(R.id.check_text);
        // The image's selected flag also holds the toggle state; both click handlers below read
        // and flip it.
        if (checked) {
            mCheckImage.setSelected(true);
            mCheckImage.setImageResource(R.drawable.commondialog_check_h);
        } else {
            mCheckImage.setSelected(false);
            mCheckImage.setImageResource(R.drawable.commondialog_check_n);
        }
        // The drawable is swapped from the current state before the flag flips. Example:
        // unselected gets check_h, becomes selected, and the listener receives true.
        mCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.commondialog_check_n);
                } else {
                    mCheckImage.setImageResource(R.drawable.commondialog_check_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if (mCheckClickListener != null) {
                    mCheckClickListener.onCheckChanged(CommonDialog.this, mCheckImage.isSelected());
                }
            }
        });
        // Same toggle as the text, so tapping either the label or the image changes the state.
        mCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.commondialog_check_n);
                } else {
                    mCheckImage.setImageResource(R.drawable.commondialog_check_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if (mCheckClickListener != null) {
                    mCheckClickListener.onCheckChanged(CommonDialog.this, mCheckImage.isSelected());
                }
            }
        });
        // Runs after every findViewById above, because initData uses all of those fields.
        initData();

        // Listeners are attached even to hidden buttons; a GONE button cannot be tapped.
        btn_pos.setOnClickListener(this);
        btn_neg.setOnClickListener(this);
        return mDialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_anim_translate_ver);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        // Multiplying before dividing keeps the integer result exact. Example: a 1080-pixel
        // portrait width gives 4 * 1080 = 4320, then 4320 / 5 = 864 pixels. In other orientations
        // the recorded height is used instead.
        int width = 4 * (getContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT ? mScreenWidth : mScreenHeight);
        p.width = width / 5;  //设置宽度
        // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the content.
        p.height = -2; //设置高度
        dialogWindow.setAttributes(p);
    }

    /**
     * Called after the image's selected flag has flipped, with the new value.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(CommonDialog dialog, boolean check);
    }

}
