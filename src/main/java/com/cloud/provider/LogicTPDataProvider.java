/*
 * Forwards subscription queries and updates through a router-registered interface to static
 * DeviceCloudApi methods. Arguments pass through unchanged, and results or a BusinessException
 * come straight back to the caller. The context stored by init is not used by either call.
 */
package com.cloud.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.unifiedapimodule.commonApi.ILogicTPData;

import java.util.List;
import java.util.Map;

import config2.DeviceCloudApi;

@Route(path = "/LogicModule/provider/LogicTPDataProvider")
public class LogicTPDataProvider implements ILogicTPData {
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void uninit() {

    }

    @Override
    public SubscribeFullBean querySubscription(String mac, String serial, String channelId, String url) throws BusinessException {
        // Does no checks of its own; a BusinessException from DeviceCloudApi propagates to the
        // caller.
        return DeviceCloudApi.querySubscription(mac, serial, channelId, url);
    }

    @Override
    public boolean setSubscription(String mac, String serial, String channelId, String url, String businessType,
                                   String notifyUrl, String decodeChannelId, String isDetectImage, String callBack,
                                   Map<String, List<Integer>> ruleCfg, Map<Integer, List<FaceDBInfo>> deviceCfg, int status,
                                   String password, String channelName) throws BusinessException {
        // All fourteen parameters are forwarded in the same order, and the boolean result is
        // returned as it is.
        return DeviceCloudApi.setSubscription(mac, serial, channelId, url, businessType, notifyUrl, decodeChannelId, isDetectImage,
                callBack, ruleCfg, deviceCfg, status, password, channelName);
    }
}
