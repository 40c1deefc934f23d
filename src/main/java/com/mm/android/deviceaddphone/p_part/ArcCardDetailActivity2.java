/*
 * Shows one card's details: its id as the title, plus its user's name, password and duress
 * password, taken from the card and device passed as serializable intent extras. The authority row
 * opens ArmingAuthorityActivity2, passing the same card under the key authority and the device
 * under device.
 */
package com.mm.android.deviceaddphone.p_part;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BaseMvpActivity;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;

public class ArcCardDetailActivity2 extends BaseMvpActivity {

    private TextView cardIdText;
    private TextView nameText;
    private TextView passwordText;
    private TextView duressPasswordText;
    private TextView titleText;

    private ArcCardBean card;
    private DeviceEntity device;

    @Override
    protected void initData() {
        // Expects the intent to carry a card whose userInfo is not null. The text views filled
        // below must already be assigned by initView, so initView has to run before this method.
        Intent intent = getIntent();
        card = (ArcCardBean) intent.getSerializableExtra("card");
        device = (DeviceEntity) intent.getSerializableExtra("device");

        cardIdText.setText(card.cardId);
        nameText.setText(card.userInfo.Name);
        passwordText.setText(card.userInfo.Password);
        duressPasswordText.setText(card.userInfo.DuressPassword);
        titleText.setText(card.cardId);

    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.activity_arc_card_detail);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initTitle();


        cardIdText = findViewById(IdRes2.card_id);
        nameText = findViewById(IdRes2.user_name);
        passwordText = findViewById(IdRes2.user_password);
        duressPasswordText = findViewById(IdRes2.user_duress_password);

        // The card is read when the row is tapped, so it reflects what initData loaded.
        findViewById(IdRes2.authority_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArcCardDetailActivity2.this, ArmingAuthorityActivity2.class);
                intent.putExtra("authority", card);
                intent.putExtra("device", device);
                goToActivity(intent);
            }
        });
    }

    private void initTitle(){
        ImageView leftImage = (ImageView) this.findViewById(IdRes2.title_left_image);
        leftImage.setBackgroundResource(DrawableRes2.title_back);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArcCardDetailActivity2.this.finish();
            }
        });
        // Kept as a field because initData later sets the title to the card id.
        titleText = this.findViewById(IdRes2.title_center_text);
    }
}
