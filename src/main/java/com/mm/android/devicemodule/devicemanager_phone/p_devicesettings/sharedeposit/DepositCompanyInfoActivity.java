/*
 * Shows a company's logo, name, email and address from a CompanyInfo passed in the launching
 * Intent, with an expand button for each text field. initView binds the views and installs layout
 * listeners that reveal a field's expand button once its text is ellipsized. initData then fills
 * the views, so it depends on initView having run first. onClick handles the back button and flips
 * each field between one ellipsized line and full wrapped text, tracking the current mode in one
 * boolean per field.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.content.Intent;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DepositCompanyInfoActivity extends BaseMvpActivity implements View.OnClickListener {

    private ImageView nameExpandButton;
    private ImageView emailExpandButton;
    private ImageView addressExpandButton;

    private CornerRectImageView companyLogoView;
    private TextView companyNameView, companyEmailView, companyAddressView, descriptionView;
    /**
     * Display mode per field: false means a single line with an end ellipsis, true means wrapped
     * full text; onClick flips these flags.
     */
    private boolean nameExpanded = false, emailExpanded = false, addressExpanded = false;

    @Override
    protected void initData() {
        // The same default image is shown while loading, for an empty URL and on failure, and
        // loaded images are cached in memory.
        DisplayImageOptions cloudOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(DrawableRes2.cloud_default_image)
                .showImageForEmptyUri(DrawableRes2.cloud_default_image)
                .showImageOnFail(DrawableRes2.cloud_default_image)
                .cacheInMemory(true)
                .build();
        Intent intent = this.getIntent();
        // Reads the serialized CompanyInfo stored under the key companyInfo; when it is absent,
        // the text views keep whatever the layout sets.
        CompanyInfo info = (CompanyInfo) intent.getSerializableExtra("companyInfo");
        if (info != null) {
            String url = info.getCompanyLogo();
            LogHelper.d("blue", "company url = " + url, null);
            // Loads the logo into companyLogoView through the shared ImageLoader instance, using
            // the options above.
            ImageLoader.getInstance()
                    .displayImage(url, companyLogoView, cloudOptions);
            companyNameView.setText(info.getCompanyName());
            companyEmailView.setText(info.getCompanyEmail());
            companyAddressView.setText(info.getCompanyAddress());
        }

    }

    @Override
    protected void initLayout() {
        this.setContentView(ResourceIds2.p_devicesetting_deposit_company_info);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

        ((TextView) findViewById(ResourceIds.time_head_title)).setText(StringRes2.company_info_title);
        ImageView backButton = (ImageView) findViewById(ResourceIds.time_head_left_button_01);
        backButton.setBackgroundResource(DrawableRes2.head_back_selecter);
        backButton.setOnClickListener(this);

        companyLogoView = (CornerRectImageView) findViewById(ResourceIds.company_logo_background);
        companyNameView = (TextView) findViewById(ResourceIds.company_name);
        companyEmailView = (TextView) findViewById(ResourceIds.company_email);
        companyAddressView = (TextView) findViewById(ResourceIds.company_address);
        descriptionView = (TextView) findViewById(ResourceIds.company_desc);

        nameExpandButton = (ImageView) findViewById(ResourceIds.company_name_expand);
        nameExpandButton.setOnClickListener(this);
        emailExpandButton = (ImageView) findViewById(ResourceIds.company_email_expand);
        emailExpandButton.setOnClickListener(this);
        addressExpandButton = (ImageView) findViewById(ResourceIds.company_address_expand);
        addressExpandButton.setOnClickListener(this);

        // Runs after every layout pass of the name view. If the last line has ellipsized
        // characters, the text does not fit and the expand button is shown. The listener is never
        // removed and only ever shows the button, so the button stays visible after expanding.
        companyNameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLayout returns null until the view has been laid out, so the check waits for
                // a later pass.
                Layout layout = companyNameView.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        nameExpandButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Same ellipsis check as for the name, applied to the email view and its button.
        companyEmailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = companyEmailView.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        emailExpandButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Same ellipsis check, applied to the address view and its button.
        companyAddressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = companyAddressView.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        addressExpandButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back closes the screen, and each expand button toggles only its
        // own field.
        int viewId = v.getId();
        if (viewId == ResourceIds.time_head_left_button_01) {
            this.finish();
        } else if (viewId == ResourceIds.company_name_expand) {
            // Collapsing restores one line with an end ellipsis; expanding removes the ellipsis
            // and allows wrapping so the full name shows.
            if (nameExpanded) {
                nameExpanded = false;
                companyNameView.setSingleLine(true);
                companyNameView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                nameExpanded = true;
                companyNameView.setEllipsize(null);
                companyNameView.setSingleLine(false);
            }
        } else if (viewId == ResourceIds.company_email_expand) {
            // Same collapse and expand toggle, applied to the email field.
            if (emailExpanded) {
                emailExpanded = false;
                companyEmailView.setSingleLine(true);
                companyEmailView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                emailExpanded = true;
                companyEmailView.setEllipsize(null);
                companyEmailView.setSingleLine(false);
            }
        } else if (viewId == ResourceIds.company_address_expand) {
            // Same collapse and expand toggle, applied to the address field.
            if (addressExpanded) {
                addressExpanded = false;
                companyAddressView.setSingleLine(true);
                companyAddressView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                addressExpanded = true;
                companyAddressView.setEllipsize(null);
                companyAddressView.setSingleLine(false);
            }
        }
    }
}
