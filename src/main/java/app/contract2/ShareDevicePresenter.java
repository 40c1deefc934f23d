/*
 * Presenter contract for sharing devices. Most of its actions need an Android context; sharing
 * with an account, unsharing and reading selected ids work from device lists or a type alone.
 */
package app.contract2;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface ShareDevicePresenter extends IBasePresenter {
    void shareNow(Context context);

    void changeShareMode(Context context, int mode);

    void share(Context context);

    void openMessage(Context context);

    void shareWith(ArrayList<Device> devices, String account);

    void openApp(Context context, String target);

    void copyLink(Context context, String link);

    void shareWithFriends(Context context, ArrayList<Device> devices);

    void unshareDevices(ArrayList<Device> devices);

    ArrayList<Integer> getSelectedIds(int type);

}
