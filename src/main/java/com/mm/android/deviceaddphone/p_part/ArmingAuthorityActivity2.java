/*
 * Shows and edits the arm and disarm authorities and the assigned areas of one alarm user.
 * initView reads the card, the user and the device from the intent or bundle, and wires the two
 * toggles only in edit mode. initData then marks the toggles from an authority list and calls
 * loadAreaRooms. loadAreaRooms fetches area rooms on a background thread and posts them through a
 * handler, which keeps the enabled rooms marked by the card or user and hands them to the adapter.
 * The toggles and area checks write straight into the user's authority list and the room beans.
 */
package com.mm.android.deviceaddphone.p_part;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BaseMvpActivity;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.AppConstant;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ArmingAuthorityActivity2 extends BaseMvpActivity {
    private ImageView armView;
    private ImageView disarmView;
    private ArcCardBean cardBean;
    private RecyclerView recyclerView;
    private ControlAuthorityAdapter adapter;
    /**
     * Created in initData, so loadAreaRooms must not deliver results before initData has run; it
     * first collects enabled rooms, then is cut down to the marked ones.
     */
    private ArrayList<AreaRoomBean> areaRooms;
    /**
     * Its authority list is changed in place by the arm and disarm toggles, so the caller that
     * passed this bean sees the edits.
     */
    private ArcUserBean user;
    private DeviceEntity device;
    /**
     * Static so the static adapter's view holders can read it. It is reset on every initView and
     * set from the bundle only when a bundle is present.
     */
    private static boolean fromArcEdit;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initTitle();
        // When this card is present, initData takes authorities from it rather than from the user,
        // and its SubSystems also mark areas.
        cardBean = (ArcCardBean) getIntent().getSerializableExtra("authority");
        device = (DeviceEntity)getIntent().getSerializableExtra("device");
        Bundle bundle = getBundle();
        // The field is static, so it is reset here; otherwise a value left by an earlier instance
        // would carry over when no bundle is given.
        fromArcEdit = false;
        if (bundle != null){
            fromArcEdit = getBundle().getBoolean("from_arc_edit_user",false);
            user = (ArcUserBean) bundle.getSerializable("Arc_AuthorityStatusList");
            // A device passed in the intent wins; the bundle only fills the gap when the intent
            // has none.
            if (device==null)
                device = (DeviceEntity) bundle.getSerializable(AppConstant.DEVICE);
        }
        View arm = findViewById(IdRes2.armItem);
        ((TextView)arm.findViewById(IdRes2.itemName)).setText(getResources().getString(StringResourceIds.armLabel));
        armView = (ImageView) arm.findViewById(IdRes2.itemCheck);
        View disarm = findViewById(IdRes2.disarmItem);
        ((TextView)disarm.findViewById(IdRes2.itemName)).setText(getResources().getString(StringResourceIds.disarmLabel));
        disarmView = (ImageView) disarm.findViewById(IdRes2.itemCheck);

        recyclerView = (RecyclerView) findViewById(IdRes2.areaList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Area clicks report the full shown list to this listener; here it takes no action.
        adapter = new ControlAuthorityAdapter(this,new ArmingAuthorityActivity2.AreaSelectListener() {

            @Override
            public void onAreaSelected(List<AreaRoomBean> selectedAreas) {

            }
        });
        recyclerView.setAdapter(adapter);
        if (fromArcEdit){
            armView.setEnabled(true);
            disarmView.setEnabled(true);
            // Arm may only be toggled while disarm is selected, so at least one authority stays on
            armView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with both selected, tapping arm clears it and removes "Arm"; a
                    // later tap on disarm is ignored because arm is no longer selected.
                    if (disarmView.isSelected()) {
                        armView.setSelected(!armView.isSelected());
                        if (armView.isSelected()) {
                            // The contains checks keep each authority at most once in the list.
                            if (!user.getAuthorityList().contains("Arm")) {
                                user.getAuthorityList().add("Arm");
                            }
                        } else {
                            if (user.getAuthorityList().contains("Arm")) {
                                user.getAuthorityList().remove("Arm");
                            }
                        }
                    }
                }
            });
            // Disarm may only be toggled while arm is selected
            disarmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (armView.isSelected()) {
                        disarmView.setSelected(!disarmView.isSelected());
                        if (disarmView.isSelected()) {
                            if (!user.getAuthorityList().contains("Disarm")) {
                                user.getAuthorityList().add("Disarm");
                            }
                        } else {
                            if (user.getAuthorityList().contains("Disarm")) {
                                user.getAuthorityList().remove("Disarm");
                            }
                        }
                    }
                }
            });
        }else {
            // In view mode the toggles are disabled and get no click listeners, so their selection
            // only reflects the loaded authorities.
            armView.setEnabled(false);
            disarmView.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        areaRooms = new ArrayList<>();
        List<String> authorities = null;
        // The card takes priority; the user's list is read only when no card was passed.
        if (cardBean!=null){
            authorities = cardBean.userInfo.AuthorityList;
        }else {
            authorities = user.getAuthorityList();
        }
        // A null or empty list leaves both toggles unselected; this loop only ever sets selection
        // to true, never clears it.
        if (authorities != null) {
            if (authorities.size() > 0) {
                for (String authority : authorities) {
                    if ("Arm".equals(authority)) {
                        armView.setSelected(true);
                    }
                    if ("Disarm".equals(authority)) {
                        disarmView.setSelected(true);
                    }
                }
            }
        }
        // Runs after the toggles are marked, and needs device from initView for the request.
        loadAreaRooms();
    }
    public interface AreaSelectListener{
        void onAreaSelected(List<AreaRoomBean> selectedAreas);
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activityArmingAuthority);
    }

    private void initTitle() {
        ImageView ivBack = (ImageView) findViewById(IdRes2.titleBack);
        ivBack.setBackgroundResource(DrawableRes2.backIcon);
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ArmingAuthorityActivity2.this.finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(IdRes2.titleText);
        tvTitle.setText(StringResourceIds.armingAuthorityTitle);
    }
    public void loadAreaRooms() {
        // Hidden again at the start of handleBusiness, whatever message arrives.
        this.showProgressDialog(StringResourceIds.loadingMessage,false);
        final LCBusinessHandler handler = new LCBusinessHandler() {

            @Override
            public void handleBusiness(Message msg) {
                hideProgressDialog();
                ArrayList<AreaRoomBean> areaRoomBeans = null;
                // doTask posts only code 1; any other message just closes the dialog, and a null
                // result is skipped below.
                if(msg.what == 1) {
                    areaRoomBeans = (ArrayList<AreaRoomBean>) msg.obj;
                    if (areaRoomBeans != null) {
                        for (AreaRoomBean item:areaRoomBeans) {
                            // Disabled rooms are dropped before marking, so they are never shown
                            // even if listed in SubSystems.
                            if (item.isEnable()){
                                areaRooms.add(item);
                            }
                        }
                        // Card and user marks add up. Example: card SubSystems [1], user
                        // SubSystems [2], enabled rooms 1, 2 and 3 give rooms 1 and 2 marked; room
                        // 3 is then filtered out.
                        if (cardBean != null){
                            if (cardBean.userInfo.SubSystems != null) {
                                for (int i = 0; i < areaRooms.size(); i++) {
                                    if (cardBean.userInfo.SubSystems.contains(areaRooms.get(i).getId())) {
                                        areaRooms.get(i).setMulSelected(true);
                                    }
                                }
                            }
                        }
                        if (user!= null) {
                            if (user.getSubSystems() != null) {
                                for (int i = 0; i < areaRooms.size(); i++) {
                                    if (user.getSubSystems().contains(areaRooms.get(i).getId())) {
                                        areaRooms.get(i).setMulSelected(true);
                                    }
                                }
                            }
                        }
                        // Only the areas the user is assigned to are shown
                        List<AreaRoomBean> temp = new ArrayList<>();
                        for (AreaRoomBean item:areaRooms) {
                            if (item.isMulSelected()){
                                temp.add(item);
                            }
                        }
                        // The same list is refilled in place with only the marked rooms;
                        // refreshDatas copies its contents into the adapter.
                        areaRooms.clear();
                        areaRooms.addAll(temp);
                        // Every room passed here is marked, so the adapter starts with all shown
                        // rooms selected.
                        adapter.refreshDatas(areaRooms);
                    }
                }
            }
        };

        final BaseRxOnSubscribe reqControlInfo = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Runs on the thread made by RxThread, so the device fields and the provider call
                // stay off the UI thread.
                String deviceSN = device.getSN();
                String userName = device.getUserName();
                String password = device.getPassWord();
                ArrayList<AreaRoomBean> areaRoomBeans = null;
                areaRoomBeans = ProviderManager.getSassProvider().getArcAreaRoomInfo(deviceSN, userName, password, 15000);
                // The result goes back through the handler so that list changes and adapter
                // refresh happen in handleBusiness.
                handler.obtainMessage(1, areaRoomBeans).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(reqControlInfo);

    }

    /**
     * Static, so its holders read the activity's static fromArcEdit flag rather than an instance
     * field.
     */
    public static class ControlAuthorityAdapter extends RecyclerView.Adapter<ControlAuthorityAdapter.ViewHolder>{
        public ArrayList<AreaRoomBean> shownRooms = new ArrayList<>();
        /**
         * Mirrors the shown rooms whose flag is set; its size is what stops the last area from
         * being cleared.
         */
        public ArrayList<AreaRoomBean> selectedRooms = new ArrayList<>();
        private final LayoutInflater inflater;
        private ArmingAuthorityActivity2.AreaSelectListener listener;

        public ControlAuthorityAdapter(Context context,ArmingAuthorityActivity2.AreaSelectListener listener) {
            inflater = LayoutInflater.from(context);
            this.listener = listener;
        }
        @Override
        public int getItemCount() {
            // Yields the list size, or 0 when the list is null or empty.
            return null == shownRooms || shownRooms.size() == 0 ? 0 : shownRooms.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.nameView.setText(shownRooms.get(position).getName());
            // The check state comes from the bean's flag, so a toggle survives rebinding.
            holder.checkView.setSelected(shownRooms.get(position).isMulSelected());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(LayoutIds.itemControlAuthority, parent,false);
            return new ViewHolder(itemView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView nameView;
            private final ImageView checkView;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.nameView = (TextView)itemView.findViewById(IdRes2.itemName);
                this.checkView = (ImageView)itemView.findViewById(IdRes2.itemCheck);
                // The listener is attached only when the holder is created in edit mode; holders
                // created otherwise never respond to taps.
                if (fromArcEdit)
                checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position indexes shownRooms, which refreshDatas keeps in step
                        // with the adapter's item count.
                        int position = getLayoutPosition();
                        AreaRoomBean roomBean = shownRooms.get(position);
                        if (roomBean.isMulSelected()){//取消
                            // The last selected area cannot be deselected
                            if (selectedRooms.size() == 1){
                                return;
                            }
                            roomBean.setMulSelected(false);
                            if (selectedRooms.contains(roomBean)){
                                selectedRooms.remove(roomBean);
                            }
                        }else {
                            // Reads the same bean again; the flag is set on the shared object,
                            // which also sits in the activity's areaRooms.
                            roomBean = shownRooms.get(position);
                            roomBean.setMulSelected(true);
                            if (!selectedRooms.contains(roomBean)) {
                                selectedRooms.add(roomBean);
                            }
                        }
                        // The listener gets every shown room, not just the selected ones; the
                        // selection must be read from each bean's flag.
                        listener.onAreaSelected(shownRooms);
                        // Rebinds only this row so its check view picks up the new flag.
                        notifyItemChanged(position);
                    }
                });
            }

        }
        /**
         * A null list is ignored; otherwise both lists are reset to the same rooms, so every room
         * passed in counts as selected.
         */
        public void refreshDatas(List<AreaRoomBean> datas) {
            if (datas != null) {
                shownRooms.clear();
                shownRooms.addAll(datas);
                selectedRooms.clear();
                selectedRooms.addAll(datas);
                notifyDataSetChanged();
            }
        }


    }
}
