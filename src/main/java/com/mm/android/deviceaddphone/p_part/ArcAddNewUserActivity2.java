/*
 * Collects a new user's name, numeric password, numeric duress password and arming authority, and
 * submits them through ArcCardPresenter.addUserCard. initView reads the device and the
 * isFromAssociated flag from the bundle, wires the views and starts the confirm button disabled at
 * half opacity. The text listeners and the result from CreateArcAuthorityActivity each call
 * updateConfirmButton, which enables confirm only when a name, a password (unless opened from the
 * associated-user list) and an authority are all present. After submission a progress dialog stays
 * up until showArcLoading closes the screen or hideArcLoading dismisses only the dialog.
 */
package com.mm.android.deviceaddphone.p_part;

import app.mvp.ArcListView;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.care.common.multiple.annotation.InjectPresenter;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.StringUtils;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.care.common.widget.button.HDButton;
import com.mm.android.deviceaddbase.presenter.ArcCardPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ArcAddNewUserActivity2 extends AbstractMultiPresenterActivity implements
        View.OnClickListener, ArcListView {

    private DmssClearPasswordEditText passwordInput;
    private DmssClearPasswordEditText nameInput;
    private DmssClearPasswordEditText duressPasswordInput;
    private HDButton confirmButton;
    /**
     * Authority entries returned by the authority screen under Arc_AuthorityStatusList; sent back
     * to that screen whenever it is reopened, and passed to addUserCard on confirm.
     */
    private ArrayList<String> authorityStatusList;
    private DeviceEntity device;
    /**
     * Rooms returned along with the authority choice; on confirm only entries whose isMulSelected
     * is true contribute their ids. It stays null until a result arrives, and while null the
     * confirm click submits nothing.
     */
    private ArrayList<AreaRoomBean> areaRoomList;
    // 表示用户名字输入框是否有值
    private Boolean nameFilled = false;
    // 表示用户密码输入框是否有值
    private Boolean passwordFilled = false;
    // 表示权限输入框是否有值，从跳转选择权限回来时置为true
    private Boolean authorityChosen = false;

    @InjectPresenter
    private ArcCardPresenter arcCardPresenter;

    /**
     * Taken from the bundle's isFromAssociated flag, which ArcCardAssociatedUserActivity sets to
     * true; when true the password is not needed to enable confirm.
     */
    private boolean fromAssociated = false;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activity_arc_add_new_user);
    }

    @Override
    protected void initView() {
        initTitle();
        Bundle bundle = getBundle();
        if (bundle != null) {
            device = (DeviceEntity) bundle.getSerializable(AppConstant.DEVICE);
            fromAssociated = bundle.getBoolean("isFromAssociated", false);

            // Marks the password as satisfied up front, so a name and an authority alone can
            // enable confirm.
            if (fromAssociated) {
                passwordFilled = true;
            }
        }

        findViewById(IdRes2.authority_item).setOnClickListener(this);
        confirmButton = (HDButton) findViewById(IdRes2.confirm_button);
        confirmButton.setOnClickListener(this);

        nameInput = (DmssClearPasswordEditText) findViewById(IdRes2.user_name);
        // Replaces any filters the field had with one that strips the characters
        // filterIllegalChars rejects.
        nameInput.setFilters(new InputFilter[]{
                (source, start, end, dest, destStart, destEnd) -> filterIllegalChars(source, start, end, dest, destStart, destEnd)
        });

        passwordInput = (DmssClearPasswordEditText) findViewById(IdRes2.user_password);
        // Both password fields get the numeric input type, so the keyboard offers digits only.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        duressPasswordInput = (DmssClearPasswordEditText) findViewById(IdRes2.user_duress_password);
        duressPasswordInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Starts disabled and dimmed; afterwards only updateConfirmButton changes this.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.5f);

        bindEvent();
    }

    private void bindEvent() {
        nameInput.setTextChangeListener(new DmssClearPasswordEditText.ITextChangeListener() {

            @Override
            public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
                // Trims before checking, so a name made only of spaces leaves nameFilled false.
                nameFilled = (s != null && StringUtils.notNullNorEmpty(s.toString().trim()));
                updateConfirmButton(nameFilled, passwordFilled, authorityChosen);
            }

            @Override
            public void beforeChanged(EditText view, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterChanged(EditText view, Editable s) {

            }
        });
        passwordInput.setTextChangeListener(new DmssClearPasswordEditText.ITextChangeListener() {
            @Override
            public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
                if (fromAssociated) {
                    passwordFilled = true;
                } else {
                    passwordFilled = (s != null && StringUtils.notNullNorEmpty(s.toString().trim()));
                }

                // This runs after the branch above, so passwordFilled reflects the current password
                // text, or stays true when opened from the associated-user list.
                passwordFilled = fromAssociated || (s != null && StringUtils.notNullNorEmpty(s.toString().trim()));
                updateConfirmButton(nameFilled, passwordFilled, authorityChosen);
            }

            @Override
            public void beforeChanged(EditText view, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterChanged(EditText view, Editable s) {

            }
        });
    }

    /**
     * 更新确认按钮的开关状态
     *
     * @param nameFilled     名称是否有值
     * @param passwordFilled 密码是否有值
     * @param authorityChosen 权限是否有值
     */
    private void updateConfirmButton(Boolean nameFilled, Boolean passwordFilled, Boolean authorityChosen) {

        // Name and password are judged from the live field text, not from the flags passed in;
        // the password is not required when opened from the associated-user list.
        // Only authorityChosen is taken from the argument.
        Boolean passwordJudge = fromAssociated || ((passwordInput.getText() != null) ? StringUtils.notNullNorEmpty(passwordInput.getText().toString()) : false);
        // Unlike nameFilled, this check does not trim, so a name of only spaces passes here.
        // Example: name Tom, empty password, fromAssociated false and an authority chosen gives
        // passwordJudge false, so confirm stays disabled at alpha 0.5.
        Boolean nameJudge = (nameInput.getText() != null) ? StringUtils.notNullNorEmpty(nameInput.getText().toString()) : false;

        if (nameJudge && passwordJudge && authorityChosen) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1.0f);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.5f);
        }
    }

    /**
     * Follows the InputFilter signature, but dest and its range are ignored, so the result depends
     * only on the inserted span of source.
     */
    private static CharSequence filterIllegalChars(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        if (end <= 0) {
            // 删除操作
            return source;
        } else {
            // Every character of the inserted text is checked and illegal ones are dropped. Typing
            // ":" inserts nothing, and pasting "a|b" inserts "ab".
            StringBuilder filtered = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (":<>\"/\\|".indexOf(c) < 0) {
                    filtered.append(c);
                }
            }
            // When nothing was removed the original source is returned and the input is accepted
            // unchanged; a shorter builder replaces the inserted text.
            if (filtered.length() != end - start) {
                return filtered;
            } else {
                return source;
            }
        }
    }

    private void initTitle() {
        ImageView leftImage = (ImageView) this.findViewById(IdRes2.title_left_image);
        leftImage.setBackgroundResource(DrawableRes2.title_back);
        leftImage.setOnClickListener(this);
        TextView title = (TextView) this.findViewById(IdRes2.title_center_text);
        title.setText(StringResourceIds.add_new_user_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the request code used when onClick opens CreateArcAuthorityActivity.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            authorityStatusList = (ArrayList<String>) data.getSerializableExtra("Arc_AuthorityStatusList");
            areaRoomList = (ArrayList<AreaRoomBean>) data.getSerializableExtra("Arc_AreaRoomList");
            // 更新权限输入框
            if (authorityStatusList != null && authorityStatusList.size() > 0) {
                // Only ever set to true here; both lists are still overwritten above, so a result
                // with an empty list clears them while authorityChosen keeps its earlier value.
                authorityChosen = true;
                updateConfirmButton(nameFilled, passwordFilled, authorityChosen);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left_image) {
            finish();
        } else if (id == IdRes2.authority_item) {
            Intent intent = new Intent(ArcAddNewUserActivity2.this, CreateArcAuthorityActivity.class);
            intent.putExtra("Arc_AuthorityStatusList", authorityStatusList);
            intent.putExtra("Arc_AreaRoomList", areaRoomList);
            intent.putExtra(AppConstant.DEVICE, device);
            goToActivityForResult(intent, 10001);

        } else if (id == IdRes2.confirm_button) {

            // Holds the ids of rooms marked isMulSelected; if none are marked an empty list is
            // still sent.
            List<Integer> roomIds = new ArrayList<>();
            // Nothing is submitted and no dialog is shown until the authority screen has returned
            // a room list.
            if (areaRoomList != null) {
                for (AreaRoomBean areaRoomBean : areaRoomList) {
                    if (areaRoomBean.isMulSelected())
                        roomIds.add(areaRoomBean.getId());
                }
                arcCardPresenter.addUserCard(this,
                        device,
                        nameInput.getText().toString(),
                        passwordInput.getText().toString(),
                        duressPasswordInput.getText().toString(),
                        authorityStatusList,
                        roomIds);
                // Shown after the request is made; the showArcLoading and hideArcLoading callbacks
                // below dismiss it.
                showProgressDialog(StringResourceIds.loading, false);
            }
        }
    }

    /**
     * Dismisses the dialog and closes the form, returning to the screen that opened it; the
     * associated-user list reloads its users in onResume.
     */
    @Override
    public void showArcLoading() {
        hideProgressDialog();
        this.finish();
    }

    /**
     * Dismisses the dialog but keeps the form open with its entered values.
     */
    @Override
    public void hideArcLoading() {
        hideProgressDialog();
    }

    /**
     * The empty, card, user and name callbacks of ArcListView have no effect on this screen.
     */
    @Override
    public void showArcEmpty() {

    }

    @Override
    public void showCards(List<ArcCardBean> list) {

    }

    @Override
    public void showUsers(List<ArcUserBean> list) {

    }

    @Override
    public void showNames(List<String> list) {

    }
}
