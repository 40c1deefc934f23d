/*
 * Runs the screen where the user sets up a device deposit with a company: choosing a deposit
 * period, ticking the health and protocol diagnosis options, and accepting the escrow agreement.
 * There are two ways in. openIntent fills the company details from a CompanyInfo extra.
 * showShareFriend loads an existing share, sets fromShareInfo, and locks the period row.
 * refreshSubmitState enables the confirm button only when a period is set and both check views are
 * selected. On confirm, the selected options are joined into a comma list for the presenter's
 * filterDevices, and showDepositResult posts an apply-finished event and closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ability.SearchPresenter;
import ability.ShareDepositView;

import com.mm.android.devicemodule.devicemanager_base.mvp.bean.DeviceDepositBean;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ShareDevicePresenter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.LayoutRes;
import resources6.ResourceIds;
import resources6.StringRes2;

public class DeviceDepositActivity<T extends SearchPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, ShareDepositView {

    private TextView companyNameView;
    private CornerRectImageView logoView;
    private TextView companyEmailView;
    private TextView companyAddressView;
    private ImageView healthCheck;
    private ImageView healthHelpIcon;
    private TextView depositPeriodView;
    /**
     * -1 means no period has been chosen yet; refreshSubmitState keeps submit disabled while it
     * holds. onActivityResult and showShareFriend set a real value.
     */
    private int depositPeriod = -1;
    private ImageView protocolCheck;
    private TextView arcEndTimeView;
    private TextView companyTelephoneView;
    private TextView emptyArcEndView;
    private RelativeLayout arcEndLayout;
    private TextView submitButton;
    private TextView cancelButton;
    /**
     * Round-tripped through DepositTimeActivity so the picker can reopen on the previously
     * selected entry.
     */
    private int lastSelectedIndex = 0;
    private boolean healthSelected;
    private TextView agreementView;
    private String agreementText;
    private TextView depositRangeView;
    /**
     * Once set by showShareFriend, it stops fillCompanyInfo from pre-ticking the health check. It
     * also makes submit show a confirmation dialog first.
     */
    private boolean fromShareInfo = false;
    /**
     * Handed out as is by getDeposit; nothing in this class writes to it.
     */
    DeviceDepositBean depositBean = new DeviceDepositBean();

    /**
     * Submit is enabled only if all three conditions hold: depositPeriod is not -1, healthCheck is
     * selected and protocolCheck is selected. The alpha of 0.5 gives the disabled button its
     * dimmed look.
     */
    private void refreshSubmitState() {
        if (depositPeriod == -1 || !healthCheck.isSelected() || !protocolCheck.isSelected()) {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.5f);
        } else {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1f);
        }
    }


    /**
     * A null companyInfo leaves every view unchanged. A missing logo URL keeps whatever image the
     * logo view already has.
     */
    private void fillCompanyInfo(CompanyInfo companyInfo) {
        if (companyInfo != null) {
            String logoUrl = companyInfo.getCompanyLogo();
            if (!TextUtils.isEmpty(logoUrl)) {
                Picasso.get().load(logoUrl).placeholder(DrawableRes2.company_logo_default).error(DrawableRes2.company_logo_default).into(logoView);
            }
            companyNameView.setText(companyInfo.getCompanyName());
            companyEmailView.setText(companyInfo.getCompanyEmail());
            companyAddressView.setText(companyInfo.getCompanyAddress());
            companyTelephoneView.setText(companyInfo.getCompanyTelephone());
            if (!fromShareInfo) {
                healthCheck.setSelected(true);
            }
        }
    }

    @Override
    public void showShareFriend(ShareFriendInfo shareFriendInfo) {
        fromShareInfo = true;
        String logoUrl = shareFriendInfo.getPicPath();
        if (!TextUtils.isEmpty(logoUrl)) {
            Picasso.get().load(logoUrl).placeholder(DrawableRes2.company_logo_default).error(DrawableRes2.company_logo_default).into(logoView);
        }
        companyNameView.setText(shareFriendInfo.getCompanyName());
        companyEmailView.setText(shareFriendInfo.getCompanyEmail());
        companyAddressView.setText(shareFriendInfo.getCompanyAddress());
        // The function value is a bit mask. Bit 8 (256) selects health and bit 10 (1024) selects
        // protocol. For example, 1280 = 1024 + 256 selects both, while 1024 selects only protocol.
        healthCheck.setSelected((shareFriendInfo.getFunction() & 1 << 8) == 256);
        protocolCheck.setSelected((shareFriendInfo.getFunction() &  1 << 10) == 1024);
        healthSelected = healthCheck.isSelected();
        depositPeriod = shareFriendInfo.getDepositPeriod();
        // In this path the period text is the number plus a unit string, not the
        // deposit_period_format pattern used after the picker returns.
        depositPeriodView.setText(shareFriendInfo.getDepositPeriod() + getString(StringRes2.deposit_period_unit));
        if (shareFriendInfo.getArcEndTime() != null) {
            arcEndLayout.setVisibility(View.VISIBLE);
            //arcEndTime为-1时为无限期
            if ("".equals(shareFriendInfo.getArcEndTime()) || "0".equals(shareFriendInfo.getArcEndTime())) {
                cancelButton.setVisibility(View.GONE);
                arcEndTimeView.setVisibility(View.GONE);
                emptyArcEndView.setVisibility(View.VISIBLE);
            } else {
                if ("-1".equals(shareFriendInfo.getArcEndTime())) {
                    arcEndTimeView.setText(getString(StringRes2.deposit_unlimited));
                } else {
                    arcEndTimeView.setText(shareFriendInfo.getArcEndTime());
                }
                cancelButton.setVisibility(View.VISIBLE);
                emptyArcEndView.setVisibility(View.GONE);
            }
        } else {
            arcEndLayout.setVisibility(View.GONE);
        }
        //隐藏期限选择图标并禁用点击
        findViewById(ResourceIds.deposit_period_arrow).setVisibility(View.INVISIBLE);
        findViewById(ResourceIds.deposit_period_layout).setClickable(false);
        refreshSubmitState();
    }

    @Override
    public DeviceDepositBean getDeposit() {
        return depositBean;
    }

    @Override
    public void openIntent(Intent intent) {
        // The "companyInfo" extra may be absent; fillCompanyInfo ignores null.
        CompanyInfo companyInfo = (CompanyInfo) intent.getSerializableExtra("companyInfo");
        fillCompanyInfo(companyInfo);
    }

    @Override
    public void showDepositMessage(String message) {

    }

    @Override
    public void showDepositResult(int result, String account, String function, String accAdr) {
        // Posts the apply-finished event before closing so that other screens listening for it can
        // react.
        new DMSSCommonEvent(DMSSCommonEvent.SHARE_DEPOSIT_APPLY_FINISH).notifyEvent();
        finish();
    }

    /**
     * The span covers the whole string, so a tap anywhere on the agreement text fires it.
     * LinkMovementMethod is required for ClickableSpan to receive taps at all. The transparent
     * highlight stops a coloured box appearing on press.
     */
    public void setAgreementSpan(String s, ClickableSpan clickableSpan) {
        SpannableString ss = new SpannableString(s);
        ss.setSpan(clickableSpan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementView.setText(ss);
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        agreementView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.clearSearch();
        // Wraps the agreement title in 《》 brackets. The span below replaces this plain text with
        // the clickable version.
        agreementText = "《" + getResources().getString(StringRes2.escrow_agreement) + "》";
        agreementView.setText(agreementText);
        setAgreementSpan(agreementText,new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ProviderManager.getAccountCustomProvider().goEscrowAgreement(DeviceDepositActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(ColorRes2.agreement_link));
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutRes.activity_device_deposit);
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked, so it is not verified at this point.
        mPresenter = (T) new ShareDevicePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        TextView headerCenter = findViewById(ResourceIds.title_center);
        headerCenter.setText(StringRes2.device_deposit_title);
        ImageView headerLeft = findViewById(ResourceIds.title_left);
        headerLeft.setBackgroundResource(DrawableRes2.title_back);
        headerLeft.setOnClickListener(this);
        submitButton = findViewById(ResourceIds.title_right);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(StringRes2.confirm);
        submitButton.setOnClickListener(this);
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);
        findViewById(ResourceIds.deposit_period_layout).setOnClickListener(this);
        depositPeriodView = findViewById(ResourceIds.deposit_period_text);
        healthHelpIcon = findViewById(ResourceIds.health_help_icon);
        healthHelpIcon.setOnClickListener(this);
        healthCheck = findViewById(ResourceIds.health_check);
        healthCheck.setOnClickListener(this);
        logoView = findViewById(ResourceIds.company_logo);
        companyNameView = findViewById(ResourceIds.company_name);
        companyEmailView = findViewById(ResourceIds.company_email);
        companyAddressView = findViewById(ResourceIds.company_address);
        companyTelephoneView = findViewById(ResourceIds.company_telephone);
        arcEndLayout = findViewById(ResourceIds.arc_end_layout);
        cancelButton = findViewById(ResourceIds.cancel_deposit);
        emptyArcEndView = findViewById(ResourceIds.arc_end_empty);
        cancelButton.setOnClickListener(this);
        arcEndTimeView = findViewById(ResourceIds.arc_end_time);

        protocolCheck = findViewById(ResourceIds.protocol_check);
        agreementView = findViewById(ResourceIds.agreement_text);
        protocolCheck.setOnClickListener(this);

        depositRangeView = findViewById(ResourceIds.deposit_range);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 223 is the request code that onClick uses to open DepositTimeActivity. When the "time"
        // extra is missing, the period defaults to 30.
        if (requestCode == 223 && resultCode == Activity.RESULT_OK && data != null) {
            int timeout = data.getIntExtra("time", 30);
            data.getBooleanExtra("isCustomize", false);
            lastSelectedIndex = data.getIntExtra("lastSelect", 0);
            depositPeriod = timeout;
            depositPeriodView.setText(String.format(getString(StringRes2.deposit_period_format), String.valueOf(timeout)));
            mPresenter.searchDevice(String.valueOf(timeout));
            depositRangeView.setVisibility(View.VISIBLE);
            Date startDate = new Date();
            // Date's year/month/day constructor rolls an overflowing day into later months and
            // drops the time of day. For example, starting on 25 January with timeout 10 gives day
            // 35, which becomes 4 February.
            Date endDate = new Date(startDate.getYear(), startDate.getMonth(), startDate.getDate() + timeout);
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            // Shows the range as "start-end", with both dates in dd/MM/yyyy.
            depositRangeView.setText(String.format(getString(StringRes2.deposit_range_format), formatter.format(startDate) + "-" + formatter.format(endDate)));
            // Re-evaluated here because depositPeriod has just changed from -1 to a real value.
            refreshSubmitState();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ResourceIds.title_left){
            finish();
        } else if(v.getId() == ResourceIds.title_right){
            // Each selected option is added with a leading comma, and substring(1) later removes
            // the first one. For example, both selected gives
            // ",healthDiagnosis,protocolDiagnosis", which becomes
            // "healthDiagnosis,protocolDiagnosis". If neither is selected, an empty string is
            // sent.
            StringBuilder features = new StringBuilder();
            if (healthCheck.isSelected()) {
                features.append(",").append("healthDiagnosis");
            }
            if (protocolCheck.isSelected()) {
                features.append(",").append("protocolDiagnosis");
            }
            // When an existing share is being edited, the same filterDevices call waits behind a
            // non-cancelable confirmation dialog.
            if (fromShareInfo) {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setMessage(getString(StringRes2.deposit_confirm_message));
                builder.setPositiveButton(StringRes2.confirm,
                        new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                if (!TextUtils.isEmpty(features)) {
                                    mPresenter.filterDevices(features.substring(1));
                                } else {
                                    mPresenter.filterDevices(features.toString());
                                }
                            }
                        }).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                if (!TextUtils.isEmpty(features)) {
                    mPresenter.filterDevices(features.substring(1));
                } else {
                    mPresenter.filterDevices(features.toString());
                }
            }
        } else if (v.getId() == ResourceIds.deposit_period_layout) {
            // Sends the current period and last index to the picker so it opens on them; the
            // result comes back through onActivityResult with code 223.
            Intent intent = new Intent(this, DepositTimeActivity.class);
            intent.putExtra("lastSelect", lastSelectedIndex);
            intent.putExtra("time", depositPeriod);
            goToActivityForResult(intent, 223);
        } else if (v.getId() == ResourceIds.health_help_icon || v.getId() == ResourceIds.health_check) {
            healthCheck.setSelected(!healthCheck.isSelected());
            refreshSubmitState();
        } else if (v.getId() == ResourceIds.protocol_check) {
            // Here the selected state is toggled and the image is swapped explicitly to match.
            // Submit is then re-checked because protocol selection is one of its conditions.
            v.setSelected(!v.isSelected());
            if (!v.isSelected()) {
                protocolCheck.setImageResource(DrawableRes2.protocol_unchecked);
            } else {
                protocolCheck.setImageResource(DrawableRes2.protocol_checked);
            }
            refreshSubmitState();
        } else if (v.getId() == ResourceIds.cancel_deposit) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.setCancelable(false);
            // The confirmation names the company by the email currently shown, trimmed.
            builder.setMessage(getString(StringRes2.cancel_deposit_message, companyEmailView.getText().toString().trim()));
            builder.setPositiveButton(StringRes2.confirm,
                    new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            mPresenter.openSearch();
                        }
                    }).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void hideDeposit() {
        // Resets the end-time area to the empty state shown when there is no deposit, hiding the
        // cancel button so it cannot be tapped again.
        showToastInfo(StringRes2.deposit_cancelled_tip, 0);
        emptyArcEndView.setVisibility(View.VISIBLE);
        arcEndTimeView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has finished its own teardown.
        mPresenter.unInit();
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);
        if (baseEvent instanceof DeviceManagerCommonEvent) {
            // The code is compared case-insensitively. On a match, filterDevices receives the
            // fixed list "alarmMsg,seniorConfigure,webConfig", whatever the check states are.
            if ("device_modify_nick_name_success".equalsIgnoreCase(baseEvent.getCode())) {
                StringBuilder features = new StringBuilder();
                features.append(",").append("alarmMsg");
                features.append(",").append("seniorConfigure");
                features.append(",").append("webConfig");
                if (!TextUtils.isEmpty(features)) {
                    mPresenter.filterDevices(features.substring(1));
                } else {
                    mPresenter.filterDevices(features.toString());
                }
            }
        }
    }
}
