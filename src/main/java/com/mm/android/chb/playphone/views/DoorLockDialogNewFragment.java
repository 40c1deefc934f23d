/*
 * Offers the same two door-lock choices as DoorLockDialogFragment, but as a bottom sheet with its
 * own layout. The first button asks the presenter to remove channel 0 and the second channel 1;
 * both then dismiss the sheet. A third view, found by the cancel id, only dismisses and never
 * touches the presenter. The window has no title and a transparent background.
 */
package com.mm.android.chb.playphone.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import app.ids.IdRes2;
import app.ids.ViewIds;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;

public class DoorLockDialogNewFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    View openButton;
    View closeButton;
    PlayPresenter3 presenter;

    private void initView(View view) {
        openButton = view.findViewById(IdRes2.doorLockFirst);
        closeButton = view.findViewById(IdRes2.doorLockSecond);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Cancel gets its own listener instead of this, so its clicks never reach onClick and the
        // presenter is left alone.
        view.findViewById(IdRes2.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Must be set before either door-lock button is tapped, since onClick calls the presenter
     * directly.
     */
    public void setPresenter(PlayPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.doorLockFirst) {
            // Only the index differs between the two buttons: 0 for the first, 1 for the second.
            presenter.removeChannel(0);
        } else if (id == IdRes2.doorLockSecond) {
            presenter.removeChannel(1);
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ViewIds.doorLockDialogNew, container, false);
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
