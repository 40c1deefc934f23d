/*
 * Shows a static exception screen for the first soft-AP step: a title and a back icon that pops
 * the back stack. It has no presenter and no data, so initPresenter and initData are left empty.
 */
package com.mm.android.deviceaddphone.p_softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

public class SoftAPStep1ExceptionFragment extends BaseMvpFragment implements View.OnClickListener {

    public static Fragment newInstance() {
        return new SoftAPStep1ExceptionFragment();
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        // The title text and back icon are looked up inside the title layout rather than the whole
        // view.
        View mTitle = view.findViewById(IdRes2.title_layout);
        TextView mTitleTV = (TextView) mTitle.findViewById(IdRes2.title_center);
        mTitleTV.setText(StringResourceIds.softap_exception_title);
        ImageView mBackIcon = (ImageView) mTitle.findViewById(IdRes2.title_left);
        mBackIcon.setBackgroundResource(DrawableRes2.back_icon_alt);
        mBackIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left) {
            // getFragmentManager returns null once the fragment is detached, so a late click does
            // nothing instead of throwing.
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated on each call and not attached to the container; the fragment
        // manager adds it.
        return inflater.inflate(LayoutIds.softap_step1_exception_layout, container, false);
    }
}
