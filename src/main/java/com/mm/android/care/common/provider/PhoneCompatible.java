/*
 * Answers the phone variant's compatibility queries with fixed values, a raw menu resource, an
 * encryption call into DCloudHelper and a route to the local file screen; init and unInit keep no
 * state.
 */
package com.mm.android.care.common.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.care.common.R;
import com.mm.android.care.commonApi.IDMSSCompatible;
import com.mm.android.sassmodule.DCloudHelper;

import java.io.UnsupportedEncodingException;

@Route(path = "/MainModule/care_provider/DMSSCompatibleProvider")
public class PhoneCompatible implements IDMSSCompatible {

    @Override
    public void init(Context context) {
    }

    @Override
    public void unInit() {
    }

    public int getMenuListResId() {
        // The menu list comes from a raw resource bundled with this module.
        return R.raw.menu_listitems;
    }

    public String transferEncrypt(String str, String pid) {
        try {
            return DCloudHelper.transferEncrypt(str, pid);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean isPadMode() {
        return false;
    }

    public void goLocalFilePage(Activity activity, boolean isVideo) {
        // Opens the local file screen by route and passes isVideo as a boolean extra.
        ARouter.getInstance().build("/DHLocalFileModule/activity/MyFileActivity").withBoolean("isVideo", isVideo).navigation(activity);
    }
    public Class getEncryptionForgetPwdClass() {

        return null;
    }


}
