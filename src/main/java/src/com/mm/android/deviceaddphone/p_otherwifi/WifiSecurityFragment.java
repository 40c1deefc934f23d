/*
 * Lists Wi-Fi security types. When one is tapped, it is marked as the only selected entry, its
 * name is saved in DeviceRepository's add-device info, and the screen pops back. OtherWifiFragment
 * reads that saved name for its security label. The back button only pops this screen, and taps
 * that come too quickly are ignored.
 */
package com.mm.android.deviceaddphone.p_otherwifi;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.session.DeviceRepository;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.care.common.base.BaseFragment;
import com.mm.android.care.common.base.adapter.BaseViewHolder;
import com.mm.android.care.common.entity.wifi.WifiSecurityInfo;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.deviceaddphone.adapter.WifiSecurityAdapter;

import java.util.ArrayList;
import java.util.List;

public class WifiSecurityFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView securityList;
    private WifiSecurityAdapter securityAdapter;

    public static Fragment newInstance() {
        WifiSecurityFragment fragment = new WifiSecurityFragment();
        return fragment;
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Stops a quick second tap from popping the back stack twice.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == IdRes2.titleBack) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.wifiSecurityFragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleBar = view.findViewById(IdRes2.securityTitleBar);
        TextView titleTextView = titleBar.findViewById(IdRes2.titleText);
        ImageView backView = titleBar.findViewById(IdRes2.titleBack);
        backView.setBackgroundResource(DrawableRes2.titleBackIcon);
        backView.setOnClickListener(this);

        securityList = view.findViewById(IdRes2.securityList);
        securityAdapter = new WifiSecurityAdapter();
        securityList.setLayoutManager(new LinearLayoutManager(getContext()));
        securityList.setAdapter(securityAdapter);
        String currentName = DeviceRepository.getAddDeviceInfo().getSecurityName();
        List<WifiSecurityInfo> datas = new ArrayList<>();
        // The adapter is refreshed with the list built just above.
        securityAdapter.refreshDatas(datas);
        securityAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Example: with three items and position 1, the flags become false, true, false
                // and only item 1's name is stored, so exactly one entry stays selected.
                for (int i = 0; i < securityAdapter.getDatas().size(); i++) {
                    WifiSecurityInfo item = securityAdapter.getData(i);
                    item.setSelected(i == position);
                    if (i == position) {
                        DeviceRepository.getAddDeviceInfo().setSecurityName(item.getName());
                    }
                }
                // Redraws the new selection flags before the screen is popped.
                securityAdapter.notifyDataSetChanged();
                getFragmentManager().popBackStack();
            }
        });
    }
}
