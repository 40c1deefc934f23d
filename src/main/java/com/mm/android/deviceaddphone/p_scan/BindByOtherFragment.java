/*
 * Shows a screen with a title, a tip text and an appeal entry. ToastPresenter reads the fragment
 * arguments in initData and can set the tip through showText from TextView2. Tapping the appeal
 * entry opens a confirm dialog, and confirming navigates to the appeal-cancel screen through
 * FragmentNavigator.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.mvp.EmptyPresenter;
import app.mvp.TextView2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.dialog.CommonAlertDialogWithTitle;
import com.mm.android.care.common.mvp.BaseMvpFragment;

import app.devicesetup2.ToastPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.FragmentNavigator;

public class BindByOtherFragment<T extends EmptyPresenter> extends BaseMvpFragment<T> implements TextView2, View.OnClickListener {

    private TextView tipText;
    private View tipLayout;

    @Override
    protected void initData() {
        // tipLayout is used here, so initView must already have run when initData is called.
        mPresenter.dispatchBundleData(getArguments());
        // When the app provider reports platform 100, the whole tip layout is hidden.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ToastPresenter<>(this);
    }

    @Override
    protected void initView(View rootView) {
        TextView titleName = rootView.findViewById(IdRes2.title_text);
        titleName.setText(StringResourceIds.add_device_title);

        ImageView backButton = rootView.findViewById(IdRes2.title_back);
        backButton.setBackgroundResource(DrawableRes2.title_back_icon);
        backButton.setOnClickListener(this);

        tipText = rootView.findViewById(IdRes2.tip_text);
        tipLayout = rootView.findViewById(IdRes2.tip_layout);

        View addAnother = rootView.findViewById(IdRes2.appeal_entry);
        addAnother.setOnClickListener(this);
    }

    /**
     * The view method the presenter uses to set the tip. tipText must already be bound by
     * initView.
     */
    @Override
    public void showText(String text) {
        tipText.setText(text);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.title_back) {
            // There is no null check here, so this assumes the fragment is still attached.
            getFragmentManager().popBackStack();
        } else if (id == IdRes2.appeal_entry) {
            CommonAlertDialogWithTitle.Builder builder = new CommonAlertDialogWithTitle.Builder(getActivity());
            builder.setTile(StringResourceIds.appeal_dialog_title).setMessage(StringResourceIds.appeal_dialog_message)
                    .setPositiveButton(StringResourceIds.appeal_dialog_confirm, new CommonAlertDialogWithTitle.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialogWithTitle dialog, int position) {
                            // Confirming passes this fragment to the navigator. The negative
                            // button has a null listener, so it only closes the dialog.
                            FragmentNavigator.showAppealCancel(BindByOtherFragment.this);
                        }
                    })
                    .setNegativeButton(StringResourceIds.dialog_cancel, null).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_bind_by_other, container, false);
        return view;
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }
}
