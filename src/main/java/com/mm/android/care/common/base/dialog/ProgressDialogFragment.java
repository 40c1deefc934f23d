/*
 * Shows an undimmed progress indicator with an optional tip that the user cannot close. A tip
 * given to setProgressTip before showing is kept in mTip. It is applied once the view is inflated,
 * through onCreateView, initView and initProgressTip. initData then blocks the back key, and
 * onStart removes the dimming behind the window. show adds the fragment with a commit that
 * tolerates saved state, and logs an exception instead of throwing it.
 */
package com.mm.android.care.common.base.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.care.common.R;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.UIUtils;

public class ProgressDialogFragment extends DialogFragment {
    private String mTip;
    private LinearLayout mProgressContainer;
    private TextView mProgressTip;

    private void initView(View rootView) {
        mProgressContainer = rootView.findViewById(R.id.progress_container);
        mProgressTip = rootView.findViewById(R.id.progress_tip);
        initProgressTip(mTip);
    }

    protected void initData() {
        // Returning true consumes every back-key event, both down and up, so back never reaches
        // the dialog. Other keys return false and pass through.
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
               @Override
               public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                   return keyCode == KeyEvent.KEYCODE_BACK;
               }
           });
    }

    /**
     * This needs the views bound by initView, which is why it is called from there. An empty tip
     * leaves the layout's default text. Both 14dp margins and the container's WRAP_CONTENT width
     * are applied on every call.
     */
    public void initProgressTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            mProgressTip.setText(tip);
        }
        LinearLayout.LayoutParams tipLayoutParams = (LinearLayout.LayoutParams) mProgressTip.getLayoutParams();
        tipLayoutParams.leftMargin = UIUtils.dip2px(getContext(), 14.0F);
        tipLayoutParams.rightMargin = UIUtils.dip2px(getContext(), 14.0F);
        mProgressTip.setLayoutParams(tipLayoutParams);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mProgressContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mProgressContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, and theme 0 makes the fragment use the default theme for that style.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // A transparent window background, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        View rootView = inflater.inflate(R.layout.dmss_common_progressdialog_layout, container, false);

        initView(rootView);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Setting dimAmount to 0 and clearing FLAG_DIM_BEHIND together leave the screen behind
        // undimmed. This is done in onStart, once the dialog window exists.
        params.dimAmount = 0;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
    }

    /**
     * Empty or null tips are ignored, so an earlier tip stays. The text reaches the view only when
     * initView runs.
     */
    public void setProgressTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            mTip = tip;
        }
    }

    /**
     * The loading animation with a tip, as the callers ask for it before showing the dialog: the
     * layout's progress view always shows, so only the tip is taken (as in setProgressTip).
     */
    public void setLottieViewShow(boolean show, String tip) {
        setProgressTip(tip);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // The commit is allowed after the host has saved its state. Any exception is logged,
            // and the dialog then does not show.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.d("dialog fragment exception");
        }
    }
}
