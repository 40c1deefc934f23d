/*
 * Offers asynchronous wrappers over the device service. Each method builds a BusinessTask tied to
 * the caller's BusinessHandler, and the task's doBusiness calls the matching IDeviceService method
 * with the captured arguments. The service is the DeviceServiceImpl singleton, fixed at
 * construction, and the proxy is a singleton too. Its one piece of mutable state, addSiteId, is
 * set through setAddSiteId and read by the bind task when that task runs.
 */
package com.talberel.businesslogic.deviceservice;

import android.util.Log;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.talberel.care.entitydefine.DeviceInfo;
import com.talberel.care.entitydefine.UpgradeInfo;
import com.mm.android.care.common.exception.BusinessException;

import app.business.BusinessHandler;
import app.business.BusinessTask;
import app.business.RequestConfig;

public class DeviceServiceProxy {

    /**
     * Obtained once in the constructor; getBusiness returns this same instance to callers that
     * need synchronous access.
     */
    private IDeviceService deviceService;
    private static final String TAG = "DeviceServiceProxy";
    /**
     * Starts empty. It is read when the task runs, not captured when asynBindDevice is called, so
     * a setAddSiteId call made before the task runs changes the site that is sent.
     */
    private String addSiteId = "";

    private DeviceServiceProxy() {
        this.deviceService = DeviceServiceImpl.getInstance();
    }

    private static class Instance {
        static DeviceServiceProxy instance = new DeviceServiceProxy();
    }

    public static DeviceServiceProxy getInstance() {
        return Instance.instance;
    }

    /**
     * Sends devicePwd as the login password when it is non-empty and falls back to code otherwise.
     * For example, devicePwd "" with code "X1" sends "X1".
     */
    public void asynBindDevice(final String storeId, final String deviceSnCode, final String code,
            final String devicePwd, final String devPassword, final int type, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                if (deviceService.bindDevice(storeId, deviceSnCode, devicePwd.length() > 0 ? devicePwd : code,
                        devPassword, type, addSiteId)) {
                    // Device details are fetched only after the bind call returns true; a false
                    // result skips this query.
                    DeviceInfo deviceInfo = deviceService.bindDeviceInfo(deviceSnCode);
                }
                throw new NullPointerException();
            }
        };
    }
    
    public void asynBindDeviceInfo(final String deviceSnCode, String uniqueId, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
            	DeviceInfo dev = deviceService.bindDeviceInfo(deviceSnCode);
            	Log.i(TAG, "handleBusiness: err");
                throw new NullPointerException();
            }
        };
    }

    /**
     * Uses the two-argument check, so the service answers with a plain true or false against the
     * requested ownership.
     */
    public void asynCheckDeviceBind(final String deviceSnCode, String uniqueId, final boolean isMine, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.checkDeviceBind(deviceSnCode, isMine);
                throw new NullPointerException();
            }
        };
    }

    public void asynCheckDeviceOnline(final String deviceSnCode, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                deviceService.checkDeviceOnline(deviceSnCode);
                throw new NullPointerException();
            }

        };

    }

    public void asynUnBindDeviceInfo(final String deviceSnCode, final String token, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                DeviceInfo deviceInfo = deviceService.unBindDeviceInfo(deviceSnCode, token);
                throw new NullPointerException();
            }
        };
    }

    public void asynUnbindDevice(final String deviceSnCode, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = deviceService.unbindDevice(deviceSnCode);
                throw new NullPointerException();
            }
        };
    }
    
    public void asyncInitDevAccount(final DEVICE_NET_INFO_EX devicNetInfo, final String password, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = deviceService.initDevAccount(devicNetInfo, password);
                throw new NullPointerException();
            }
        };
    }
    
    /**
     * Targets the device by the IP in its search result rather than by MAC alone.
     */
    public void asyncInitDevAccountByIp(final DEVICE_NET_INFO_EX devicNetInfo, final String password, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = deviceService.initDevAccountByIp(devicNetInfo, password);
                throw new NullPointerException();
            }
        };
    }

    /**
     * RequestConfig.appContext is the Context used to locate the log directory, so it must be set
     * before the task runs.
     */
    public void asyncLogOpen(final boolean isOpen, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = deviceService.logOpen(isOpen, RequestConfig.appContext);
                throw new NullPointerException();
            }
        };
    }
    
    /**
     * modifyDevice changes deviceNetInfoEx in place, so the caller's object is altered once the
     * task runs.
     */
    public void asyncModifyDevice(final DEVICE_NET_INFO_EX deviceNetInfoEx, final String regCode, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = deviceService.modifyDevice(deviceNetInfoEx, regCode);
                throw new NullPointerException();
            }
        };
    }
    
    public void asyncModifyDeviceName(final String deviceId, final String channelId,final String name, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = deviceService.modifyDeviceName(deviceId, channelId, name);
                throw new NullPointerException();
            }
        };
    }
    
    /**
     * SDK error 1018 surfaces from this task as BusinessException(3018), as it does in
     * modifyDevice.
     */
    public void asyncSetNetAccess(final DEVICE_NET_INFO_EX deviceNetInfoEx, final String regCode, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean ret = deviceService.setNetAccess(deviceNetInfoEx, regCode);
                throw new NullPointerException();
            }
        };
    }

    /**
     * The value is forwarded unchanged to the SDK's StopSearchDevices.
     */
    public void asyncStopSearchDevices(final long ret, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                boolean bret = deviceService.stopSearchDevices(ret);
                throw new NullPointerException();
            }
        };
    }

    public void asyncUpgradeProcessDevice(final String deviceId, final String token, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                UpgradeInfo upgradeInfo = deviceService.UpgradeProcessDevice(deviceId, token);
                throw new NullPointerException();
            }
        };
    }

    public void asyncWaitOnline(final String deviceSnCode, BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
            }
        };
    }

    /**
     * Gives direct, synchronous access to the same service that the tasks use.
     */
    public IDeviceService getBusiness() {
        return deviceService;
    }

    public void setAddSiteId(String addSiteId) {
        this.addSiteId = addSiteId;
    }

    /**
     * One-argument check. The Boolean result is TRUE when the device is bound elsewhere, FALSE
     * when it is bound to the caller, and null when it is unbound or for the codes the service
     * folds into null.
     */
    public void asynCheckDeviceBind(final String deviceSnCode, final BusinessHandler handler) {
        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                Boolean isBind = deviceService.checkDeviceBind(deviceSnCode);
                throw new NullPointerException();
            }
        };
    }

}
