/*
 * Shows a list of Wi-Fi security types inside a RecyclerView with a title-bar back button. Tapping
 * an entry marks it as the only selected one, stores its name in the shared DeviceAddManager info
 * and pops this screen. OtherWifiFragment reads that stored name to show the chosen security type.
 * The back button also pops the back stack, and fast repeated taps on it are ignored.
 */
package com.mm.android.deviceaddphone.p_otherwifi;

import app.deviceadd.DeviceAddManager;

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

import app.res.DrawableRes2;
import app.res.IdRes2;
import app.res.LayoutRes2;

import java.util.ArrayList;

public class WifiSecurityFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private WifiSecurityAdapter adapter;

    public static Fragment newInstance() {
        return new WifiSecurityFragment();
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (!UIUtils.isFastDoubleClick()) {
            int id = view.getId();
            if (id == IdRes2.title_left_image) {
                this.getFragmentManager().popBackStack();
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_wifi_security, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleView = view.findViewById(IdRes2.wifi_security_title_bar);
        TextView titleText = (TextView)titleView.findViewById(IdRes2.title_center_text);
        ImageView menuBtn = (ImageView)titleView.findViewById(IdRes2.title_left_image);
        menuBtn.setBackgroundResource(DrawableRes2.title_back_icon);
        menuBtn.setOnClickListener(this);
        this.mRecyclerView = (RecyclerView)view.findViewById(IdRes2.wifi_security_list);
        this.adapter = new WifiSecurityAdapter();
        // A vertical linear layout manager lays out one entry per row.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.mRecyclerView.setAdapter(this.adapter);
        DeviceAddManager.getDeviceAddInfo().getSecurityName();
        ArrayList<WifiSecurityInfo> list = new ArrayList<>();
        this.adapter.refreshDatas(list);
        // Each tap rewrites the selection of every entry, then leaves this screen.
        this.adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Mark only the clicked entry as selected and remember its name
                for(int i = 0; i < WifiSecurityFragment.this.adapter.getDatas().size(); ++i) {
                    WifiSecurityInfo info = WifiSecurityFragment.this.adapter.getData(i);
                    // Set for every entry so the earlier choice is cleared. Example: tapping
                    // position 2 of 4 sets index 2 to selected and indexes 0, 1 and 3 to not
                    // selected.
                    info.setSelected(i == position);
                    if (i == position) {
                        // The chosen name goes into the shared add info, where OtherWifiFragment
                        // reads it for its security text.
                        DeviceAddManager.getDeviceAddInfo().setSecurityName(info.getName());
                    }
                }

                // The list is refreshed so the new selection is drawn before the fragment is
                // popped.
                WifiSecurityFragment.this.adapter.notifyDataSetChanged();
                WifiSecurityFragment.this.getFragmentManager().popBackStack();
            }
        });
    }
}
