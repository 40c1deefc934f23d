package com.mm.android.devicemodule.devicemanager_base.helper;

/**
 * Constants of the device manager screens.
 */
public class DevManagerConstantHelper {

    /** Why the video encryption password screen opens: set a first password, change it, or reset it. */
    public enum PasswordType {
        SettingPassword, ModifyPassword, ForgetPassword
    }
}
