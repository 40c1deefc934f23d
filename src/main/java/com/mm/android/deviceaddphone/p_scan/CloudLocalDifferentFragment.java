/*
 * Shows a static screen with a close icon that pops the back stack and a hidden title. It loads no
 * data and creates no presenter.
 */
package com.mm.android.deviceaddphone.p_scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;

public class CloudLocalDifferentFragment extends BaseMvpFragment implements View.OnClickListener {
    /**
     * initData and initPresenter are empty, so mPresenter stays null and nothing on this screen
     * may call it.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView) {
        ImageView backButton = rootView.findViewById(IdRes2.title_back);
        // Uses the close icon rather than the back arrow, but the tap still pops the back stack in
        // onClick.
        backButton.setBackgroundResource(DrawableRes2.title_close_icon);
        backButton.setOnClickListener(this);

        TextView titleName = rootView.findViewById(IdRes2.title_text);
        titleName.setVisibility(View.GONE);
    }

    public static Fragment newInstance() {
        return new CloudLocalDifferentFragment();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.title_back) {
            getFragmentManager().popBackStack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_cloud_local_different, container, false);

        return view;
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }
}
