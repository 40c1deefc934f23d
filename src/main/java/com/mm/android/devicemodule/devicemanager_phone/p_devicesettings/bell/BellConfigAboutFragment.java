/*
 * Lets the user check local doorbell devices and choose one of two options, then posts both back
 * as "bell_config_about_select_action". initData reads the previously chosen serials and option
 * from the arguments and builds one unchecked row per local device of type 6 or 24. Rows whose
 * serial matches a chosen one are then checked, and an empty text shows when no device qualifies.
 * Confirm gathers the checked serials and the option into a bundle, notifies the event and
 * finishes the host activity. AboutDoorBellConfigActivity.onMessageEvent consumes that event.
 * initData relies on the views found in initView.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.unifiedapimodule.ProviderManager;

import adapters.ClipRect;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

public class BellConfigAboutFragment extends BaseMvpFragment implements View.OnClickListener {

    private View firstOptionView;
    private View secondOptionView;
    private ListView aboutList;
    private ArrayList<String> aboutedRings;
    private ClipRect adapter;
    /**
     * 1 means the first option and 2 the second; -1 stands until the arguments or a click replace
     * it. Bundle.getInt gives 0 when the key is absent.
     */
    private int thirdIndex = -1;
    private View confirmView;
    private TextView emptyView;

    public static BellConfigAboutFragment newInstance(Bundle bundle) {
        BellConfigAboutFragment f = new BellConfigAboutFragment();
        if (bundle != null) {
            f.setArguments(bundle);
        }
        return f;
    }

    @Override
    protected void initData() {
        aboutedRings = (ArrayList<String>) getArguments().getSerializable("aboutedRingList");
        thirdIndex = getArguments().getInt("selectedThirdIndex");

        adapter = new ClipRect(getActivity(), ResourceIds2.view_item_device_about_select, null);
        aboutList.setAdapter(adapter);

        // The whole device list is read and then filtered here by device type 6 or 24.
        List<DeviceEntity> allDeviceList = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getALLDeviceList();
        List<AboutDSInfo> aboutDSInfoList = new ArrayList<AboutDSInfo>();
        for (int i = 0; i < allDeviceList.size(); i++) {
            if (allDeviceList.get(i).getDeviceType() == 6
                    || allDeviceList.get(i).getDeviceType() == 24) {
                AboutDSInfo ds = new AboutDSInfo();
                ds.setName(allDeviceList.get(i).getDeviceName());
                ds.setSn(allDeviceList.get(i).getSN());
                ds.setChecked(false);
                aboutDSInfoList.add(ds);
            }
        }

        // Serials match case-insensitively, so a chosen "ab12" checks the row for SN "AB12";
        // serials with no row are ignored.
        if (aboutedRings != null && aboutedRings.size() > 0) {
            for (AboutDSInfo info : aboutDSInfoList) {
                for (String sn : aboutedRings) {
                    if (sn.equalsIgnoreCase(info.getSn())) {
                        info.setChecked(true);
                    }
                }
            }
        }

        if (aboutDSInfoList.size() <= 0) {
            aboutList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            aboutList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setData(aboutDSInfoList);
        }

        // Only 1 and 2 change the highlight; any other value keeps the layout's own backgrounds.
        if (thirdIndex == 1) {
            firstOptionView.setBackgroundResource(DrawableRes2.option_selected);
            secondOptionView.setBackgroundResource(DrawableRes2.option_unselected);
        }

        if (thirdIndex == 2) {
            firstOptionView.setBackgroundResource(DrawableRes2.option_unselected);
            secondOptionView.setBackgroundResource(DrawableRes2.option_selected);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        firstOptionView = view.findViewById(ResourceIds.third_option_first);
        firstOptionView.setOnClickListener(this);
        secondOptionView = view.findViewById(ResourceIds.third_option_second);
        secondOptionView.setOnClickListener(this);
        aboutList = view.findViewById(ResourceIds.about_list);
        emptyView = view.findViewById(ResourceIds.empty_text);
        confirmView = view.findViewById(ResourceIds.confirm_button);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.third_option_first) {
            firstOptionView.setBackgroundResource(DrawableRes2.option_selected);
            secondOptionView.setBackgroundResource(DrawableRes2.option_unselected);
            thirdIndex = 1;
        } else if (v.getId() == ResourceIds.third_option_second) {
            firstOptionView.setBackgroundResource(DrawableRes2.option_unselected);
            secondOptionView.setBackgroundResource(DrawableRes2.option_selected);
            thirdIndex = 2;
        } else if (v.getId() == ResourceIds.confirm_button) {
            // The bundle keys match what AboutDoorBellConfigActivity reads: "thirdSelected" for
            // the option and "bellSelected" for the checked serials in row order.
            Bundle bundle = new Bundle();
            bundle.putInt("thirdSelected", thirdIndex);
            ArrayList<String> aboutIds = new ArrayList();
            for (AboutDSInfo info : adapter.getData()) {
                if (info.isChecked()) aboutIds.add(info.getSn());
            }
            bundle.putSerializable("bellSelected", aboutIds);
            DeviceManagerCommonEvent event = new DeviceManagerCommonEvent("bell_config_about_select_action", bundle);
            event.notifyEvent();
            // The result travels only by the event, so the host activity closes right after
            // notifying.
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds2.fragment_change_third_about, container, false);
    }
}
