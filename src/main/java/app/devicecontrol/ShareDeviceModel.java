/*
 * Creates, updates, queries and removes device shares through the cloud provider, each request run
 * as a BaseRxOnSubscribe on the shared RxThread field and answered through the caller's Handler.
 * queryShareInfo runs on the thread pool and replies with what 1000, while the other requests
 * reply with what 1. Requests that add or update shares first load device data from the current
 * account's DeviceDao and send the stored owner name and real password with the call, so the
 * device must already be in that database. submitDeposit also posts a SHARE_UPDATE_DATA event, and
 * uninit releases the thread.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.devicemodule.devicemanager_base.mvp.bean.DeviceDepositBean;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareDCloudItem;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import events.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceModel implements CloudShareService {
    /**
     * Shared by every request on this instance and released by uninit.
     */
    private RxThread thread = new RxThread();

    /**
     * Fetches the share info for one serial number with an empty second argument and posts it with
     * what 1000, which sets it apart from the what 1 replies of the other requests.
     */
    @Override
    public void queryShareInfo(final Handler handler, final String sn) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceShareInfo result = ProviderManager.getSassProvider().deviceShareGet(sn, "",
                        15000);
                if (handler != null) {
                    handler.obtainMessage(1000, result).sendToTarget();
                }
            }
        };

        thread.createThreadWithThreadPool(rxOnSubscribe);
    }

    /**
     * Adds a share of device sn for account or, when isUpdate is true, updates its permissions,
     * sending a list that holds the single ShareInfo built here.
     */
    @Override
    public void submitDeposit(final boolean isUpdate, final Handler handler, final String sn,
                              final String account, final String operateType,
                              final String functions, final String endTime,
                              final String deviceName,
                              final DeviceDepositBean deviceDepositBean) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<ShareInfo> shareInfo = new ArrayList();
                ShareInfo info = new ShareInfo();
                info.setAccount(account);
                info.setFunctions(functions);
                info.setOperateType(operateType);
                info.setEndTime(endTime);
                info.setDeviceName(deviceName);
                // A null bean leaves the deposit fields unset. If configuration is not cancelled
                // only the cancelConfigure flag "false" is sent; otherwise a ShareDCloudItem
                // carries the arm level and the receive-message level, each only when that level
                // is enabled, plus the cancel and add permissions.
                if (deviceDepositBean != null) {
                    if (!deviceDepositBean.isCancelConfigure()) {
                        info.setCancelConfigure("false");
                    } else {
                        // Fields not set below keep the values given to this constructor.
                        ShareDCloudItem item = new ShareDCloudItem("", "", false);
                        if (deviceDepositBean.isCommonLevel()) {
                            item.setArm(deviceDepositBean.getArcCommonLevel().value);
                        }

                        if (deviceDepositBean.isHighLevel()) {
                            item.setReceiveMessage(deviceDepositBean.getArcHighLevel().value);
                        }

                        info.setShareDCloudItem(item);
                        info.setCancelPermission(deviceDepositBean.getCancelPermission());
                        info.setAddPermission(deviceDepositBean.getAddPermission());
                    }
                }

                shareInfo.add(info);
                // The DAO is opened for the account name returned by getUsername(3); the device
                // must be present there because its user name and real password are read straight
                // from the entity.
                DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                DeviceEntity device = deviceDao.getDeviceBySN(sn);
                String userId = device.getUserName();
                String devicePws = device.getRealPwd();
                String result;
                if (isUpdate) {
                    result = ProviderManager.getSassProvider().UpdateShareDevicePermisson(userId, devicePws, sn, "", shareInfo, 15000);
                } else {
                    result = ProviderManager.getSassProvider().addShareDevice(userId, devicePws, sn, "", shareInfo, 15000, false);
                }

                // Posted only after the provider call returns; if that call throws, neither this
                // event nor the handler message is sent from here.
                EventDispatcher.getInstance().post(new DMSSCommonEvent(DMSSCommonEvent.SHARE_UPDATE_DATA));
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }

            }
        };
        thread.createThread(rxOnSubscribe);
    }

    /**
     * Shares several devices with one email in a single multiDeposit call, using a 60000 ms
     * timeout, longer than the other requests here. Each Device is replaced by its database
     * entity, looked up by serial number, keeping the order of shareDevices.
     */
    @Override
    public void shareDevices(Handler handler, String userEmail, String functions, String operateType, String endTime, List<Device> shareDevices, int selectedLatest) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<DeviceEntity> list = new ArrayList<>();
                DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                for (Device dev : shareDevices) {
                    DeviceEntity deviceInDB = deviceDao.getDeviceBySN(dev.getCloudDevice().getSN());
                    list.add(deviceInDB);
                }

                String result = ProviderManager.getSassProvider().multiDeposit(list, userEmail, functions, operateType, endTime, selectedLatest, 60 * 1000);

                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }

            }
        };
        thread.createThread(rxOnSubscribe);
    }

    /**
     * Here account is the device serial number: it selects the database entity and is passed as
     * the device to addShareDevice, while userEmail becomes the share account. It follows the add
     * path of submitDeposit without deposit fields or event, with a 30000 ms timeout.
     */
    @Override
    public void createShareLink(Handler handler, String account, String userEmail, String operateType, String functions, String endTime, String deviceName) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<ShareInfo> shareInfo = new ArrayList();
                ShareInfo info = new ShareInfo();
                info.setAccount(userEmail);
                info.setFunctions(functions);
                info.setOperateType(operateType);
                info.setEndTime(endTime);
                info.setDeviceName(deviceName);
                shareInfo.add(info);
                DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                DeviceEntity device = deviceDao.getDeviceBySN(account);
                String userId = device.getUserName();
                String devicePws = device.getRealPwd();

                String result = ProviderManager.getSassProvider().addShareDevice(userId, devicePws, account, "", shareInfo, 30000, false);

                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }

    /**
     * Despite the name, removes a share: builds one ShareInfo keyed by user id, calls
     * deleteShareDevice and posts whether it succeeded.
     */
    @Override
    public void shareWithFriends(Handler handler, String deviceId, ShareFriendInfo shareFriendInfo, ArrayList<ShareFriendInfo> shareFriendInfoArrayList) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<ShareInfo> shareInfo = new ArrayList();
                ShareInfo info = new ShareInfo();
                info.setFunctions("");
                info.setAccountType("userId");
                info.setOperateType(shareFriendInfo.getShareType());
                // Share type "1" names the recipient by company id and any other type by user id;
                // the same type is also sent as the operate type.
                info.setAccount("1".equals(shareFriendInfo.getShareType()) ?
                        shareFriendInfo.getCompanyId() : shareFriendInfo.getUserId());
                info.setCancelReason(shareFriendInfo.getCancelReason());
                info.setAreaCode(shareFriendInfo.getAreaCode());
                shareInfo.add(info);
                boolean result = ProviderManager.getSassProvider().deleteShareDevice(deviceId, "", shareInfo, 30000);

                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        thread.createThread(rxOnSubscribe);
    }

    /**
     * Releases the shared RxThread that every request here runs on; the null check lets this be
     * called safely on an instance whose thread is null.
     */
    @Override
    public void uninit() {
        if (thread != null) {
            thread.uninit();
        }
    }
}
