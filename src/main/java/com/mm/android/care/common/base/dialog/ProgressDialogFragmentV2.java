/*
 * Shows an undimmed progress dialog with a spinning image and an optional tip; back can close it
 * but an outside touch cannot. The tip is held in mTip, and setProgressTip pushes it to the view
 * whenever the view exists, so it can be set before or after showing. onStart begins an endless
 * rotation of the image and onDismiss clears it. show adds the fragment with a commit that
 * tolerates saved state, and logs any exception.
 */
package com.mm.android.care.common.base.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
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

public class ProgressDialogFragmentV2 extends DialogFragment {
    private LinearLayout mProgressContainer;
    private TextView mProgressTip;
    private ImageView lavLoading;
    private String mTip;

    private void initView(View rootView) {
        mProgressContainer = rootView.findViewById(R.id.progress_container);
        mProgressTip = rootView.findViewById(R.id.progress_tip);
        lavLoading = rootView.findViewById(R.id.lav_loading);
        initProgressTip(mTip);
    }
    /**
     * Does nothing before the view is inflated. Spins the image 0 to 360 degrees around its
     * centre, one turn per 1000 ms, at constant speed and without end. Each onStart starts a fresh
     * animation that replaces the running one.
     */
    private void startLoadingImageAnimation() {
        if(lavLoading==null){
            return;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        lavLoading.startAnimation(rotateAnimation);
    }

    /**
     * An empty hook called from onViewCreated, which subclasses can override.
     */
    protected void initData() {
    }

    /**
     * Runs from initView once the views are bound. setProgressTip shows the tip text, or hides the
     * tip view when the tip is empty.
     */
    public void initProgressTip(String tip) {
        setProgressTip(tip);
        LinearLayout.LayoutParams tipLayoutParams = (LinearLayout.LayoutParams) mProgressTip.getLayoutParams();
        tipLayoutParams.leftMargin = UIUtils.dip2px(getContext(), 14.0F);
        tipLayoutParams.rightMargin = UIUtils.dip2px(getContext(), 14.0F);
        mProgressTip.setLayoutParams(tipLayoutParams);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,   @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        // Back dismisses this dialog, unlike ProgressDialogFragment, while outside touches still
        // do not.
        getDialog().setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        View rootView = inflater.inflate(R.layout.dmss_common_progressdialog_layout_v2, container, false);

        initView(rootView);

        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the endless rotation started in onStart once the dialog goes away.
        lavLoading.clearAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        startLoadingImageAnimation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Unlike ProgressDialogFragment, an empty tip is stored too and hides the tip view; e.g.
     * setProgressTip("") after showing removes the text line. Before inflation, only mTip changes.
     */
    public void setProgressTip(String tip) {
        mTip = tip;
        if(mProgressTip!=null){
            if(!TextUtils.isEmpty(tip)){
                mProgressTip.setText(tip);
                mProgressTip.setVisibility(View.VISIBLE);
            }else {
                mProgressTip.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // The fragment is added without a container id, so it shows only as its dialog window.
            // State loss is allowed, and exceptions are only logged.
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.d("dialog fragment exception");
        }
    }
}
