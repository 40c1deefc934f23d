/*
 * Drives a selection screen for one device taken from the intent. It lists the account's devices
 * returned by the DAO for type 6 as unchecked rows and tracks a chosen card index. On save it
 * sends the choices to the device through DeviceAddManager. save() first applies the card index
 * with setThirdRingType, if one is set. Only after that call reports success does it send the
 * checked rows' serial numbers with addLinkage. Both results come back as Message objects on
 * Handlers bound to the calling thread's Looper; these close the progress dialog and show a toast.
 */
package app.devicesetup;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.doorbell.AboutDSInfo;
import com.mm.android.care.common.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.AboutDsView;
import app.contract.ArcCardSelectPresenter;
import app.deviceadd.DeviceAddManager;
import app.deviceadd.DeviceModel;
import app.res.ResourceIds;

public class DeviceSelectPresenter<T extends AboutDsView, F extends DeviceModel>
        extends BasePresenter<T> implements ArcCardSelectPresenter {

    /**
     * Assigned once in the constructor; every device request in this class goes through it.
     */
    private F model;

    /**
     * Index chosen with selectCard(). -1 means none, and save() then skips the ring-type step.
     */
    private int checkedIndex = -1;

    private ArrayList<AboutDSInfo> aboutList;

    /**
     * Target device from the deviceEntity intent extra. updateDeviceSetting and
     * sendSelectedDevices both read its SN, so dispatchIntentData must have set it first.
     */
    private DeviceEntity deviceEntity;

    public DeviceSelectPresenter(T view) {
        super(view);
        model = (F) new DeviceAddManager();
    }

    /**
     * Runs only after the ring type was set. It reads the checked rows from the view again, so the
     * list reflects the view at that moment. It then either sends them or ends with the same
     * success steps save() uses when nothing is to send.
     */
    private void collectAndSubmit() {
        List<String> list = new ArrayList<>();
        for (AboutDSInfo info : mView.get().getInfoList()) {
            if (info.isChecked()) {
                list.add(info.getSn());
            }
        }
        if (list.size() > 0) {
            sendSelectedDevices(list);
        } else {
            mView.get().showToastInfo(ResourceIds.setSuccess, 20000);
            mView.get().hideProgressDialog();
            mView.get().showProgress();
        }
    }

    @Override
    public boolean isReady() {
        boolean hasSelection = false;
        for (AboutDSInfo info : mView.get().getInfoList()) {
            if (info.isChecked()) {
                hasSelection = true;
                break;
            }
        }
        // Ready when a card index is chosen or at least one row is checked. For example,
        // checkedIndex -1 with one checked row gives true.
        return checkedIndex != -1 || hasSelection;
    }

    @Override
    public void selectCard(int index) {
        this.checkedIndex = index;
    }

    @Override
    public DeviceEntity getDevice() {
        return this.deviceEntity;
    }

    @Override
    public void loadDevices() {
        List<DeviceEntity> deviceEntities = DeviceDao
                .getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3))
                .getAllDeviceListWithNeedWithOutShared(6);

        // The list is rebuilt on every call, so earlier check marks are replaced by unchecked
        // rows.
        aboutList = new ArrayList<>();
        for (DeviceEntity device : deviceEntities) {
            AboutDSInfo info = new AboutDSInfo();
            info.setChecked(false);
            info.setSn(device.getSN());
            info.setName(device.getDeviceName());
            aboutList.add(info);
        }

        mView.get().showInfoList(aboutList);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
    }

    @Override
    public int getPosition() {
        return checkedIndex;
    }

    public void updateDeviceSetting(final int sourceIndex) {
        // Looper.myLooper() ties the callback to the thread that calls this method, so that thread
        // must have a Looper.
        Handler myHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!mView.get().isViewActive()) {
                    mView.get().hideProgressDialog();
                    return;
                }

                // Success is what 1 with a true obj. What 1 with false shows a generic failure,
                // and any other what shows the error tip for the code in arg1.
                if (msg.what == 1) {
                    if (((Boolean) msg.obj).booleanValue()) {
                        collectAndSubmit();
                    } else {
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(ResourceIds.setFailed, 0);
                    }
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }
            }
        };
        model.setThirdRingType(deviceEntity.getSN(), sourceIndex, myHandler);
    }

    public void sendSelectedDevices(List<String> sourceList) {
        Handler myHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!mView.get().isViewActive()) {
                    mView.get().hideProgressDialog();
                    return;
                }

                // Here 20000 marks success, unlike the 1 that the ring-type callback checks.
                if (msg.what == 20000) {
                    mView.get().showToastInfo(ResourceIds.setSuccess, 20000);
                    mView.get().hideProgressDialog();
                    mView.get().showProgress();
                } else {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(ResourceIds.setFailed, 0);
                }
            }
        };

        model.addLinkage(deviceEntity.getSN(), sourceList, myHandler);
    }

    public void notifyDataChanged() {
        mView.get().showEmpty();
    }

    @Override
    public void save() {
        mView.get().showProgressDialog(ResourceIds.loading, false);
        List<String> list = new ArrayList<>();
        for (AboutDSInfo info : mView.get().getInfoList()) {
            if (info.isChecked()) {
                list.add(info.getSn());
            }
        }

        // A chosen card index takes priority and the list built above is not used. The checked
        // rows are collected again in collectAndSubmit once the ring type succeeds.
        if (checkedIndex != -1) {
            updateDeviceSetting(checkedIndex);
        } else if (list.size() > 0) {
            sendSelectedDevices(list);
        } else {
            mView.get().showToastInfo(ResourceIds.setSuccess, 20000);
            mView.get().hideProgressDialog();
            mView.get().showProgress();
        }

    }
}
