/*
 * Reads and writes one channel's third-party subscription, keyed by MAC, serial, channel id and
 * URL; both calls declare BusinessException, so callers must catch it or pass it on.
 */
package com.mm.android.unifiedapimodule.commonApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import java.util.List;
import java.util.Map;

/**
 * Third-party data kept by the logic module (ProviderManager.getLogicTpDataProvider).
 */
public interface ILogicTPData extends IProvider {

    SubscribeFullBean querySubscription(String mac, String serial, String channelId, String url) throws BusinessException;

    /**
     * Takes the same four keys as querySubscription, then a rule map from String to Integer lists
     * and a device map from Integer to FaceDBInfo lists, a status int and credentials; returns a
     * boolean.
     */
    boolean setSubscription(String mac, String serial, String channelId, String url, String businessType, String notifyUrl, String decodeChannelId, String isDetectImage, String callBack, Map<String, List<Integer>> ruleCfg, Map<Integer, List<FaceDBInfo>> deviceCfg, int status, String password, String channelName) throws BusinessException;

    void uninit();
}
