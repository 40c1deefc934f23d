/*
 * Builds the device list for the current account. It reads every device stored in DeviceDao under
 * the account provider's user name, keeps only entries of type 6, and drops any entry whose serial
 * appears in aboutedIdList.
 */
package app.devicesetup2;

import android.content.Intent;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;

import app.core2.UserSession;
import app.mvp.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class DeviceListPresenter<T extends LoadingView> extends BasePresenter<T> implements app.mvp.DeviceListPresenter {


    /**
     * Serials left out of getDevices; matching uses equals, so it is exact and case-sensitive.
     */
    private List<String> aboutedIdList;


    public DeviceListPresenter(T view) {
        super(view);
        aboutedIdList = new ArrayList<>();
    }


    @Override
    public List<DeviceEntity> getDevices() {
        List<DeviceEntity> list = DeviceDao.getInstance(UserSession.getInstance().getApplication(),
                ProviderManager.getAccountCustomProvider().getUsername(3)).getALLDeviceList();
        List<DeviceEntity> devList = new ArrayList<>();
        DeviceEntity deviceEntity;

        for (int j = 0; j < list.size(); j++) {
            deviceEntity = list.get(j);
            if (deviceEntity.getDeviceType() != 6) {
                continue;
            }
            boolean flag = false;
            // The inner loop does not stop at a match, so duplicate serials only set the flag
            // again. Example: entries of types 6, 6 and 3, with the first one's serial listed,
            // return only the second entry.
            if (aboutedIdList.size() != 0) {
                for (String str : aboutedIdList) {
                    if (str.equals(deviceEntity.getSN())) {
                        flag = true;
                    }
                }
            }
            if (flag) {
                continue;
            }
            devList.add(deviceEntity);
        }
        return devList;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
    }

}
