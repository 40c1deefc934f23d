/*
 * Lists the access cards held by an alarm device, fetched through ArcCardPresenter with the
 * device's serial and real credentials, and lets each row be swiped to reveal a delete action.
 * Deleting asks for confirmation, removes the card id from its owner's card collection and sends
 * the updated user back through the presenter. The presenter answers through the ArcListView
 * callbacks: showCards fills the adapter and toggles the empty view, hideArcLoading reports
 * failure, and showArcEmpty reloads the list and posts a device-manager event. Tapping a row opens
 * the card detail screen with that card and the device.
 */
package com.mm.android.deviceaddphone.p_part;

import app.mvp.ArcListView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.care.common.multiple.annotation.InjectPresenter;
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenu;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem;
import com.mm.android.care.common.widget.recyclerview.SwipeRecyclerView;
import com.mm.android.deviceaddbase.presenter.ArcCardPresenter;

import events.EventDispatcher;

import res.DimensionRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.List;

public class ArcCardListActivity2 extends AbstractMultiPresenterActivity implements View.OnClickListener,
        ArcListView {
    /**
     * Never assigned in this class, so initData and the delete flow rely on it being set before
     * they run.
     */
    @InjectPresenter
    private ArcCardPresenter arcCardPresenter;

    /**
     * Read from the "device" intent extra in initBundle; its serial, real user name and real
     * password go with every presenter call, and it is forwarded to the detail screen.
     */
    private DeviceEntity device;

    private ArcCardAdapter cardAdapter;
    /**
     * Row index of the card whose deletion was last confirmed; set in the confirm handler and read
     * there straight away.
     */
    private int selectedPosition;
    private RelativeLayout emptyLayout;
    private SwipeRecyclerView recyclerView;



    /**
     * Wires the back icon to this activity's onClick, which finishes the screen.
     */
    private void initTitle() {
        ImageView img = (ImageView) findViewById(IdRes2.titleLeftButton);
        img.setBackgroundResource(DrawableRes2.backIcon);
        img.setOnClickListener(this);
        TextView textViewTitle = (TextView) findViewById(IdRes2.titleText);
        textViewTitle.setText(StringResourceIds.arcCardListTitle);
    }

    @Override
    public void showArcLoading() {

    }

    @Override
    public void hideArcLoading() {
        // Only closes the dialog and reports failure; the list on screen is left as it was.
        dismissProgressDialog();
        showToastInfo(getResources().getString(StringResourceIds.operationFailed),0);
    }

    @Override
    public void showArcEmpty() {
        dismissProgressDialog();
        // Acts only once initView has built the adapter: it requests the card list again, which
        // brings the loading dialog back, and posts device_arc_part_modify_relay_enable with an
        // empty bundle on the EventDispatcher bus.
        if(cardAdapter!=null){
            initData();
            Bundle bundle = new Bundle();
            EventDispatcher.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_relay_enable", bundle));
        }
    }

    @Override
    public void showUsers(List<ArcUserBean> arcUserBeans) {
    }

    @Override
    public void showCards(List<ArcCardBean> arcCardBeans) {
        dismissProgressDialog();
        // The empty layout shows for a null or empty list and hides otherwise.
        if(arcCardBeans!=null&&arcCardBeans.size()>0){
            emptyLayout.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Needs cardAdapter and emptyLayout from initView.
        cardAdapter.setCards(arcCardBeans);

    }

    @Override
    public void showNames(List<String> arcUserNames) {

    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        device = (DeviceEntity)intent.getSerializableExtra("device");
    }

    @Override
    protected void initData() {
        // Needs device from initBundle; the loading dialog stays up until showCards, showArcEmpty
        // or hideArcLoading dismisses it.
        arcCardPresenter.loadCardList(this,device.getSN(),device.getRealUserName(),device.getRealPwd());
        showProgressDialog(StringResourceIds.loading, false);
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activityArcCardList);
    }

    @Override
    protected void initView() {
        initTitle();
        emptyLayout = (RelativeLayout)findViewById(IdRes2.emptyLayout);
        recyclerView = (SwipeRecyclerView)findViewById(IdRes2.cardRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this)); // 布局管理器。
        // Every row gets one right-side delete item, as wide as the swipeMenuWidth dimension and
        // as tall as the row; viewType is not used.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int width = getResources().getDimensionPixelSize(DimensionRes2.swipeMenuWidth);
                SwipeMenuItem deleteItem = new SwipeMenuItem(ArcCardListActivity2.this)
                        .setBackground(DrawableRes2.deleteBackground)
                        .setImage(DrawableRes2.deleteIcon)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }
        };
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge bridge, final int position) {
                // Nothing changes until the user confirms; cancel only closes the dialog.
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(ArcCardListActivity2.this);
                builder.setMessage(StringResourceIds.deleteCardConfirm);
                builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int id) {
                        bridge.closeMenu();
                        selectedPosition = position;
                        int direction = bridge.getDirection(); // 左侧还是右侧菜单。
                        bridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                        // -1 is the right-side menu
                        if (direction == -1) {
                            // Example: a card "A12" whose owner's Card holds A12 and B7 leads to
                            // the user being sent back holding only B7, with the loading dialog
                            // shown until the presenter calls back.
                            ArcCardBean cardBean = cardAdapter.getItem(selectedPosition);
                            String cardStr = cardBean.cardId;
                            // When the id is not in the owner's list, the update is still sent
                            // with the list unchanged.
                            if (cardBean.userInfo.Card.contains(cardStr))
                                cardBean.userInfo.Card.remove(cardStr);
                            arcCardPresenter.updateUser(ArcCardListActivity2.this, device.getSN(), device.getRealUserName(), device.getRealPwd(), cardBean.userInfo);
                            showProgressDialog(StringResourceIds.loading, false);
                        }
                    }
                });
                builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        // Created last in initView; initData, showCards and the delete flow all read it.
        cardAdapter = new ArcCardAdapter(this);
        recyclerView.setAdapter(cardAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleLeftButton) {
            finish();
        }
    }

    /**
     * Non-static so rows can reach the activity's device and goToActivity.
     */
    public class ArcCardAdapter extends RecyclerView.Adapter<ArcCardAdapter.ViewHolder> {
        private final LayoutInflater inflater;

        private List<ArcCardBean> cards;

        public ArcCardAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the RecyclerView can lay out before the first
            // load.
            return cards != null&&cards.size()>0 ? cards.size() : 0;
        }

        /**
         * Assumes setCards has run and position is in range; otherwise get throws.
         */
        public ArcCardBean getItem(int position){
           return  cards.get(position);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.cardIdView.setText(cards.get(position).cardId);
            holder.userNameView.setText(cards.get(position).userInfo.Name);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(LayoutIds.itemArcCard, parent, false);
            return new ViewHolder(itemView);
        }

        public void setCards(List<ArcCardBean> cards) {
            // Null is ignored and the current rows stay; otherwise the caller's list is kept by
            // reference and every row is redrawn.
            if(cards==null)return;
            this.cards = cards;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView cardIdView;
            private final TextView userNameView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at tap time, so the card opened matches the row currently drawn.
                        int pos = getLayoutPosition();
                        ArcCardBean card = cards.get(pos);
                        Intent intent = new Intent(ArcCardListActivity2.this, ArcCardDetailActivity2.class);
                        intent.putExtra("card", card);
                        intent.putExtra("device", device);
                        goToActivity(intent);
                    }
                });
                cardIdView = itemView.findViewById(IdRes2.cardIdText);
                userNameView = itemView.findViewById(IdRes2.userNameText);
            }

        }
    }


}
