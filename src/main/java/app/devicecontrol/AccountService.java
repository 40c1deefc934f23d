/*
 * Declares two account-update operations, each taking its data together with an Android Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;

public interface AccountService {
    void updateAccount(String name, String caption, String url, String mobile, Handler handler);
    void setAccountInfo(UniAccountUniversalInfo info, Handler handler);
}
