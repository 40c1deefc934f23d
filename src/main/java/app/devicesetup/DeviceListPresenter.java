/*
 * Supplies the device list for the current account. It reads every device stored for the account
 * and keeps those with type code 6, then drops any whose serial number appears in snList.
 * Construction and intent handling are left to BasePresenter.
 */
package app.devicesetup;

import android.content.Intent;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.DeviceListingPresenter;
import app.contract.ProgressView;
import app.sdk.SdkManager;

public class DeviceListPresenter<T extends ProgressView>
        extends BasePresenter<T> implements DeviceListingPresenter {

    /**
     * Serial numbers to leave out of getDevices(). While the list is empty, every type-6 device
     * passes.
     */
    private List<String> snList = new ArrayList<>();

    public DeviceListPresenter(T view) {
        super(view);

    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

    }


    @Override
    public List<DeviceEntity> getDevices() {
        // Reads the whole stored list again on every call, keyed by the SDK context and the
        // account name.
        List<DeviceEntity> srcList = DeviceDao.getInstance(
                SdkManager.getInstance().getContext(),
                ProviderManager.getAccountCustomProvider().getUsername(3))
                .getALLDeviceList();

        List<DeviceEntity> targetList = new ArrayList<>();
        for (DeviceEntity d : srcList) {

            if (d.getDeviceType() == 6) {

                if(snList.size()==0){
                    targetList.add(d);
                }else {
                    // Scans all of snList without stopping early, and one exact, case-sensitive
                    // match drops the device. For example, snList [A1, B2] drops a device with SN
                    // B2 and keeps one with C3.
                    boolean flag = false;
                    for (String sn : snList) {
                        if (sn.equals(d.getSN())) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        targetList.add(d);
                    }
                }

            }
        }

        return targetList;

    }


}
