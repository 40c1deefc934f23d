/*
 * Shows a dialog with two image buttons: the first asks the presenter passed to setPresenter to
 * remove channel 0, the second channel 1, and either tap then closes the dialog. The layout is
 * inflated on a title-less window with a transparent background, and the buttons are wired once
 * the view exists.
 */
package com.mm.android.chb.playphone.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.ids.IdRes2;
import app.ids.ViewIds;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.mobilecommon.base.BaseDialogFragment;

public class DoorLockDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    ImageView openButton;
    ImageView closeButton;
    PlayPresenter3 presenter;

    private void initView(View view) {
        openButton = view.findViewById(IdRes2.doorLockFirst);
        closeButton = view.findViewById(IdRes2.doorLockSecond);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Must be called before a button can be tapped, because onClick uses the presenter without a
     * null check.
     */
    public void setPresenter(PlayPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.doorLockFirst) {
            presenter.removeChannel(0);
        } else if (id == IdRes2.doorLockSecond) {
            presenter.removeChannel(1);
        }
        // Reached for every click routed here, so the dialog closes even when the id matches
        // neither button.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ViewIds.doorLockDialog, container, false);
        // Done before the view is returned so the dialog is built without a title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景色透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

}
