/*
 * Hosts one password fragment, chosen by matching the intent's "password_type" extra against the
 * PasswordType enum names: setting, modify or forget. The chosen fragment gets the intent extras
 * as its arguments and is added to fragment_container through a back-stack transaction. The back
 * key pops a fragment only when more than one is stacked and otherwise finishes the activity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.devicemodule.devicemanager_base.helper.DevManagerConstantHelper;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

import resources6.ResourceIds;
import resources6.ResourceIds2;

public class EncryptionPasswordActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_encryption_password);
        addPasswordFragment();
    }

    private void addPasswordFragment() {
        // With no intent, or a type that matches none of the three names, nothing is added and the
        // container stays empty.
        if (getIntent() == null) {
            return;
        }
        Fragment targetFragment = null;
        if (DevManagerConstantHelper.PasswordType.SettingPassword.name().equals(getIntent().getStringExtra("password_type"))) {
            targetFragment = new EncryptionSettingPwdFragment();
        } else if (DevManagerConstantHelper.PasswordType.ModifyPassword.name().equals(getIntent().getStringExtra("password_type"))) {
            targetFragment = new EncryptionModifyPasswordFragment();
        } else if (DevManagerConstantHelper.PasswordType.ForgetPassword.name().equals(getIntent().getStringExtra("password_type"))) {
            targetFragment = new EncryptionForgetPasswordFragment();
        }
        if (targetFragment == null) {
            return;
        }
        targetFragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ResourceIds.fragment_container, targetFragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With only the initial fragment, the count is 1, so back finishes the activity rather
            // than popping to an empty container.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
