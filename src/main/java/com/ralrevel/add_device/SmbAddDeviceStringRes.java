package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class SmbAddDeviceStringRes {
    public static final int smb_add_device_record_title = com.zalletia.R.string.smb_add_device_record_title;
}
