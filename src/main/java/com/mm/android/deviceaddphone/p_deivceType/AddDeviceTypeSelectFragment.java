/*
 * Lets the user pick a device or sensor type from two three-column grids and routes that pick into
 * the next add-device step. A tap in the upper grid goes to selectDeviceType, which can remap an
 * alarm-box entry, hand two specific models to the external V2 add-device flow, or pass the type
 * to the presenter through setDescription. A tap in the lower grid goes to onSensorTypeItemClick,
 * which checks the pick against the gateway's supported sensor list before calling setTitle. The
 * presenter drives the screen back through the CloudDeviceListView callbacks, several of which
 * open other setup steps or post a DmssSiteEvent built from the shared AddDeviceInfo held by
 * DeviceRepository. A "back" DmssSiteEvent with request code "1" then either forwards a
 * SwitchOneCodeEvent or asks the presenter to continue with the site id.
 */
package com.mm.android.deviceaddphone.p_deivceType;

import app.devicesetup2.AddDeviceTypeSelectPresenter;
import app.mvp.CloudDeviceListView;
import app.mvp.SettingsPresenter2;
import app.deviceadd.nav.FragmentNavigator;
import app.deviceadd.nav.SoftApNavigator;
import app.deviceadd.nav.WiredNavigator;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.eventbus.event.DmssSiteEvent;
import com.mm.android.care.common.eventbus.event.SwitchOneCodeEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.Aes256Utils;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.deviceaddbase.bean.AddDeviceInfo;
import com.mm.android.deviceaddphone.adapter.AddTypeAdapter;
import com.fendarel.RouterProviders;
import com.ralrevel.bean.DeviceEntity;
import com.ralrevel.inteface.DeviceAddListener;
import com.galtedex.core.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备类型选择界面
 */
public class AddDeviceTypeSelectFragment<T extends SettingsPresenter2> extends BaseMvpFragment<T> implements CloudDeviceListView, View.OnClickListener{
    /**
     * Container whose visibility showAlarmList sets: GONE for an empty list, VISIBLE otherwise.
     */
    private View emptyView;
    /**
     * Upper grid and its adapter; getData(position) on the adapter gives the type string that a
     * tap hands to selectDeviceType.
     */
    private RecyclerView deviceTypeRecycler;
    private AddTypeAdapter deviceTypeAdapter;
    /**
     * Title above the sensor grid; showUserList and showProgress toggle it together with the lower
     * grid.
     */
    private TextView emptyHintView;
    /**
     * Lower grid and its adapter; its taps are checked against the gateway's capabilities.
     */
    private RecyclerView sensorTypeRecycler;
    private AddTypeAdapter sensorTypeAdapter;

    /**
     * Builds a raw-typed instance with no arguments; the presenter is only created later, in
     * initPresenter.
     */
    public static Fragment newInstance() {
        return new AddDeviceTypeSelectFragment();
    }
    /**
     * Turns the tapped position in the upper grid into its type string.
     */
    private void onDeviceTypeItemClick(View view, int position) {
        String type = deviceTypeAdapter.getData(position);
        selectDeviceType(type);
    }

    /**
     * Has three outcomes: an empty type is ignored, ARC3408H and ARC3808H leave for the V2 flow,
     * and every other type, remapped if needed, ends in setDescription.
     */
    private void selectDeviceType(String type) {
        // A null or empty string returns before any presenter call.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // An alarm box becomes MODEL_ARC3000H when the shared add info is cloud and stays
        // ALARM_BOX otherwise; either way it still reaches setDescription below.
        if(type.equals(DeviceRepository.ALARM_BOX)) {
            type = DeviceRepository.MODEL_ARC3000H;
            if (!DeviceRepository.getAddDeviceInfo().isCloud()) {
                type = DeviceRepository.ALARM_BOX;
            }
        } else if (type.equals(DeviceRepository.MODEL_ARC3408H) || type.equals(DeviceRepository.MODEL_ARC3808H) ) {
            // The device-add provider is initialised with the context before the page launch. The
            // launch takes sn, sid, sc and scOnlyFromCode from the shared AddDeviceInfo, and it
            // casts the host activity to BaseActivity, so any other host type fails with
            // ClassCastException.
            RouterProviders.factory.getDeviceAdd().init(this.mContext);
            RouterProviders.factory.getDeviceAdd().goDevAddV2Page((BaseActivity) getActivity(), DeviceRepository.getAddDeviceInfo().getSn(), type, DeviceRepository.getAddDeviceInfo().getSid(), DeviceRepository.getAddDeviceInfo().getSc(), DeviceRepository.getAddDeviceInfo().getScOnlyFromCode(), null, null, action -> null, new DeviceAddListener() {
                @Override
                public void onBack(@NonNull Map<String, ?> resultMap) {
                    LogUtil.v("v2添加设备onBack");
                }

                @Override
                public void onExit(@NonNull Map<String, ?> resultMap) {
                    // Among these callbacks only onExit has an effect: it finishes this fragment.
                    // The others just log.
                    LogUtil.v("v2退出添加设备：退出整体的添加流程");
                    AddDeviceTypeSelectFragment.this.finish();
                }

                @Override
                public void onSuccess(@Nullable DeviceEntity bindDevEntity, @NonNull Map<String, ?> resultMap) {
                    LogUtil.v("v2添加设备成功");
                }

                @Override
                public void onToOtherBindModule(@NonNull Object outExtra) {
                    LogUtil.v("v2添加设备onToOtherBindModule");
                }
            });
            // Returning here keeps these two models away from setDescription.
            return;
        }
        ((SettingsPresenter2)mPresenter).setDescription(type);
    }

    /**
     * A tapped sensor is accepted straight away when there is no gateway entity. With a gateway, a
     * key model is derived from the tapped string and looked up in the supported list; on a miss a
     * toast is shown and the device type is reset to an empty string.
     */
    private void onSensorTypeItemClick(View view, int position) {
        String type = sensorTypeAdapter.getData(position);
        String sensorType="";
        // A null gateway entity skips the whole capability check (see the final else).
        com.mm.android.care.common.entity.cloud.DeviceEntity gateDevEntity = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
        if(gateDevEntity!=null){
            // Caps are parsed from the gateway's JSON string; null caps fall to the branch that
            // knows only the four hard-coded models.
            DeviceCaps caps = Gsoner.getInstance().fromJson(gateDevEntity.getCaps(),DeviceCaps.class);
            //网关支持的传感器类型
            if(caps!=null){
                List<String> supportSensorType=caps.getSupSensorType();
                // A missing supported list is replaced by an empty one so the four adds below
                // cannot fail.
                if(supportSensorType==null){
                    supportSensorType=new ArrayList<String>();
                }

                //以下型号默认视为网关支持
                supportSensorType.add("ARD323-W2");
                // The four literal models are always appended, so they count as supported whatever
                // the gateway reports.
                supportSensorType.add("ARD1233-W2");
                supportSensorType.add("ARA12-W2");
                supportSensorType.add("ARA24-W2");

                // Each test uses contains and the first hit wins. A tapped string that contains
                // several model constants resolves to the one listed earliest, so keep more
                // specific constants ahead of any they contain. This chain is repeated in the
                // caps-null branch; keep both in step.
                if(type.contains(DeviceRepository.MODEL_ARD323L)){
                    sensorType = DeviceRepository.MODEL_ARD323L;
                }else if(type.contains(DeviceRepository.MODEL_ARD323)){
                    sensorType = DeviceRepository.MODEL_ARD323;
                }else if(type.contains(DeviceRepository.MODEL_ARD1233)){
                    sensorType = DeviceRepository.MODEL_ARD1233;
                }else if(type.contains(DeviceRepository.MODEL_ARA12)){
                    sensorType = DeviceRepository.MODEL_ARA12;
                }else if(type.contains(DeviceRepository.MODEL_ARA24)){
                    sensorType = DeviceRepository.MODEL_ARA24;
                }else if(type.contains(DeviceRepository.MODEL_ARA13)){
                    sensorType = DeviceRepository.MODEL_ARA13;
                }else if(type.contains(DeviceRepository.MODEL_ARA14)) {
                    sensorType = DeviceRepository.MODEL_ARA14;
                }else if(type.contains(DeviceRepository.MODEL_ARA43)){
                    sensorType = DeviceRepository.MODEL_ARA43;
                }else if(type.contains(DeviceRepository.MODEL_ARM310)){
                    sensorType = DeviceRepository.MODEL_ARM310;
                }else if(type.contains(DeviceRepository.MODEL_ARO_CURTAIN)){
                    sensorType = DeviceRepository.MODEL_ARO_CURTAIN;
                }else if(type.contains(DeviceRepository.MODEL_ARO_WIN2PIR)){
                    sensorType = DeviceRepository.MODEL_ARO_WIN2PIR;
                } else if (type.contains(DeviceRepository.MODEL_ARD821)) {
                    sensorType = DeviceRepository.MODEL_ARD821;
                } else if (type.contains(DeviceRepository.MODEL_ARK30T)){
                    sensorType = DeviceRepository.MODEL_ARK30T;
                }else  if (type.contains(DeviceRepository.MODEL_ARK30C)){
                    sensorType = DeviceRepository.MODEL_ARK30C;
                } else if(type.contains(DeviceRepository.MODEL_SA21A)) {
                    sensorType = DeviceRepository.MODEL_SA21A;
                } else if(type.contains(DeviceRepository.MODEL_HY_GC21B)) {
                    sensorType = DeviceRepository.MODEL_HY_GC21B;
                } else if(type.contains(DeviceRepository.MODEL_ARD822)) {
                    sensorType = DeviceRepository.MODEL_ARD822;
                }else if (type.contains(DeviceRepository.MODEL_ARD1731)){
                    sensorType = DeviceRepository.MODEL_ARD1731;
                }else if (type.contains(DeviceRepository.MODEL_ARD2251E)){
                    sensorType = DeviceRepository.MODEL_ARD2251E;
                } else if (type.contains(DeviceRepository.MODEL_ARM7012)){
                    sensorType = DeviceRepository.MODEL_ARM7012;
                } else if(type.contains(DeviceRepository.MODEL_ICS1)) {
                    sensorType = DeviceRepository.MODEL_ICS1;
                } else if(type.contains(DeviceRepository.MODEL_ICS2)) {
                    sensorType = DeviceRepository.MODEL_ICS2;
                } else if(type.contains(DeviceRepository.MODEL_ARM7011)){
                    sensorType = DeviceRepository.MODEL_ARM7011;
                } else if(type.contains(DeviceRepository.MODEL_ARD912)){
                    sensorType = DeviceRepository.MODEL_ARD912;
                } else if(type.contains(DeviceRepository.MODEL_ARD2231)){
                    sensorType = DeviceRepository.MODEL_ARD2231;
                }else if (type.contains(DeviceRepository.MODEL_ARD324)){
                    sensorType = DeviceRepository.MODEL_ARD324;
                }else if (type.contains(DeviceRepository.MODEL_ARD512)){
                    sensorType = DeviceRepository.MODEL_ARD512;
                }else if (type.contains(DeviceRepository.MODEL_ARM320)){
                    sensorType = DeviceRepository.MODEL_ARM320;
                }else if (type.contains(DeviceRepository.MODEL_ARM9A4)){
                    sensorType = DeviceRepository.MODEL_ARM9A4;
                }else{
                    // 检测当前是否是双门磁传感器
                    if (DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()) {
                        // Reached only when the tapped string contains none of the constants. The
                        // four AddDeviceInfo flags are tried in order and the first true one picks
                        // the model; if none is true, the raw tapped string is the key.
                        sensorType = DeviceRepository.MODEL_ARD334;
                    } else if (DeviceRepository.getAddDeviceInfo().isExternalSiren2()) {
                        // 检测当前是否是外置警号
                        sensorType = DeviceRepository.MODEL_ARA15;
                    } else if(DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()){
                        sensorType = DeviceRepository.MODEL_ARA16;
                    } else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()){
                        sensorType = DeviceRepository.MODEL_ARA17;
                    } else {
                        sensorType = type;
                    }
                }

                // The match is s.contains(sensorType): a supported entry must contain the derived
                // key, not the other way round. A key "abc" matches an entry "abc-W2", but a key
                // "abc-W2" does not match an entry "abc". An empty key matches any entry, and the
                // list is never empty here.
                boolean  isMatchSensorType=false;
                for(String s:supportSensorType){
                    if(s.contains(sensorType)){
                        isMatchSensorType=true;
                        break;
                    }
                }

                // On a match the presenter receives the original tapped string, not the derived
                // key.
                if(isMatchSensorType){
                    ((SettingsPresenter2)mPresenter).setTitle(type);
                }else{
                // On a rejection the toast is shown and the shared device type is set to an empty
                // string before returning.
                Toast.makeText(mActivity, StringResourceIds.gateway_not_support_sensor,Toast.LENGTH_SHORT).show();
                DeviceRepository.getAddDeviceInfo().setDeviceType("");
                return;
                }

            }else{
                // Without parsed caps, only keys contained in one of these four literals can pass.
                List<String> supportSensorType=new ArrayList<>();
                supportSensorType.add("ARD323-W2");
                supportSensorType.add("ARD1233-W2");
                supportSensorType.add("ARA12-W2");
                supportSensorType.add("ARA24-W2");

                // Same chain as the caps branch; a change to either chain belongs in both.
                if(type.contains(DeviceRepository.MODEL_ARD323L)){
                    sensorType = DeviceRepository.MODEL_ARD323L;
                }else if(type.contains(DeviceRepository.MODEL_ARD323)){
                    sensorType = DeviceRepository.MODEL_ARD323;
                }else if(type.contains(DeviceRepository.MODEL_ARD1233)){
                    sensorType = DeviceRepository.MODEL_ARD1233;
                }else if(type.contains(DeviceRepository.MODEL_ARA12)){
                    sensorType = DeviceRepository.MODEL_ARA12;
                }else if(type.contains(DeviceRepository.MODEL_ARA24)){
                    sensorType = DeviceRepository.MODEL_ARA24;
                }else if(type.contains(DeviceRepository.MODEL_ARA13)){
                    sensorType = DeviceRepository.MODEL_ARA13;
                }else if(type.contains(DeviceRepository.MODEL_ARA14)){
                    sensorType = DeviceRepository.MODEL_ARA14;
                }else if(type.contains(DeviceRepository.MODEL_ARA43)){
                    sensorType = DeviceRepository.MODEL_ARA43;
                }else if(type.contains(DeviceRepository.MODEL_ARM310)){
                    sensorType = DeviceRepository.MODEL_ARM310;
                }else if(type.contains(DeviceRepository.MODEL_ARO_CURTAIN)){
                    sensorType = DeviceRepository.MODEL_ARO_CURTAIN;
                }else if(type.contains(DeviceRepository.MODEL_ARO_WIN2PIR)){
                    sensorType = DeviceRepository.MODEL_ARO_WIN2PIR;
                } else if (type.contains(DeviceRepository.MODEL_ARD821)) {
                    sensorType = DeviceRepository.MODEL_ARD821;
                }else if (type.contains(DeviceRepository.MODEL_ARK30T)){
                    sensorType = DeviceRepository.MODEL_ARK30T;
                }else  if (type.contains(DeviceRepository.MODEL_ARK30C)){
                sensorType = DeviceRepository.MODEL_ARK30C;
                }else if(type.contains(DeviceRepository.MODEL_SA21A)){
                    sensorType=DeviceRepository.MODEL_SA21A;
                }else if(type.contains(DeviceRepository.MODEL_HY_GC21B)) {
                    sensorType = DeviceRepository.MODEL_HY_GC21B;
                }else if(type.contains(DeviceRepository.MODEL_ARD822)){
                    sensorType = DeviceRepository.MODEL_ARD822;
                }else if (type.contains(DeviceRepository.MODEL_ARD1731)){
                    sensorType = DeviceRepository.MODEL_ARD1731;
                }else if (type.contains(DeviceRepository.MODEL_ARD2251E)) {
                    sensorType = DeviceRepository.MODEL_ARD2251E;
                }else if (type.contains(DeviceRepository.MODEL_ARM7012)){
                    sensorType = DeviceRepository.MODEL_ARM7012;
                }else if(type.contains(DeviceRepository.MODEL_ICS1)) {
                    sensorType = DeviceRepository.MODEL_ICS1;
                } else if(type.contains(DeviceRepository.MODEL_ICS2)) {
                    sensorType = DeviceRepository.MODEL_ICS2;
                } else if(type.contains(DeviceRepository.MODEL_ARM7011)){
                    sensorType = DeviceRepository.MODEL_ARM7011;
                } else if(type.contains(DeviceRepository.MODEL_ARD912)){
                    sensorType = DeviceRepository.MODEL_ARD912;
                } else if(type.contains(DeviceRepository.MODEL_ARD2231)){
                    sensorType = DeviceRepository.MODEL_ARD2231;
                } else if(type.contains(DeviceRepository.MODEL_ARD324)){
                    sensorType = DeviceRepository.MODEL_ARD324;
                } else if(type.contains(DeviceRepository.MODEL_ARD512)) {
                    sensorType = DeviceRepository.MODEL_ARD512;
                } else if(type.contains(DeviceRepository.MODEL_ARM320)) {
                    sensorType = DeviceRepository.MODEL_ARM320;
                } else if(type.contains(DeviceRepository.MODEL_ARM9A4)) {
                    sensorType = DeviceRepository.MODEL_ARM9A4;
                } else {
                    // 检测当前是否是双门磁传感器
                    if (DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()) {
                        sensorType = DeviceRepository.MODEL_ARD334;
                    } else if (DeviceRepository.getAddDeviceInfo().isExternalSiren2()) {
                        // 检测当前是否是外置警号
                        sensorType = DeviceRepository.MODEL_ARA15;
                    } else if(DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()){
                        sensorType = DeviceRepository.MODEL_ARA16;
                    } else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()){
                        sensorType = DeviceRepository.MODEL_ARA17;
                    }else {
                        sensorType = type;
                    }
                }


                // Returns on the first entry that contains the key; leaving the loop means no
                // entry matched.
                for(String s:supportSensorType){
                    if(s.contains(sensorType)){
                        ((SettingsPresenter2)mPresenter).setTitle(type);
                        return;
                    }
                }
                    // Same rejection as in the caps branch: toast, then the shared device type is
                    // reset to an empty string.
                    Toast.makeText(mActivity, StringResourceIds.gateway_not_support_sensor,Toast.LENGTH_SHORT).show();
                    DeviceRepository.getAddDeviceInfo().setDeviceType("");
                    return;
            }
        }else{
            ((SettingsPresenter2)mPresenter).setTitle(type);
        }
    }

    /**
     * The count and the name list are ignored by this screen.
     */
    @Override
    public void showCount(int count) {
    }

    @Override
    public void showDeviceNames(List<String> deviceNames) {
    }

    @Override
    public void showEmpty() {
        // A one-button alert whose button only closes the dialog; the screen state is not touched.
        new CommonAlertDialog.Builder(getActivity())
                .setMessage(StringResourceIds.device_type_alert_message)
                .setNegativeButton(StringResourceIds.alert_dismiss_button, new CommonAlertDialog
                        .OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void hideLoading() {
        // Builds the site parameters from the shared AddDeviceInfo and always posts them, even
        // when the map stays empty or is left half-filled by an exception.
        Map<String, Object> siteObjectMap = new HashMap<>();
        try {
            AddDeviceInfo addDeviceInfo = DeviceRepository.getAddDeviceInfo();
            // With an empty sn no keys are added. sn is also the second argument to each
            // getEncryptStr call below.
            if (!TextUtils.isEmpty(addDeviceInfo.getSn())) {
                siteObjectMap.put("deviceId", addDeviceInfo.getSn());
                siteObjectMap.put("siteId", addDeviceInfo.getSiteId());
                siteObjectMap.put("productId", addDeviceInfo.getPid());
                siteObjectMap.put("dn", addDeviceInfo.getDn());
                // The fixed username "admin" is encrypted with sn as the second argument.
                siteObjectMap.put("devUsername", Aes256Utils.getEncryptStr("admin", addDeviceInfo.getSn()));


                // An empty sc stays "" instead of being encrypted.
                String sc = TextUtils.isEmpty(addDeviceInfo.getSc())? "" : Aes256Utils.getEncryptStr(addDeviceInfo.getSc(), addDeviceInfo.getSn());
                String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                // The password-screen flag is added only when there is no sc and the device type
                // is "IOT", "AP" or "AC".
                if (sc.isEmpty() && (deviceType.equals("IOT") || deviceType.equals("AP") || deviceType.equals("AC"))) {
                    siteObjectMap.put("goToSwitchDeviceSettingPwdScreen", "1");
                }
                // true when the device is reported as "notExist" or its status is "offline"; false
                // otherwise.
                siteObjectMap.put("isAddDevice", addDeviceInfo.getDeviceExist().equals("notExist") || addDeviceInfo.getStatus().equals("offline"));
                siteObjectMap.put("sc", sc);
            }
        } catch (Exception e) {
            // An exception from any getter above is swallowed after its trace is printed, and the
            // post below still runs with whatever keys were already added.
            e.printStackTrace();
        }
        // Request code "1" is the one onDoDmssSiteEvent checks for when the matching "back" event
        // arrives.
        EventBus.getDefault().post(new DmssSiteEvent("go", "1", siteObjectMap));

    }

    /**
     * This callback and the next two each open a different setup step through a navigator, using
     * this fragment's FragmentManager; none of them touch the grids.
     */
    @Override
    public void showLoading() {
        SoftApNavigator.showStep1Guide(getFragmentManager());
    }

    @Override
    public void showError() {
        FragmentNavigator.showSmartConfigStep0(getFragmentManager());
    }

    @Override
    public void showNetworkError() {
        WiredNavigator.showWiredStep1(getFragmentManager());
    }

    @Override
    public void showAlarmList(List<String> alarmList) {
        // Replaces the upper grid's data; a null list would throw on size().
        deviceTypeAdapter.refreshDatas(alarmList);
        emptyView.setVisibility(alarmList.size() == 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void showChannelList(List<String> channelList) {
    }

    /**
     * Shows the offline tip, with this fragment passed as the anchor.
     */
    @Override
    public void refreshList() {
        FragmentNavigator.showOfflineTip(this);
    }

    @Override
    public void showSuccess() {
        // getFragmentManager() is null while the fragment is not attached, so the pop is skipped
        // in that case.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void showUserList(List<String> userList) {
        // Replaces the lower grid's data; the sensor title is hidden when the list is empty.
        sensorTypeAdapter.refreshDatas(userList);
        emptyHintView.setVisibility(userList.isEmpty() ? View.GONE:View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        // Shows the device detail step, with this fragment passed as the anchor.
        FragmentNavigator.showDeviceDetail(this);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void showProgress(int visibility) {
        // The given View visibility constant is applied to the sensor title and the sensor grid
        // alike.
        emptyHintView.setVisibility(visibility);
        sensorTypeRecycler.setVisibility(visibility);
    }

    /**
     * The presenter's refresh is started here, once the presenter and views are set up.
     */
    @Override
    protected void initData() {
        ((SettingsPresenter2)mPresenter).refresh();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T; the presenter receives this fragment as its view.
        mPresenter = (T) new AddDeviceTypeSelectPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        // For an Arabic locale the root layout is forced into right-to-left.
        if (getResources().getConfiguration().locale.getLanguage()=="ar"){
            view.findViewById(IdRes2.root_layout).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        ImageView ivTitleBack = (ImageView)view.findViewById(IdRes2.title_back);
        // The back icon is set as a background, and its clicks go to onClick.
        ivTitleBack.setBackgroundResource(DrawableRes2.title_back_icon);
        ivTitleBack.setOnClickListener(this);
        ((TextView)view.findViewById(IdRes2.title_text)).setText(StringResourceIds.device_type_select_title);

        emptyView = view.findViewById(IdRes2.device_type_layout);
        deviceTypeRecycler = (RecyclerView) view.findViewById(IdRes2.device_type_list);
        // Three columns; each cell uses the item_add_type layout.
        deviceTypeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        deviceTypeAdapter = new AddTypeAdapter(LayoutIds.item_add_type);
        deviceTypeRecycler.setAdapter(deviceTypeAdapter);
        // The lambda passes through to the method that resolves the tapped type.
        deviceTypeAdapter.setOnItemClickListener((view1, position) -> onDeviceTypeItemClick(view1, position));


        emptyHintView = (TextView) view.findViewById(IdRes2.sensor_type_title);
        sensorTypeRecycler = (RecyclerView) view.findViewById(IdRes2.sensor_type_list);
        sensorTypeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        sensorTypeAdapter = new AddTypeAdapter(LayoutIds.item_add_type);
        sensorTypeRecycler.setAdapter(sensorTypeAdapter);
        // The lower grid's taps take the capability-checked path.
        sensorTypeAdapter.setOnItemClickListener((view13, position) -> onSensorTypeItemClick(view13, position));
    }

    @Override
    public void showTip() {
        // Skipped while detached, since getFragmentManager() is null then.
        if (getFragmentManager() != null) {
            FragmentNavigator.showAddAccessory(getFragmentManager());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled. When the presenter's count is 101, the whole activity
        // finishes; otherwise the shared device type is cleared and one back-stack entry is
        // popped.
        if (v.getId() == IdRes2.title_back) {
            if (((SettingsPresenter2)mPresenter).getCount() == 101) {
                getActivity().finish();
            } else {
                DeviceRepository.getAddDeviceInfo().setDeviceType("");
                getFragmentManager().popBackStack();
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_add_device_type_select, container, false);
    }

    /**
     * Delivered on the main thread. Only a "back" event (any letter case) with request code "1" is
     * acted on, which pairs it with the "go" event posted in hideLoading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoDmssSiteEvent(DmssSiteEvent event) {
        if (event.event.equalsIgnoreCase("back") && event.requestCode.equals("1")) {
            LogUtil.i("31344-onDoDmssSiteEvent");
            // The event's consumer, if present, is called with null before the branch on device
            // type.
            if (event.siteResultConsumer != null) {
                event.siteResultConsumer.accept(null);
            }
            AddDeviceInfo addDeviceInfo = DeviceRepository.getAddDeviceInfo();
            String deviceType = addDeviceInfo.getDeviceType();
            // Here the check also includes "WB", which hideLoading's password check does not.
            // These four types are forwarded as a SwitchOneCodeEvent; any other type shows a
            // progress dialog and hands the site id to the presenter's setName.
            if (deviceType.equals("IOT") || deviceType.equals("WB") || deviceType.equals("AP") || deviceType.equals("AC")) {
                SwitchOneCodeEvent switchOneCodeEvent = new SwitchOneCodeEvent(addDeviceInfo.getSiteId(),
                        addDeviceInfo.getSn(),
                        addDeviceInfo.getDeviceType(),
                        addDeviceInfo.getDeviceExist(),
                        addDeviceInfo.getStatus(),
                        addDeviceInfo.getSc(),
                        addDeviceInfo.getPid(),
                        addDeviceInfo.getDn());
                ProviderManager.getEventReceiver().onEvent(switchOneCodeEvent);
            } else {
                showProgressDialog(StringResourceIds.progress_message, false);
                ((SettingsPresenter2)mPresenter).setName(DeviceRepository.getAddDeviceInfo().getSiteId());
            }
        }
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        // Adds nothing to the base handling.
        super.onMessageEvent(baseEvent);
    }

    @Override
    public void clearList() {
        // Forwards the same SwitchOneCodeEvent as the "back" handler, but with no device-type
        // check.
        AddDeviceInfo addDeviceInfo = DeviceRepository.getAddDeviceInfo();
        SwitchOneCodeEvent switchOneCodeEvent = new SwitchOneCodeEvent(addDeviceInfo.getSiteId(),
                addDeviceInfo.getSn(),
                addDeviceInfo.getDeviceType(),
                addDeviceInfo.getDeviceExist(),
                addDeviceInfo.getStatus(),
                addDeviceInfo.getSc(),
                addDeviceInfo.getPid(),
                addDeviceInfo.getDn());
        ProviderManager.getEventReceiver().onEvent(switchOneCodeEvent);
    }
}
