/*
 * Lets the user pick which area a new detector belongs to, and add or delete areas, as one step of
 * the detector setup flow. The arguments bundle goes whole to AreaListPresenter, which answers
 * through showAreaRooms. After that, the adapter holds both the list and the selected row. Swiping
 * a row reveals a delete button, the add button opens the create-area page, and an
 * ADD_AREA_ROOM_ACTION event hands a new area to the presenter. Tapping done posts the selected
 * area as a SELECT_CONFIRM_AREA_ROOM_ACTION event and closes the page.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.AreaRoomListView;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenu;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem;
import com.mm.android.care.common.widget.recyclerview.SwipeRecyclerView;
import com.mm.android.deviceaddphone.adapter.AddDetectorAreaSelectAdapter;

import app.devicesetup2.AreaListPresenter;

import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

import app.deviceadd.nav.AddDeviceFlowNav;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The view passed to AreaListPresenter is this fragment, so the presenter drives it through the
 * AreaRoomListView callback showAreaRooms.
 */
public class AddDetectorStep6DistributionAreaFragment extends BaseMvpFragment<AreaListPresenter<AddDetectorStep6DistributionAreaFragment>> implements View.OnClickListener, AreaRoomListView {

    /**
     * Inflated once and reused by onCreateView, so the views and the adapter below outlive a view
     * re-creation.
     */
    private View rootView;

    private SwipeRecyclerView recyclerView;
    private AddDetectorAreaSelectAdapter areaAdapter;


    /**
     * Stores the list under the key areaRoomBeans; the key is not read here, because initData
     * hands the whole arguments bundle to the presenter.
     */
    public static Fragment newInstance(ArrayList<AreaRoomBean> areaRoomBeanArrayMap){
        Fragment fragment = new AddDetectorStep6DistributionAreaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("areaRoomBeans", areaRoomBeanArrayMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The recycler view calls this to build each row's swipe menus; see buildRightMenu.
     */
    private final SwipeMenuCreator swipeMenuCreator = this::buildRightMenu;

    private final OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
        @Override public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The swiped menu is closed before anything else, so the row slides back whatever the
            // outcome.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();  // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition();        // 菜单项的位置。

            // -1 表示右侧菜单
            if (direction == -1) {
                LogHelper.d("blue", "list第" + adapterPosition + "; 右侧菜单第" + menuPosition, null);

                // The selected area cannot be deleted, so swiping the selected row only shows a
                // toast. For any other row, the bean at that adapter position is passed to
                // deleteArea2.
                if(areaAdapter.getSelectedPosition() == adapterPosition) {
                    showToastInfo(StringResourceIds.selected_area_cannot_delete, Toast.LENGTH_SHORT);
                } else {
                    mPresenter.deleteArea2(areaAdapter.getData(adapterPosition));
                }
            }
        }
    };

    /**
     * Gives every row one right-side delete button filling the row height, 70 dp wide converted to
     * pixels for the current screen; requireNonNull throws if the fragment is not attached to an
     * activity.
     */
    private void buildRightMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        int width = UIUtils.dip2px(Objects.requireNonNull(getActivity()), 70);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackground(ColorRes2.swipe_delete_bg)
                .setImage(DrawableRes2.swipe_delete)
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
    }



    /**
     * Loads the presenter's list into the adapter, reattaches it, then marks the selected area. If
     * several beans report isSelected, the loop leaves the last one selected: flags false, true,
     * true give position 2. If none does, setSelectedPosition is not called.
     */
    @Override
    public void showAreaRooms(List<AreaRoomBean> areaRoomBeans) {
        areaAdapter.refreshDatas(areaRoomBeans);
        recyclerView.setAdapter(areaAdapter);

        for(int i=0; i<areaRoomBeans.size(); i++){
            if (areaRoomBeans.get(i).isSelected()) {
                areaAdapter.setSelectedPosition(i);
            }
        }
    }


    /**
     * Runs after initView in onCreateView, so recyclerView is already set. The adapter is built
     * before the bundle reaches the presenter, because showAreaRooms needs both.
     */
    @Override
    protected void initData() {
        areaAdapter = new AddDetectorAreaSelectAdapter(LayoutIds.item_detector_area);
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AreaListPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        TextView titleView = view.findViewById(IdRes2.title_center);
        titleView.setText(StringResourceIds.area_title);

        ImageView backImageView = view.findViewById(IdRes2.title_left);
        backImageView.setBackgroundResource(DrawableRes2.title_back);
        backImageView.setOnClickListener(this);

        TextView rightTextView = view.findViewById(IdRes2.title_right_text);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(StringResourceIds.done);
        rightTextView.setOnClickListener(this);

        view.findViewById(IdRes2.add_area).setOnClickListener(this);

        recyclerView = view.findViewById(IdRes2.area_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(itemMenuClickListener);
    }



    /**
     * Back and done both fall through to popBackStack at the end; add and any other view return
     * early and keep the page open.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == IdRes2.title_left){
            // 直接返回上一页
        }else if(viewId == IdRes2.title_right_text){
            Bundle bundle = new Bundle();
            // The adapter's selected bean goes into the event under the key selectedArea, and the
            // page then closes.
            AreaRoomBean areaRoomBean = areaAdapter.getSelectedItem();
            bundle.putSerializable("selectedArea", areaRoomBean);
            LogUtil.d("Ciruy DistributionArea send event : \n" + Gsoner.getInstance().toJson(areaRoomBean));
            new ActionEvent(ActionEvent.SELECT_CONFIRM_AREA_ROOM_ACTION, bundle).notifyEvent();

        }else if(viewId == IdRes2.add_area ){
            // Caps the list at 32 areas: with 31 the create page opens, with 32 or more a toast is
            // shown instead.
            if(areaAdapter.getDataSize() >= 32){
                showToastInfo(StringResourceIds.area_count_limit, Toast.LENGTH_SHORT);
            } else {
                AddDeviceFlowNav.showCreateArea(this);
            }
            return;
        } else {
            return;
        }

        popBackStack();
    }

    /**
     * Keeps a single rootView across view re-creations. Later calls detach it from any old parent
     * and return it as is, so presenter, views and adapter are set up on the first call only.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDestoryView = false;
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.fragment_detector_distribution_area, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    /**
     * Reacts only to an ActionEvent whose code matches ADD_AREA_ROOM_ACTION, ignoring case. The
     * area is read from the bundle key areaRoomBean and passed to addArea; an event without a
     * bundle is ignored.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            if (ActionEvent.ADD_AREA_ROOM_ACTION.equalsIgnoreCase(event.getCode())) {
                Bundle bundle = ((ActionEvent)event).getBundle();
                if(bundle != null) {
                    AreaRoomBean areaRoomBean = (AreaRoomBean) bundle.getSerializable("areaRoomBean");
                    mPresenter.addArea(areaRoomBean);
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }
}
