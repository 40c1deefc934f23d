/*
 * Shows a screen for choosing a login type and entering an account and password, driven by a
 * BlueCardModifyPresenter that the fragment creates and reaches through mPresenter. initView binds
 * the widgets and starts on the form, initData asks the presenter to load and may switch to a
 * progress view, and the presenter later calls hideModifying to fill in the account and the type
 * list. The type list has two or four entries depending on an OEM flag, so the presenter's setting
 * index is turned into a list position in both hideModifying and showTypeDialog, and back into a
 * setting when the dialog picks an entry. Clicks are routed by view id to presenter actions, and
 * the logout view clears two saved login flags.
 */
package com.mm.android.deviceaddphone.p_cloudImport;

import app.mvp.ModifyPasswordView;
import app.mvp.SettingsPresenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.nosaas.oem.OEMMoudle;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;

import app.devicesetup2.BlueCardModifyPresenter;

import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

/**
 * The type parameter only types mPresenter, which initPresenter fills with a
 * BlueCardModifyPresenter through an unchecked cast to T.
 */
public class CloudDeviceImportFragment<T extends SettingsPresenter> extends BaseMvpFragment<T> implements ModifyPasswordView, View.OnClickListener {

    private Button loginButton;
    private TextView tipText;
    private TextView leftLinkText;
    private TextView rightLinkText;
    private DmssClearPasswordEditText accountInput;
    private DmssClearPasswordEditText passwordInput;
    private TextView errorView;
    private CheckBox autoLoginCheck;
    private Spinner typeSpinner;
    private TextView typeValueText;
    private View formView;
    private View progressView;
    private TextView typeSummaryText;
    private TextView accountSummaryText;
    /**
     * Labels shared by the spinner and the type dialog; null until hideModifying builds them, then
     * two or four entries long.
     */
    private String[] typeNames;

    @Override
    protected void initPresenter() {
        mPresenter = (T) new BlueCardModifyPresenter(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        ImageView back = (ImageView) view.findViewById(IdRes2.N7);
        back.setBackgroundResource(DrawableRes2.z2);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        TextView title = (TextView) view.findViewById(IdRes2.M7);
        title.setText(StringResourceIds.stringIdR1);

        typeValueText = (TextView) view.findViewById(IdRes2.P1);

        View typeLayout = view.findViewById(IdRes2.O1);
        typeLayout.setOnClickListener(this);

        formView = view.findViewById(IdRes2.t5);

        accountInput = view.findViewById(IdRes2.Q1);

        passwordInput = (DmssClearPasswordEditText) view.findViewById(IdRes2.M1);
        passwordInput.setNeedEye(true);

        errorView = view.findViewById(IdRes2.L1);

        autoLoginCheck = (CheckBox) view.findViewById(IdRes2.y0);

        leftLinkText = (TextView) view.findViewById(IdRes2.e4);
        leftLinkText.setOnClickListener(this);
        View leftCenter = view.findViewById(IdRes2.K1);
        leftCenter.setOnClickListener(this);
        rightLinkText = (TextView) view.findViewById(IdRes2.N1);
        rightLinkText.setOnClickListener(this);

        // The spinner is looked up inside formView rather than the root view.
        typeSpinner = formView.findViewById(IdRes2.W6);

        progressView = view.findViewById(IdRes2.C5);

        View logout = view.findViewById(IdRes2.u5);
        logout.setOnClickListener(this);
        loginButton = (Button) view.findViewById(IdRes2.O3);
        loginButton.setOnClickListener(this);

        tipText = (TextView) view.findViewById(IdRes2.R1);

        // This must run after the setOnClickListener calls above, because setting a listener makes
        // a view clickable again and would undo the disabled state chosen for settings 0 and 4. It
        // also reads mPresenter, so the presenter must already exist here.
        updateLoginTypeUi();

        showFormView(false);

        // The summary fields are bound only here, so hideModifying, which writes to them, must run
        // after initView.
        typeSummaryText = view.findViewById(IdRes2.A5);
        accountSummaryText = view.findViewById(IdRes2.B5);
    }

    @Override
    protected void initData() {
        // The progress view replaces the form only when the presenter reports the setting enabled;
        // otherwise the form shown by initView stays.
        mPresenter.initData();
        if (mPresenter.isSettingEnabled()) {
            showLoading();
        }
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.l0, container, false);
    }

    @Override
    public boolean isChecked() {
        return isVisible();
    }

    @Override
    public String getText() {
        // Both input getters trim, so a field holding only spaces is returned as an empty string.
        return accountInput.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordInput.getText().toString().trim();
    }

    @Override
    public void showModifyResult(int msg) {
        errorView.setVisibility(msg);
    }

    @Override
    public void showModifying() {
        getActivity().finish();
    }

    @Override
    public boolean isValidInput() {
        return autoLoginCheck.isChecked();
    }

    @Override
    public void onIntent(Intent intent) {
        // startActivity throws when no activity can handle the intent; any such exception becomes
        // a short toast instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception e) {
            showToastInfo(StringResourceIds.stringIdN, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void hideModifying() {
        // The account field and the summary below both take the presenter's setting name.
        accountInput.setText(mPresenter.getSettingName());
        // The OEM flag is compared with the text "true"; any other value builds the four-entry
        // list.
        if (OEMMoudle.instance().getIsOSVersion().equals("true")) {
            typeNames = new String[]{getString(StringResourceIds.stringIdD2), getString(StringResourceIds.stringIdE2)};
        } else {
            typeNames = new String[]{
                    getString(StringResourceIds.stringIdD2),
                    getString(StringResourceIds.stringIdB2),
                    getString(StringResourceIds.stringIdE2),
                    getString(StringResourceIds.stringIdLowerZ2)};
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, typeNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);

        // Map the presenter's setting index to the position in typeNames
        int index = 0;
        // For example, in the four-entry list setting 2 selects position 3 and setting 4 selects
        // position 0, and a setting outside 0, 1, 2 and 4 falls back to 0. In the two-entry list
        // only setting 1 selects position 1.
        if (OEMMoudle.instance().getIsOSVersion().equals("true")) {
            if (mPresenter.getSettingIndex() != 4 && mPresenter.getSettingIndex() == 1) {
                index = 1;
            }
        } else {
            if (mPresenter.getSettingIndex() == 4) {
                index = 0;
            } else if (mPresenter.getSettingIndex() == 0) {
                index = 1;
            } else if (mPresenter.getSettingIndex() == 1) {
                index = 2;
            } else if (mPresenter.getSettingIndex() == 2) {
                index = 3;
            }
        }

        // The spinner, the type label and the type summary all show the same position.
        typeSpinner.setSelection(index);
        typeValueText.setText(typeNames[index]);

        // Settings 0 and 4 hide the save button; for other settings its visibility is left as it
        // was.
        if (mPresenter.getSettingIndex() == 0 || mPresenter.getSettingIndex() == 4) {
            loginButton.setVisibility(View.GONE);
        }
        accountSummaryText.setText(mPresenter.getSettingName());
        typeSummaryText.setText(typeNames[index]);
    }

    @Override
    public void onClick(View view) {
        // Each branch matches one id given a listener in initView; an id with no branch does
        // nothing.
        int id = view.getId();
        if (id == IdRes2.O1) {
            showTypeDialog();
        } else if (id == IdRes2.N7) {
            getActivity().finish();
        } else if (id == IdRes2.e4) {
            mPresenter.applySettings();
        } else if (id == IdRes2.K1) {
            mPresenter.showSettings();
        } else if (id == IdRes2.N1) {
            mPresenter.resetSettings();
        } else if (id == IdRes2.u5) {
            // Logging out turns off both saved login flags in the private dss_config preferences,
            // clears the password and brings the form back.
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("dss_config",
                    Context.MODE_PRIVATE).edit();
            editor.putBoolean("ddnsAutoLogin", false);
            editor.putBoolean("ddnsLogined", false);
            // commit writes synchronously, so the flags are stored before the form is shown again.
            editor.commit();

            passwordInput.setText("");

            showFormView(true);
        } else if (id == IdRes2.O3) {
            mPresenter.save();
        }
    }

    @Override
    public void onPause() {
        // Clears the account error and both focuses before the fragment pauses.
        accountInput.setError(null);
        accountInput.clearFocus();
        passwordInput.clearFocus();
        super.onPause();
    }

    /**
     * Settings 0 and 4 show one tip, no account hint and both links dimmed to 30% and unclickable;
     * every other setting shows the other tip, an email-style hint and both links fully opaque,
     * clickable and recoloured.
     */
    private void updateLoginTypeUi() {
        int checkedId = mPresenter.getSettingIndex();

        if (checkedId == 0 || checkedId == 4) {
            tipText.setText(getString(StringResourceIds.stringIdG2));
            accountInput.setHint("");
            leftLinkText.setClickable(false);
            leftLinkText.setAlpha(0.3f);
            rightLinkText.setClickable(false);
            rightLinkText.setAlpha(0.3f);
        } else {
            tipText.setText(getString(StringResourceIds.stringIdF2));
            accountInput.setHint("xxx@xxx.com");
            leftLinkText.setClickable(true);
            leftLinkText.setAlpha(1.0f);
            leftLinkText.setTextColor(getResources().getColor(ColorRes2.e));
            rightLinkText.setClickable(true);
            rightLinkText.setAlpha(1.0f);
            rightLinkText.setTextColor(getResources().getColor(ColorRes2.e));
        }
    }

    private void showLoading() {
        // Only one of the form and the progress view is visible at a time.
        formView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    private void showFormView(boolean show) {
        formView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    public static Fragment newInstance() {
        // No arguments are attached; all state comes from the presenter.
        CloudDeviceImportFragment fragment = new CloudDeviceImportFragment();
        return fragment;
    }

    private void showTypeDialog() {
        int checkedItem;
        // Uses the same setting-to-position order as hideModifying, for example setting 1 gives
        // item 2 in the four-entry list and item 1 in the two-entry list.
        if (mPresenter.getSettingIndex() == 4 || typeNames.length == 2) {
            // With two entries only setting 1 checks the second item, and setting 4 checks the
            // first item in either list.
            checkedItem = (typeNames.length == 2 && mPresenter.getSettingIndex() == 1) ? 1 : 0;
        } else {
            if (mPresenter.getSettingIndex() == 0) {
                checkedItem = 1;
            } else if (mPresenter.getSettingIndex() == 1) {
                checkedItem = 2;
            } else if (mPresenter.getSettingIndex() == 2) {
                checkedItem = 3;
            } else {
                // Any setting other than 0, 1, 2 and 4 checks the first item.
                checkedItem = 0;
            }
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(StringResourceIds.stringIdA2)
                .setSingleChoiceItems(typeNames, checkedItem, (dialog, which) -> {
                    // Reverses the position mapping: position 0 always selects setting 4, and
                    // positions 2 and 3 select settings 1 and 2.
                    if (which == 0) {
                        mPresenter.selectSetting(4);
                    } else if (which == 1) {
                        // With only two entries the second one maps to index 1
                        if (typeNames.length != 2) {
                            mPresenter.selectSetting(0);
                        } else {
                            mPresenter.selectSetting(1);
                        }
                    } else if (which == 2) {
                        mPresenter.selectSetting(1);
                    } else if (which == 3) {
                        mPresenter.selectSetting(2);
                    }
                    typeValueText.setText(typeNames[which]);
                    // updateLoginTypeUi reads the setting back from the presenter, so it must
                    // follow selectSetting; the spinner selection and the summary fields are not
                    // changed here.
                    updateLoginTypeUi();
                    dialog.dismiss();
                })
                .show();
    }
}
