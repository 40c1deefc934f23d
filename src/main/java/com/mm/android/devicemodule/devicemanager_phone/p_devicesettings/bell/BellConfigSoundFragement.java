/*
 * Lists ring sounds passed in as "soundList", lets the user check one, and posts its index as
 * "bell_config_sound_index_select_action". AboutDoorBellConfigActivity maps indexes 0 to 2 from
 * that event to ringtone names. A RingSoundPresenter2 receives the fragment's arguments and is
 * handed to the list adapter. The presenter's player is released in onDestroyView.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ability.BaseDeviceView;
import ability.PlayerReleasePresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingSoundPresenter2;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import adapters.DefenceHelper;

import java.util.ArrayList;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class BellConfigSoundFragement<T extends PlayerReleasePresenter> extends BaseMvpFragment<T> implements View.OnClickListener, BaseDeviceView {

    private ListView soundList;
    private View confirmView;
    private ArrayList<RingsInfo> rings;
    private DefenceHelper adapter;

    public static BellConfigSoundFragement newInstance(Bundle bundle) {
        BellConfigSoundFragement f = new BellConfigSoundFragement();
        if (bundle != null) {
            f.setArguments(bundle);
        }
        return f;
    }

    @Override
    protected void initData() {
        // The presenter gets the arguments before the adapter is given the presenter.
        mPresenter.dispatchBundleData(getArguments());
        rings = (ArrayList<RingsInfo>) getArguments().getSerializable("soundList");
        adapter = new DefenceHelper(getActivity(), ResourceIds2.view_item_image_audio_document_select);
        soundList.setAdapter(adapter);
        adapter.setData(rings);
        // This cast holds because initPresenter always creates a RingSoundPresenter2.
        adapter.setPresenter((RingSoundPresenter2) mPresenter);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingSoundPresenter2<>(this);
    }

    @Override
    protected void initView(View view) {
        soundList = view.findViewById(ResourceIds.sound_list);
        confirmView = view.findViewById(ResourceIds.confirm_button);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.confirm_button) {
            // Sends the RingsInfo index of the last checked entry, not its list position; with
            // nothing checked the activity receives -1 and keeps the current name.
            int selected = -1;
            for (RingsInfo info : adapter.getData()) {
                if (info.isChecked()) {
                    selected = info.getIndex();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("index", selected);
            DeviceManagerCommonEvent event = new DeviceManagerCommonEvent("bell_config_sound_index_select_action", bundle);
            event.notifyEvent();
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds2.fragment_change_doorbell_sound, container, false);
    }

    @Override
    public void onDestroyView() {
        // The player is released before the base class tears down the view.
        mPresenter.releasePlayer();
        super.onDestroyView();
    }
}
