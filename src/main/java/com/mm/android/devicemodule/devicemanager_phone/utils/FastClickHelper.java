package com.mm.android.devicemodule.devicemanager_phone.utils;

import com.mm.android.mobilecommon.utils.UIUtils;

/**
 * The device module's name for the common UI helpers (fast-click guards, dip2px, app name).
 */
public class FastClickHelper extends UIUtils {
}
