/*
 * Provides the screen for editing one device user: name, password and duress password, the user's
 * card list with swipe-to-delete, and the authority selection made in a separate screen. The
 * device and user arrive in the launch bundle, and every save, card delete or card reload is
 * passed to the injected card presenter with the device's serial number and credentials. The
 * presenter reports back through the list-view callbacks, which hide the progress dialog, redraw
 * the cards and may broadcast events or close the screen. Three validity flags, for name, password
 * and authority, are kept in step with the inputs, and the save button is enabled only while all
 * three are true.
 */
package com.mm.android.deviceaddphone.p_part;

import app.mvp.ArcListView;

import resources.DimenRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.care.common.multiple.annotation.InjectPresenter;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.StringUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.care.common.widget.button.HDButton;
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenu;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuBridge;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator;
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuItem;
import com.mm.android.care.common.widget.recyclerview.SwipeRecyclerView;
import com.mm.android.deviceaddbase.presenter.ArcCardPresenter;

import events.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's card list is shared with the adapter by reference, so removing or re-adding a card in
 * the user's list is enough before notifying the adapter.
 */
public class ArcEditUserActivity2 extends AbstractMultiPresenterActivity implements View.OnClickListener, ArcListView {
    private HDButton saveButton;
    private LinearLayout cardLayout;
    private DeviceEntity device;
    private ArcUserBean user;
    private SwipeRecyclerView cardList;
    private DmssClearPasswordEditText nameEdit;
    private DmssClearPasswordEditText passwordEdit;
    private DmssClearPasswordEditText duressPasswordEdit;
    private RelativeLayout duressLayout;
    private RelativeLayout passwordLayout;
    /**
     * The three flags below start false and are combined by setSaveButtonEnabled; each is
     * recomputed from its own input while the other two keep their last values.
     */
    private Boolean nameValid=false;
    private Boolean passwordValid=false;
    private Boolean authorityValid=false;
    @InjectPresenter
    private ArcCardPresenter arcCardPresenter;
    private ArcCardAdapter cardAdapter;
    /**
     * Holds the card being deleted and its former list index, so hideArcLoading can put it back in
     * the same place; showArcEmpty clears both.
     */
    private String pendingCard;
    private int pendingPosition;

    @Override
    protected void initBundle() {
        // Either value stays null when its key is missing, and the later setup code reads the user
        // without checking for that.
        Bundle bundle = getBundle();
        if (bundle != null && bundle.containsKey(AppConstant.DEVICE)) {
            device = (DeviceEntity) bundle.getSerializable(AppConstant.DEVICE);
        }
        if (bundle != null && bundle.containsKey("Arc_User_Bean")) {
            user = (ArcUserBean) bundle.getSerializable("Arc_User_Bean");
        }
    }

    @Override
    protected void initData() {
        // Uses cardLayout and cardAdapter, which are only assigned in initView, so this must run
        // after initView.
        if (user.getCard().size() > 0) {
            cardLayout.setVisibility(View.VISIBLE);
            cardAdapter.setItems(user.getCard());
        } else {
            cardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activityArcEditUser);
    }

    @Override
    protected void initView() {
        initTitle();
        // An existing user with at least one authority, or at least one card, starts with that
        // condition already met, so the save button can be enabled without the field being
        // retyped.
        if (user!=null && user.getAuthorityList()!=null && user.getAuthorityList().size()>0){
            authorityValid = true;
        }
        if (user!=null && user.getCard().size()>0){
            passwordValid = true;
        }
        saveButton = (HDButton)this.findViewById(IdRes2.saveButton);
        // Disabled and half-transparent until setSaveButtonEnabled finds all three conditions
        // true.
        saveButton.setEnabled(false);
        saveButton.setAlpha(0.5f);
        cardLayout = findViewById(IdRes2.cardLayout);
        cardList = findViewById(IdRes2.cardList);
        nameEdit = (DmssClearPasswordEditText) findViewById(IdRes2.nameEdit);
        passwordEdit = (DmssClearPasswordEditText) findViewById(IdRes2.passwordEdit);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        duressPasswordEdit = (DmssClearPasswordEditText) findViewById(IdRes2.duressPasswordEdit);
        duressPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordLayout = findViewById(IdRes2.passwordLayout);
        duressLayout = findViewById(IdRes2.duressLayout);
        bindEvent();
        nameEdit.setText(user.getName());
        passwordEdit.setText(user.getPassword());
        duressPasswordEdit.setText(user.getDuressPassword());
        if (user != null) {
            // User numbers 33 and above that are not flagged as own get no password fields: both
            // layouts are hidden and the password and authority checks are forced true, so only a
            // non-empty name is needed to save.
            if (user.getUserNumber() >= 33 && !user.getOwn()) {
                nameValid = !TextUtils.isEmpty(user.getName());
                passwordValid=true;
                authorityValid=true;
                passwordLayout.setVisibility(View.GONE);
                duressLayout.setVisibility(View.GONE);
                setSaveButtonEnabled(nameValid, passwordValid, authorityValid);
            } else {
                // Otherwise both password fields are shown, but the password cannot be edited for
                // user number 1.
                passwordEdit.setEnabled(user.getUserNumber() != 1);
                passwordLayout.setVisibility(View.VISIBLE);
                duressLayout.setVisibility(View.VISIBLE);
            }
        }
        cardList.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets a single right-side delete item, sized from a dimension resource and
        // filling the row's height.
        cardList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int width = getResources().getDimensionPixelSize(DimenRes2.swipeMenuWidth);
                rightMenu.addMenuItem(new SwipeMenuItem(ArcEditUserActivity2.this)
                        .setBackground(DrawableRes2.swipeDeleteBackground) // 点击的背景。
                        .setImage(DrawableRes2.deleteIcon) // 设置图标。
                        .setWidth(width) // 宽度。
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)); // 高度。
            }
        });
        cardList.setOnItemMenuClickListener(new OnItemMenuClickListener(){
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(ArcEditUserActivity2.this);
                builder.setMessage(StringResourceIds.deleteCardConfirm);
                builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog alertDialog, int which) {
                        menuBridge.closeMenu();
                        int direction = menuBridge.getDirection();
                        int menuPosition = menuBridge.getPosition();
                        // Only a right-menu tap deletes; the card is removed locally first and the
                        // device is updated afterwards, with the card and its index recorded so it
                        // can be restored later.
                        if (direction == -1) { // 右侧菜单
                            String name = cardAdapter.getItem(position);
                            pendingPosition = position;
                            pendingCard = name;
                            // If the card is not in the user's list (for example, already
                            // removed), nothing is sent and a failure toast is shown instead.
                            if (user.getCard().contains(name)){
                                user.getCard().remove(name);
                                cardAdapter.notifyDataSetChanged();
                                arcCardPresenter.updateCards(ArcEditUserActivity2.this, device.getSN(), device.getUserName(), device.getPassWord(), user);
                                showProgressDialog(StringResourceIds.loading,false);
                            }else{
                                showToastInfo(StringResourceIds.operationFailed);
                            }

                        }
                    }
                });
                builder.setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog alertDialog, int which) {
                        alertDialog.cancel();
                    }
                });
                builder.show();
            }
        });
        cardAdapter = new ArcCardAdapter(this);
        cardList.setAdapter(cardAdapter);
        // Opens the authority screen with request code 10001, which onActivityResult checks;
        // editing is allowed there only for users numbered below 33 that are not own.
        findViewById(IdRes2.authorityItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ArcEditUserActivity2.this, CreateArcAuthorityActivity.class);
                intent.putExtra(AppConstant.DEVICE, device);
                intent.putExtra("Arc_AuthorityStatusList", (ArrayList)user.getAuthorityList());
                intent.putExtra("Arc_AreaRoomList2", (ArrayList)user.getSubSystems());
                intent.putExtra("Arc_Edit_Permission", user.getUserNumber() < 33 && !user.getOwn());
                goToActivityForResult(intent, 10001);
            }
        });
    }

    /**
     * Wires the save button, restricts the characters allowed in the name, and recomputes the name
     * and password checks on each text change.
     */
    private void bindEvent(){
        saveButton.setOnClickListener(this);
        nameEdit.setFilters(new InputFilter[]{
                new InputFilter() {
                    // Every character of the inserted text is checked, and each one of : < > " /
                    // \ | is dropped. For example, "a|b" is stored as "ab" and "ab" is stored as
                    // "ab".
                    public CharSequence filter(CharSequence source,
                                               int start, int end, Spanned dest, int dstart, int dend) {
                        if(end > 0){
                            StringBuilder kept = new StringBuilder();
                            for (int i = start; i < end; i++) {
                                if (":<>\"/\\|".indexOf(source.charAt(i)) < 0) {
                                    kept.append(source.charAt(i));
                                }
                            }
                            // Returns the filtered text only when at least one character was
                            // dropped; otherwise it returns the source unchanged and the input is
                            // accepted as typed.
                            return kept.length() != end - start ? kept : source;
                        }
                        return source;
                    }
                }});
        nameEdit.setTextChangeListener(new DmssClearPasswordEditText.ITextChangeListener() {
            @Override
            public void beforeChanged(EditText edit, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(EditText edit, CharSequence text, int start, int before, int count) {
                // A name made only of spaces, such as "   ", trims to empty and counts as invalid.
                nameValid = text!=null && StringUtils.notNullNorEmpty(text.toString().trim());
                setSaveButtonEnabled(nameValid,passwordValid,authorityValid);
            }

            @Override
            public void afterChanged(EditText edit, Editable s) {

            }
        });
        passwordEdit.setTextChangeListener(new DmssClearPasswordEditText.ITextChangeListener() {
            @Override
            public void beforeChanged(EditText edit, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(EditText edit, CharSequence text, int start, int before, int count) {
                // Because && binds tighter than ||, the password counts as valid when the user has
                // any card, even with an empty field; with no cards, "  " is invalid and "12" is
                // valid.
                passwordValid = user != null && user.getCard().size() > 0 || text!=null && StringUtils.notNullNorEmpty(text.toString().trim());
                setSaveButtonEnabled(nameValid,passwordValid,authorityValid);
            }

            @Override
            public void afterChanged(EditText edit, Editable s) {

            }
        });
    }

    /**
     * The title shows the user's name, the back icon closes the screen, and the right icon opens
     * the add-card screen through onClick.
     */
    private void initTitle(){
        ImageView left = ((ImageView)findViewById(IdRes2.titleBack));
        left.setBackgroundResource(DrawableRes2.titleBackIcon);
        left.setOnClickListener(this);
        ((TextView)findViewById(IdRes2.titleText)).setText(user.getName());
        ImageView imageView = findViewById(IdRes2.titleRight);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);
        imageView.setBackground(getResources().getDrawable(DrawableRes2.titleAddIcon));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.titleBack) {
            this.finish();
        } else if (id == IdRes2.titleRight) {
            goToAddCard();
        } else if (id == IdRes2.saveButton) {
            // The passwords are copied back only for users numbered below 33 that are not own,
            // matching the fields that initView shows for those users; the name is always saved
            // trimmed.
            user.setName(nameEdit.getText().toString().trim());
            if (user.getUserNumber() < 33 && !user.getOwn()) {
                user.setDuressPassword(duressPasswordEdit.getText().toString().trim());
                user.setPassword(passwordEdit.getText().toString().trim());
            }
            arcCardPresenter.updateUser(ArcEditUserActivity2.this, device.getSN(), device.getUserName(), device.getPassWord(), user);
            showProgressDialog(StringResourceIds.loading, false);
        }

    }

    /**
     * Shows one text row per card name; the list it holds is the one passed to setItems, not a
     * copy.
     */
    public class ArcCardAdapter extends RecyclerView.Adapter<ArcCardAdapter.ViewHolder> {
        private List<String> items;
        private final LayoutInflater inflater;


        public ArcCardAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            // A missing list counts as zero rows, so the adapter can be attached before any cards
            // are set.
            if (items == null || items.size() <= 0) {
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.titleText.setText(items.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(LayoutIds.itemArcCard, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * A null list is ignored and the previous items stay on screen.
         */
        public void setItems(List<String> items) {
            if (items == null) {
                return;
            }
            this.items = items;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleText;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(IdRes2.cardNameText);
            }
        }

    }

    @Override
    public void showUsers(List<ArcUserBean> list) {

    }

    @Override
    public void showCards(List<ArcCardBean> list) {

    }

    /**
     * Called with the card names reloaded from the device; the progress dialog started by
     * refreshCards is hidden first.
     */
    @Override
    public void showNames(List<String> list) {
        hideProgressDialog();
        // The user's cards are replaced by whatever the device returned, with null taken as no cards.
        user.setCard(list != null ? list : new ArrayList<String>());
        // The adapter receives the same list object stored on the user, keeping the two shared for
        // later deletes.
        if (list != null&&list.size()>0) {
            cardLayout.setVisibility(View.VISIBLE);
            cardAdapter.setItems(list);
        } else {
            cardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the presenter for this user's cards by id and shows a loading dialog until a callback
     * hides it.
     */
    public void refreshCards(){
        arcCardPresenter.loadUserCards(this,device,user.getId());
        showProgressDialog(StringResourceIds.loading,false);
    }

    /**
     * Ends the edit: tells the user-manager list to refresh through the event dispatcher and
     * closes this screen.
     */
    @Override
    public void showArcLoading() {
        hideProgressDialog();
        EventDispatcher.getInstance().dispatch(new DeviceManagerCommonEvent("refresh_arc_user_manager_list_action"));
        finish();
    }

    @Override
    public void hideArcLoading() {
        hideProgressDialog();
        // Restores a card that was removed locally but is still recorded as pending, at its old
        // index. For example, cards [A, B, C] with B deleted at index 1 become [A, C], and this
        // puts B back to give [A, B, C].
        if (!TextUtils.isEmpty(pendingCard) && !user.getCard().contains(pendingCard)) {
            user.getCard().add(pendingPosition,pendingCard);
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showArcEmpty() {
        hideProgressDialog();
        // The pending card is cleared so a later hideArcLoading does not put it back.
        pendingPosition = 0;
        pendingCard = null;
        // Rebinds to the user's current cards and hides the card section once none are left, then
        // broadcasts the relay-enable event with an empty bundle.
        cardAdapter.setItems(user.getCard());
        if (cardAdapter.getItemCount() == 0) {
            cardLayout.setVisibility(View.GONE);
        }
        Bundle bundle = new Bundle();
        EventDispatcher.getInstance().dispatch(new DeviceManagerCommonEvent("device_arc_part_modify_relay_enable", bundle));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The returned authority list replaces the user's list, and the
        // sub-system ids are rebuilt from the selected rooms only: rooms with ids 1, 2 and 3, with
        // 1 and 3 selected, give [1, 3]. A null room list gives an empty id list.
        if (requestCode == 10001 && resultCode == -1) {
            user.setAuthorityList((ArrayList) data.getSerializableExtra("Arc_AuthorityStatusList"));
            ArrayList<AreaRoomBean> roomBeans2 = (ArrayList)data.getSerializableExtra("Arc_AreaRoomList");
            List<Integer> ids = new ArrayList<>();
            if (roomBeans2!=null){
                for (AreaRoomBean roomBean : roomBeans2){
                    if (roomBean.isMulSelected()){
                        ids.add(roomBean.getId());
                    }
                }
            }
            user.setSubSystems(ids);
            // authorityValid is only ever raised here; an empty returned list leaves the flag and
            // the button as they were.
            if (user!=null && user.getAuthorityList()!=null && user.getAuthorityList().size()>0){
                authorityValid = true;
                setSaveButtonEnabled(nameValid, passwordValid, authorityValid);
            }
        }
    }

    /**
     * The Boolean arguments are unboxed in the test. Full opacity marks the button as enabled and
     * half opacity as disabled.
     */
    private void setSaveButtonEnabled(Boolean nameValid,Boolean passwordValid,Boolean authorityValid) {
        if (nameValid && passwordValid && authorityValid) {
            saveButton.setEnabled(true);
            saveButton.setAlpha(1);
        } else {
            saveButton.setEnabled(false);
            saveButton.setAlpha(0.5f);
        }
    }

    /*******************************eventBus****************************************/
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // The event code is compared without regard to case. After a card is added elsewhere, the
        // relay-enable event is broadcast and this user's cards are reloaded from the device.
        if ("device_arc_add_card_success".equalsIgnoreCase(event.getCode())) {
            Bundle bundle = new Bundle();
            EventDispatcher.getInstance().dispatch(new DeviceManagerCommonEvent("device_arc_part_modify_relay_enable", bundle));
            refreshCards();
        }
    }

    private void goToAddCard() {
        // Does nothing unless both the device and the user were supplied in the launch bundle;
        // both are passed on to the add-card screen.
        if (device != null && user != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Arc_User_Bean", user);
            bundle.putSerializable(AppConstant.DEVICE, device);
            goToActivity(ArcAddNewCardActivity.class, bundle);
        }
    }
}
