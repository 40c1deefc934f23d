/*
 * Lets the user choose which arm and disarm actions and which areas of a device go into a control
 * authority, then returns that choice to the calling screen. initView reads the device, the
 * earlier status list, the area list, the preselected area ids and the edit flag from the Intent,
 * and builds the two status rows and the area list. initData then either shows the area list that
 * was passed in, or loads areas from the provider on a background thread and marks which ones are
 * selected. Area toggles happen in the nested adapter, which holds the same AreaRoomBean objects
 * as areaRoomList, so selection changes made there reach the result that the back actions send.
 */
package com.mm.android.deviceaddphone.p_part;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.eventbus.event.ArcAreaOperationEvent;
import com.mm.android.care.common.eventbus.event.EditArcAreaEvent;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BaseMvpActivity;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.AppConstant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CreateArcAuthorityActivity extends BaseMvpActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageView armImage, disarmImage;
    private ControlAuthorityAdapter adapter;
    /**
     * Holds "Arm" and/or "Disarm". It defaults to both when the caller passes none, and it is
     * returned in the result as it stands.
     */
    private ArrayList<String> authorityStatusList;//arm/disarm
    /**
     * Null when the caller passed no areas, which makes initData load them from the device
     * instead.
     */
    private ArrayList<AreaRoomBean> areaRoomList;//区域列表
    /**
     * Ids of the areas to preselect while loading from the device. A null value means every
     * enabled area starts selected.
     */
    private List<Integer> areaRoomIds;
    private DeviceEntity deviceEntity;
    /**
     * When false, the status checks and every area check are disabled, so the screen only shows
     * the current choice.
     */
    private boolean editPermission = true;

    private void initTitle() {
        ImageView backBtn = findViewById(IdRes2.titleLeft);
        backBtn.setBackgroundResource(DrawableRes2.titleBack);
        backBtn.setOnClickListener(this);
        TextView topTitle = findViewById(IdRes2.titleCenter);
        topTitle.setText(StringResourceIds.controlAuthorityTitle);
    }

    /**
     * Blocks the area editor in two cases: when any enabled area uses mode "p1" or "T", or when
     * the list already holds 32 or more rows. Otherwise it posts an EditArcAreaEvent with the
     * device to whoever subscribes. For example, 31 rows with none in those modes posts the event,
     * while 32 rows shows the limit toast.
     */
    public void openEditArea() {
        boolean isEdit = false;
        List<AreaRoomBean> adapterData = adapter.getData();
        for (AreaRoomBean roomBean : adapterData) {
            if (roomBean.isEnable() && ("p1".equals(roomBean.getMode()) || "T".equals(roomBean.getMode()))) {
                isEdit = true;
                break;
            }
        }
        if (isEdit) {
            showToastInfo(StringResourceIds.areaModeNotEditableTip);//存在模式为p1或T的有效区域时显示提示
        } else {
            if (adapterData.size() < 32) {
                EditArcAreaEvent editAreaEvent = new EditArcAreaEvent();
                editAreaEvent.mDeviceEntity = deviceEntity;
                EventBus.getDefault().post(editAreaEvent);
            } else {
                showToast(StringResourceIds.areaCountLimitTip);//arc设备最多支持32个防区
            }
        }
    }

    /**
     * Shows a blocking progress dialog and fetches the device's areas on a worker thread. The
     * result comes back to the main thread as a what-1 message, where the enabled areas are marked
     * and appended to areaRoomList before the adapter is refreshed.
     */
    public void loadAreaRooms() {
        showProgressDialog(StringResourceIds.loading, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden before what is checked, so any message ends the loading
                // state.
                hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        ArrayList<AreaRoomBean> areaRooms = (ArrayList<AreaRoomBean>) msg.obj;
                        if (areaRooms != null) {
                            for (AreaRoomBean areaRoomBean : areaRooms) {
                                ArrayList<AreaRoomBean> areaRoomsFilter = new ArrayList<AreaRoomBean>();
                                // Disabled areas are dropped. With areaRoomIds [2, 5], an enabled
                                // area with id 5 is shown selected and one with id 3 is shown
                                // unselected.
                                if (areaRoomBean.isEnable()) {
                                    if (areaRoomIds == null) {//没有传入已选区域时，所有的区域默认为选中状态
                                        areaRoomBean.setMulSelected(true);
                                    } else {
                                        for (int i = 0; i < areaRoomIds.size(); i++) {
                                            if (areaRoomIds.get(i).intValue() == areaRoomBean.getId()) {
                                                areaRoomBean.setMulSelected(true);
                                            }
                                        }
                                    }
                                    areaRoomsFilter.add(areaRoomBean);//过滤掉无效的zone
                                }
                                // This appends rather than replaces, so it relies on initData
                                // having just created the list empty before the load.
                                areaRoomList.addAll(areaRoomsFilter);
                            }
                            // The adapter copies the row references into its own list, so
                            // selection flags set later in the adapter land on these same beans.
                            adapter.refreshDatas(areaRoomList);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // The serial number, user and password of the device are passed with 15000 to the
                // provider. A null result still sends a message, which the handler then skips.
                String deviceSN = deviceEntity.getSN();
                String user = deviceEntity.getUserName();
                String password = deviceEntity.getPassWord();
                ArrayList<AreaRoomBean> areaRooms = ProviderManager.getSassProvider().getArcAreaRoomInfo(deviceSN, user, password, 15000);
                businessHandler.obtainMessage(1, areaRooms).sendToTarget();
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    @Override
    protected void initData() {
        // Both branches use adapter, so this method assumes initView has already created it.
        if (areaRoomList == null) {
            areaRoomList = new ArrayList<>();
            loadAreaRooms();
        } else {
            adapter.refreshDatas(areaRoomList);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activityCreateArcAuthority);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initTitle();
        Intent intent = getIntent();
        deviceEntity = (DeviceEntity) intent.getSerializableExtra(AppConstant.DEVICE);
        authorityStatusList = (ArrayList<String>) intent.getSerializableExtra("Arc_AuthorityStatusList");
        areaRoomList = (ArrayList<AreaRoomBean>) intent.getSerializableExtra("Arc_AreaRoomList");
        areaRoomIds = (List<Integer>) intent.getSerializableExtra("Arc_AreaRoomList2");
        editPermission = intent.getBooleanExtra("Arc_Edit_Permission", true);
        // With no statuses passed in, both Arm and Disarm start selected.
        if (authorityStatusList == null) {
            authorityStatusList = new ArrayList<>();
            authorityStatusList.add("Arm");
            authorityStatusList.add("Disarm");
        }

        View armView = findViewById(IdRes2.armItem);
        TextView armTextView = armView.findViewById(IdRes2.itemName);
        armTextView.setText(getResources().getString(StringResourceIds.armLabel));//布防项名称
        armImage = armView.findViewById(IdRes2.itemCheck);
        View disArmView = findViewById(IdRes2.disarmItem);
        TextView disArmTextView = disArmView.findViewById(IdRes2.itemName);
        disArmTextView.setText(getResources().getString(StringResourceIds.disarmLabel));//撤防项名称
        disarmImage = disArmView.findViewById(IdRes2.itemCheck);
        for (String statusStr : authorityStatusList) {
            if ("Arm".equals(statusStr)) {
                armImage.setSelected(true);
            }
            if ("Disarm".equals(statusStr)) {
                disarmImage.setSelected(true);
            }
        }
        // Disabled images still keep their selected state, so view-only users see the current
        // choice.
        armImage.setEnabled(editPermission);
        disarmImage.setEnabled(editPermission);
        recyclerView = (RecyclerView) findViewById(IdRes2.areaRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ControlAuthorityAdapter(this, editPermission);
        recyclerView.setAdapter(adapter);
        armImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click acts only while disarm is selected, so disarm is still selected
                // afterwards and one click can never leave both actions unselected. The contains
                // checks keep "Arm" in the list at most once, matching the image state.
                if (disarmImage.isSelected()) {
                    armImage.setSelected(!armImage.isSelected());
                    if (armImage.isSelected()) {
                        if (authorityStatusList.contains("Arm")) {

                        } else {
                            authorityStatusList.add("Arm");
                        }
                    } else {
                        if (authorityStatusList.contains("Arm")) {
                            authorityStatusList.remove("Arm");//arm图标取消选中且arm包含，做删除操作
                        }
                    }
                }
            }
        });
        disarmImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the arm handler: disarm changes only while arm is selected, so at
                // least one of the two stays selected after any click.
                if (armImage.isSelected()) {
                    disarmImage.setSelected(!disarmImage.isSelected());
                    if (disarmImage.isSelected()) {
                        if (authorityStatusList.contains("Disarm")) {

                        } else {
                            authorityStatusList.add("Disarm");
                        }
                    } else {
                        if (authorityStatusList.contains("Disarm")) {
                            authorityStatusList.remove("Disarm");
                        }
                    }
                }
            }
        });
        View editAreaView = findViewById(IdRes2.editArea);
        editAreaView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result carries the shared beans, so the selection flags toggled in the adapter reach
        // the caller.
        intent.putExtra("Arc_AuthorityStatusList", authorityStatusList);
        intent.putExtra("Arc_AreaRoomList", areaRoomList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title back button returns the same result as the system back key.
        if (id == IdRes2.titleLeft) {
            Intent intent = new Intent();
            intent.putExtra("Arc_AuthorityStatusList", authorityStatusList);
            intent.putExtra("Arc_AreaRoomList", areaRoomList);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == IdRes2.editArea) {//编辑分区按钮
            openEditArea();
        }
    }

    /**
     * Handled on the main thread. Operation 0 adds the bean as a selected row. Null beans, other
     * operations, and events that arrive while areaRoomList is still null change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArcAreaOperationEvent areaOperationEvent) {
        if (areaOperationEvent.getRoomBean() != null) {
            if (areaOperationEvent.getAreaOperation() == 0) {
                AreaRoomBean addBean = areaOperationEvent.getRoomBean();
                addBean.setMulSelected(true);
                if (areaRoomList != null) {
                    areaRoomList.add(addBean);
                    adapter.refreshDatas(areaRoomList);
                }
            }
        }
    }

    /**
     * Shows one row per area with a check that toggles the area's multi-select flag. It keeps
     * selectedRooms in step with those flags so the last selected area cannot be cleared.
     */
    public static class ControlAuthorityAdapter extends RecyclerView.Adapter<ControlAuthorityAdapter.ViewHolder> {

        private final LayoutInflater inflater;
        /**
         * This list is read live through getData by openEditArea for its mode and count checks.
         */
        public ArrayList<AreaRoomBean> areaRooms = new ArrayList<>();//arc区域数据
        /**
         * The subset of areaRooms whose flag is set. It is rebuilt by refreshDatas and updated on
         * each check click.
         */
        public ArrayList<AreaRoomBean> selectedRooms = new ArrayList<>();//选择的区域数据
        private final boolean editable;

        public ControlAuthorityAdapter(Context context, boolean isEditable) {
            inflater = LayoutInflater.from(context);
            editable = isEditable;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.nameView.setText(areaRooms.get(i).getName());
            viewHolder.checkView.setSelected(areaRooms.get(i).isMulSelected());
            // When editable is false, the check is disabled and ignores clicks, though it still
            // shows the state.
            viewHolder.checkView.setEnabled(editable);
        }

        public List<AreaRoomBean> getData() {
            return areaRooms;
        }

        @Override
        public int getItemCount() {
            if (areaRooms == null || areaRooms.size() == 0) {
                return 0;
            }
            return areaRooms.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(LayoutIds.itemControlAuthority, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        /**
         * A null argument is ignored and the current rows stay. Otherwise both lists are replaced
         * with the given items, and selectedRooms is reset to the selected ones among them.
         */
        public void refreshDatas(List<AreaRoomBean> info) {
            if (info != null) {
                areaRooms.clear();
                areaRooms.addAll(info);
                selectedRooms.clear();
                for (AreaRoomBean bean : info) {
                    if (bean.isMulSelected()) {
                        selectedRooms.add(bean);
                    }
                }
                notifyDataSetChanged();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView nameView;
            private final ImageView checkView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(IdRes2.itemName);
                checkView = itemView.findViewById(IdRes2.itemCheck);
                checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is looked up by the row's current layout position, and the
                        // change is applied to the shared bean object itself.
                        int i = getLayoutPosition();
                        AreaRoomBean areaRoomBean = areaRooms.get(i);
                        if (areaRoomBean.isMulSelected()) {
                            /**
                             * 取消的时候不允许区域数量为0
                             */
                            if (selectedRooms.size() == 1) {
                                // Example: with two areas selected, the first deselect drops
                                // selectedRooms to 1, and a further deselect returns here with no
                                // change.
                                return;
                            }
                            areaRoomBean.setMulSelected(false);
                            if (selectedRooms.contains(areaRoomBean)) {
                                selectedRooms.remove(areaRoomBean);
                            }
                        } else {
                            areaRoomBean = areaRooms.get(i);
                            areaRoomBean.setMulSelected(true);
                            if (!selectedRooms.contains(areaRoomBean)) {
                                selectedRooms.add(areaRoomBean);
                            }
                        }
                        // Only the clicked row is rebound, which redraws its check from the
                        // updated flag.
                        notifyItemChanged(i);
                    }
                });
            }
        }
    }
}
