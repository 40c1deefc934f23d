/*
 * Lets the user choose which areas, stored as subsystem ids, an alarm part may control. loadRooms
 * fetches the device's area list on an RxThread, keeps the enabled areas that qualify for this
 * part and pre-marks those already in the part's subsystem list; the adapter shows each with a
 * check mark. The title-bar toggle marks or clears every area, and the save button sends the
 * marked ids through updateSubSystems. On success the new list is posted on the event bus, stored
 * in partInfo, sent to Flutter, and the screen closes.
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

import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;

import events.EventDispatcher;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * device, alarmPart and partInfo come from the bundle in initData; the views and adapter come from
 * initView.
 */
public class ArcControlAuthorityActivity2 extends AbstractMultiPresenterActivity implements View.OnClickListener {
    private AlarmPartEntity alarmPart;
    private ArcPartInfo partInfo;
    private RecyclerView roomList;
    /**
     * Shares its AreaRoomBean objects with the adapter's own list, so check-mark taps in the
     * adapter and the select-all toggle both change the beans that the save handler reads.
     */
    private ArrayList<AreaRoomBean> rooms;
    private ControlAuthorityAdapter adapter;
    private DeviceEntity device;
    /**
     * Its label doubles as the toggle state: onClick compares it with the select-all string to
     * decide which way to flip.
     */
    private TextView toggleButton;
    private int initialSelection = -2;

    /**
     * Must run before initData, which sets the toggle's label from partInfo.
     */
    private void initTitle() {
        ImageView img = (ImageView) findViewById(IdRes2.titleLeftButton);
        img.setBackgroundResource(DrawableRes2.backIcon);
        img.setOnClickListener(this);
        TextView textViewTitle = (TextView) findViewById(IdRes2.titleText);
        textViewTitle.setText(StringResourceIds.controlAuthorityTitle);
        toggleButton = (TextView) findViewById(IdRes2.titleRightText);
        toggleButton.setText(getResources().getString(StringResourceIds.selectAll));
        toggleButton.setVisibility(View.VISIBLE);
        toggleButton.setOnClickListener(this);
    }

    /**
     * Shows the loading dialog, runs the area request in doTask and handles the what=1 reply in
     * handleBusiness; any other code only hides the dialog.
     */
    public void loadRooms(){
        showProgressDialog(StringResourceIds.loading, false);
        final LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                hideProgressDialog();
                switch (msg.what){
                    case 1:
                        ArrayList<AreaRoomBean> areaRoomBeans = ( ArrayList<AreaRoomBean>) msg.obj;
                        // A null list leaves rooms and the adapter untouched.
                        if(areaRoomBeans!=null){
                            for (AreaRoomBean areaRoomBean : areaRoomBeans) {
                                // For a RemoteControl part an area is kept only if enabled and
                                // either its id is -1 or its zone list holds shortAddr - 1.
                                // Example: shortAddr 3 keeps an enabled area whose zone contains
                                // 2. Other part types keep every enabled area.
                                if("RemoteControl".equalsIgnoreCase(partInfo.getType())){
                                    if(areaRoomBean.isEnable()&&(areaRoomBean.getId()==-1||(areaRoomBean.getZone()!=null
                                            &&areaRoomBean.getZone().contains(partInfo.getShortAddr()-1)))){
                                        // A subsystem list of exactly [-1] marks every kept area
                                        // as selected.
                                        if(partInfo.getSubSystems().size()==1&&partInfo.getSubSystems().get(0)==-1)
                                            areaRoomBean.setMulSelected(true);
                                    }else{
                                        continue;
                                    }
                                }else{
                                    if(!areaRoomBean.isEnable())continue;
                                    if(partInfo.getSubSystems().size()==1&&partInfo.getSubSystems().get(0)==-1)
                                        areaRoomBean.setMulSelected(true);
                                }
                                // Appends; initData creates rooms empty just before calling
                                // loadRooms.
                                rooms.add(areaRoomBean);
                            }
                            // Then each kept area whose id appears in the subsystem list is
                            // marked. Example: subsystems [1, 4] mark the areas with ids 1 and 4
                            // and leave the rest as they were.
                            if(partInfo.getSubSystems()!=null){
                                for(int i=0;i<rooms.size();i++){
                                    if(partInfo.getSubSystems().contains(rooms.get(i).getId())){
                                        rooms.get(i).setMulSelected(true);
                                    }
                                }
                            }
                            // The adapter copies the list into its own, but the beans stay shared
                            // with rooms.
                            adapter.refreshDatas(rooms);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String strDeviceId = device.getSN();
                String strUserName = device.getUserName();
                String strPassword = device.getPassWord();
                // Uses getUserName and getPassWord, and posts the returned list, which may be
                // null, as what=1.
                ArrayList<AreaRoomBean> areaRoomBeans = ProviderManager.getSassProvider().getArcAreaRoomInfo(strDeviceId, strUserName, strPassword, 15000);
                int resultCode = 1;
                handler.obtainMessage(resultCode, areaRoomBeans).sendToTarget();
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    /**
     * Called from onClick only with a non-empty list; runs like loadRooms, posting a boolean
     * result as what=1.
     */
    public void saveSubSystems(final ArrayList<Integer> ids){
        showProgressDialog(StringResourceIds.loading, false);
        final LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                hideProgressDialog();
                switch (msg.what){
                    case 1:
                        boolean result = (boolean) msg.obj;
                        // partInfo takes the new list before Gson serialises it, so the
                        // ArcPartSetEvent sent to Flutter carries the saved subsystems; the bus
                        // event carries the ids under integer_param.
                        if(result){
                            Bundle bundle = new Bundle();
                            bundle.putIntegerArrayList("integer_param",ids);
                            EventDispatcher.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_subsystem_list", bundle));
                            partInfo.setSubSystems(ids);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("ArcPartInfo", new Gson().toJson(partInfo));
                            FlutterBoost.instance().sendEventToFlutter("ArcPartSetEvent", params);
                            finish();
                        }else{
                            // On false, or on any other what code below, the user sees save-failed
                            // and stays on this screen to retry.
                            showToast(StringResourceIds.saveFailed);
                        }
                        break;
                    default:
                        showToast(StringResourceIds.saveFailed);
                        break;
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String strDeviceId = device.getSN();
                // Saving uses the real user name and password, plus the part's serial from
                // alarmPart.
                String strUserName = device.getRealUserName();
                String strPassword = device.getRealPwd();
                boolean result = ProviderManager.getSassProvider().updateSubSystems(strDeviceId, strUserName, strPassword, alarmPart.getSn(), ids, 15000);
                int resultCode = 1;
                handler.obtainMessage(resultCode, result).sendToTarget();
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            device = (DeviceEntity) bundle.getSerializable("device"); // 获取传递过来的设备对象
            alarmPart = (AlarmPartEntity) bundle.getSerializable("device_part"); // 获取传递过来的防区对象
            partInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
        }
        rooms = new ArrayList();
        // A subsystem list of exactly [-1] stands for all areas, so the button starts by offering
        // deselect-all.
        if(partInfo.getSubSystems().size()==1&&partInfo.getSubSystems().get(0)==-1){
            toggleButton.setText(getResources().getString(StringResourceIds.deselectAll));
        }else{
            toggleButton.setText(getResources().getString(StringResourceIds.selectAll));
        }
        loadRooms();
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activityArcControlAuthority);
    }

    @Override
    protected void initView() {
        // Builds the title, list and adapter, and hooks the save button to onClick; loadRooms
        // later fills the adapter.
        initTitle();
        roomList = (RecyclerView) findViewById(IdRes2.roomRecyclerView);
        roomList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ControlAuthorityAdapter(this);
        roomList.setAdapter(adapter);

        findViewById(IdRes2.saveButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleLeftButton) {
            finish();
        }else if (id == IdRes2.titleRightText) {
            // Select-all marks every area and flips the label; the else branch clears them.
            // notifyDataSetChanged redraws the new state because the adapter holds the same beans.
            if(getResources().getString(StringResourceIds.selectAll).equals(toggleButton.getText().toString())){
                for (AreaRoomBean room : rooms) {
                    room.setMulSelected(true);
                }
                adapter.notifyDataSetChanged();
                toggleButton.setText(getResources().getString(StringResourceIds.deselectAll));
            }else{
                for (AreaRoomBean room : rooms) {
                    room.setMulSelected(false);
                }
                adapter.notifyDataSetChanged();
                toggleButton.setText(getResources().getString(StringResourceIds.selectAll));
            }
        } else if (id == IdRes2.saveButton) {
            // Collects ids of marked areas in list order; with none marked, no request is made and
            // a toast asks for a selection.
            ArrayList<Integer> ids = new ArrayList();
            for(AreaRoomBean bean:rooms){
                if (bean.isMulSelected()){
                    ids.add(bean.getId());
                }
            }
            if (ids.size() == 0) {
                showToast(getResources().getString(StringResourceIds.noRoomSelected));
            }else{
                saveSubSystems(ids);
            }
        }
    }

    /**
     * Static, so it sees data only through its own rooms list, which refreshDatas fills.
     */
    public static class ControlAuthorityAdapter extends RecyclerView.Adapter<ControlAuthorityAdapter.ViewHolder> {

        private final LayoutInflater inflater;
        public ArrayList<AreaRoomBean> rooms = new ArrayList();

        public ControlAuthorityAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null or empty list counts as zero rows.
            return rooms != null && rooms.size() != 0 ? rooms.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.nameView.setText(rooms.get(position).getName());
            holder.checkView.setSelected(rooms.get(position).isMulSelected());
            // This listener replaces the one set in the ViewHolder constructor, so a tap flips the
            // bean at the bound position and redraws only that row.
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rooms.get(position).setMulSelected(!rooms.get(position).isMulSelected());
                    notifyItemChanged(position);
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(LayoutIds.itemControlAuthority, parent, false);
            return new ControlAuthorityAdapter.ViewHolder(itemView);
        }

        /**
         * Null is ignored; otherwise the entries are copied into the adapter's own list.
         */
        public void refreshDatas(List<AreaRoomBean> rooms) {
            if (rooms != null) {
                this.rooms.clear();
                this.rooms.addAll(rooms);
                notifyDataSetChanged();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView nameView;
            private final ImageView checkView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(IdRes2.roomNameText);
                checkView = itemView.findViewById(IdRes2.roomCheckImage);
                // Reads the position at tap time, and applies only until onBindViewHolder installs
                // its own listener on the same view.
                checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        AreaRoomBean area = rooms.get(position);
                        area.setMulSelected(!area.isMulSelected());
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }
}
