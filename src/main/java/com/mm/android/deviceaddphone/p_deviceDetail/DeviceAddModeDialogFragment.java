/*
 * Dialog that lists the ways a device can be added and writes the chosen way into the presenter
 * through setVolume before closing itself. initView looks up and wires the selectable rows, and
 * initData calls updateModeVisibility, which reads the presenter's current value and the local
 * data provider's flags to choose which rows show. updateModeVisibility writes to the fields set
 * in initView, so it must not run before initView. Clicks on the four rows all end in dismiss(),
 * so the dialog closes on any choice.
 */
package com.mm.android.deviceaddphone.p_deviceDetail;

import app.contract.BlankView;
import app.contract.VolumePresenter;

import app.deviceadd.DeviceAddManager;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.devicesetup.AddModePresenter;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.mvp.BaseMvpDialogFragment;

import app.res.IdRes2;
import app.res.LayoutRes2;

public class DeviceAddModeDialogFragment<T extends VolumePresenter> extends BaseMvpDialogFragment<T> implements BlankView, View.OnClickListener {
    private View wifiModeView;
    private View apModeView;
    private View cableModeView;
    public static DialogFragment newInstance() {
        DialogFragment newFragment = new DeviceAddModeDialogFragment<>();
        return newFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ColorDrawable(0) is a fully transparent colour, so the window behind the inflated layout
        // draws nothing and only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(LayoutRes2.dialogDeviceAddMode, container, false);
        return view;
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its view together with the host activity, and
        // the cast binds it to the generic type T used by the base class.
        mPresenter = (T) new AddModePresenter<>(this,getActivity());
    }

    @Override
    protected void initView(View view) {
        // The scan row is not kept in a field because no code changes its visibility; it always
        // shows as the layout defines it.
        view.findViewById(IdRes2.modeScanItem).setOnClickListener(this);
        wifiModeView = view.findViewById(IdRes2.modeWifiItem);
        wifiModeView.setOnClickListener(this);
        apModeView = view.findViewById(IdRes2.modeApItem);
        apModeView.setOnClickListener(this);
        cableModeView = view.findViewById(IdRes2.modeCableItem);
        cableModeView.setOnClickListener(this);

    }

    /**
     * A value of 101 shows the Wi-Fi and AP rows and hides the cable row, and 102 does the
     * reverse; any other value leaves the layout's visibilities unchanged. The provider check runs
     * last, so for either of the two builds it tests, the Wi-Fi row is hidden even after the 101
     * branch made it visible.
     */
    public void updateModeVisibility() {
        if (mPresenter.getVolume() == 101) {
            wifiModeView.setVisibility(View.VISIBLE);
            apModeView.setVisibility(View.VISIBLE);
            cableModeView.setVisibility(View.GONE);
        } else if(mPresenter.getVolume() == 102) {
            wifiModeView.setVisibility(View.GONE);
            apModeView.setVisibility(View.GONE);
            cableModeView.setVisibility(View.VISIBLE);
        }
        if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite() || ProviderManager.getDMSSLocalDataProvider().isEasyViewerPlus()) {
            wifiModeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        updateModeVisibility();
    }

    @Override
    public void onClick(View v) {
        // Each row stores its own DeviceAddManager mode constant through setVolume, so that value
        // is what getVolume returns afterwards; a click on any other id changes nothing and leaves
        // the dialog open.
        int id = v.getId();
        if (id == IdRes2.modeScanItem) {
            mPresenter.setVolume(DeviceAddManager.addModeScan);
            dismiss();
        } else if (id == IdRes2.modeWifiItem) {
            mPresenter.setVolume(DeviceAddManager.addModeSmart);
            dismiss();
        } else if (id == IdRes2.modeApItem) {
            mPresenter.setVolume(DeviceAddManager.addModeManual);
            dismiss();
        } else if (id == IdRes2.modeCableItem) {
            mPresenter.setVolume(DeviceAddManager.addModeQr);
            dismiss();
        }
    }
}
