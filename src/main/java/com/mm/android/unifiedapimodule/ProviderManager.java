/*
 * Resolves cross-module service implementations at run time through ARouter: each static getter
 * builds a fixed route path, navigates to it and casts the returned object to the interface the
 * caller expects. The class keeps no state of its own, so every call does a fresh route lookup and
 * any caching is left to the router. Callers depend only on the interfaces in this module, while
 * the implementing modules register themselves under the matching paths. getSassProvider is the
 * one getter with a branch: it first asks the app provider for the current platform and picks
 * between two routes from that value.
 */
package com.mm.android.unifiedapimodule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.unifiedapimodule.alarmgateway.IAlarmGateway;
import com.mm.android.unifiedapimodule.channel.IChannelCache;
import com.mm.android.unifiedapimodule.commonApi.IApp;
import com.mm.android.unifiedapimodule.commonApi.ICloudRecordDownloadProvider;
import com.mm.android.unifiedapimodule.commonApi.IDMSSCompatible;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceAdd;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceCompatible;
import com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceFun;
import com.mm.android.unifiedapimodule.commonApi.IDMSSLocalData;
import com.mm.android.unifiedapimodule.commonApi.IDMSSMain;
import com.mm.android.unifiedapimodule.commonApi.IDMSSPlayCompatible;
import com.mm.android.unifiedapimodule.commonApi.IDMSSTalkProvider;
import com.mm.android.unifiedapimodule.commonApi.IDecode;
import com.mm.android.unifiedapimodule.commonApi.IFuncControl;
import com.mm.android.unifiedapimodule.commonApi.ILogicTPData;
import com.mm.android.unifiedapimodule.commonApi.IP2p;
import com.mm.android.unifiedapimodule.device.IDevice;
import com.mm.android.unifiedapimodule.device.IDeviceCache;
import com.mm.android.unifiedapimodule.evnetstatistics.IEventCollection;
import com.mm.android.unifiedapimodule.evnetstatistics.IEventStatistic;
import com.mm.android.unifiedapimodule.message.IMessage;
import com.mm.android.unifiedapimodule.message.IPushConfig;
import com.mm.android.unifiedapimodule.record.IRecord;
import com.mm.android.unifiedapimodule.saas.ISaasService;
import com.mm.android.unifiedapimodule.user.IAccountCustom;
import com.mm.android.unifiedapimodule.user.IUser;

public class ProviderManager {
    /**
     * Route owned by the home module rather than the apiModule prefix; getSassProvider relies on
     * this provider being resolvable, since it calls getCurrentPlatform on the result directly.
     */
    public static IApp getAppProvider() {
        // If the object at the path does not implement IApp the cast throws ClassCastException
        // here; a null navigation result passes through the cast unchanged, and the same holds for
        // every getter below.
        return (IApp) ARouter.getInstance().build("/home/module/provider").navigation();
    }

    public static IChannelCache getChannelCacheProvider() {
        return (IChannelCache) ARouter.getInstance().build("/apiModule/provider/ChannelCacheProvider").navigation();
    }

    public static IDevice getDeviceProvider() {
        return (IDevice) ARouter.getInstance().build("/apiModule/provider/DeviceProvider").navigation();
    }

    public static IMessage getMessageProvider() {
        return (IMessage) ARouter.getInstance().build("/message/module/provider").navigation();
    }

    public static IRecord getRecordProvider() {
        return (IRecord) ARouter.getInstance().build("/apiModule/provider/RecordProvider").navigation();
    }

    public static IP2p getP2PProvider() {
        return (IP2p) ARouter.getInstance().build("/apiModule/provider/P2PProvider").navigation();
    }

    public static IEventStatistic getStatisticsProvider() {
        return (IEventStatistic) ARouter.getInstance().build("/apiModule/provider/StatisticsProvider").navigation();
    }

    /**
     * Event collection route; ClickEventAspect sends all of its click, page and play log reports
     * through this getter.
     */
    public static IEventCollection getEventCollectionProvider() {
        return (IEventCollection) ARouter.getInstance().build("/EventCollectionModule/provider/EventCollectionProvider").navigation();
    }

    public static IDeviceCache getDeviceCacheProvider() {
        // Device cache and TP data both come from the LogicModule route prefix, not apiModule, so
        // the paths here must match where that module registers its implementations.
        return (IDeviceCache) ARouter.getInstance().build("/LogicModule/provider/DeviceCacheProvider").navigation();
    }

    public static ILogicTPData getLogicTpDataProvider() {
        return (ILogicTPData) ARouter.getInstance().build("/LogicModule/provider/LogicTPDataProvider").navigation();
    }

    public static IPushConfig getPushConfigProvider() {
        // Path uses the care_provider segment, like the add-device route, instead of provider; the
        // string must match the registered path exactly.
        return (IPushConfig) ARouter.getInstance().build("/MessageModule/care_provider/PushConfigProvider").navigation();
    }

    public static IDMSSCompatible getDMSSCompatibleProvider() {
        return (IDMSSCompatible) ARouter.getInstance().build("/MainModule/provider/DMSSCompatibleProvider").navigation();
    }

    public static IDMSSMain getDMSSMainProvider() {
        return (IDMSSMain) ARouter.getInstance().build("/MainModule/provider/DMSSMainProvider").navigation();
    }

    public static IDMSSDeviceCompatible getDMSSDeviceCompatibleProvider() {
        return (IDMSSDeviceCompatible) ARouter.getInstance().build("/DMSSDeviceModule/provider/DMSSDeviceCompatibleProvider").navigation();
    }

    public static IDMSSDeviceFun getDMSSDeviceFunProvider() {
        return (IDMSSDeviceFun) ARouter.getInstance().build("/DMSSDeviceModule/provider/DMSSDeviceFunProvider").navigation();
    }

    public static IDMSSDeviceAdd getDMSSDeviceAddProvider() {
        // The add-device service is routed once, under the care module's provider path.
        return (IDMSSDeviceAdd) ARouter.getInstance().build("/deviceaddmodule/care_provider/DeviceAddProvider").navigation();
    }

    public static IDMSSLocalData getDMSSLocalDataProvider() {
        return (IDMSSLocalData) ARouter.getInstance().build("/MainModule/provider/DMSSLocalDataProvider").navigation();
    }

    public static IDMSSPlayCompatible getDMSSPlayCompatibleProvider() {
        return (IDMSSPlayCompatible) ARouter.getInstance().build("/DMSSPlayModule/provider/DMSSPlayCompatibleProvider").navigation();
    }

    public static IAccountCustom getAccountCustomProvider() {
        return (IAccountCustom) ARouter.getInstance().build("/apiModule/provider/AccountCustomProvider").navigation();
    }

    /**
     * Same IAccountCustom interface as getAccountCustomProvider but a different route, so the two
     * getters can return different implementations and callers choose by which module's behaviour
     * they need.
     */
    public static IAccountCustom getAccountCustomLogicProvider() {
        return (IAccountCustom) ARouter.getInstance().build("/LogicModule/provider/AccountCustomProvider").navigation();
    }

    public static ICloudRecordDownloadProvider getCloudRecordDownloadProvider() {
        return (ICloudRecordDownloadProvider) ARouter.getInstance().build("/playModule/provider/CloudRecordDownloadProvider").navigation();
    }

    public static IFuncControl getFuncControlProvider() {
        return (IFuncControl) ARouter.getInstance().build("/commonModule/provider/FuncControlProvider").navigation();
    }

    public static IDecode getDecodeProvider() {
        return (IDecode) ARouter.getInstance().build("/MainModule/provider/DecodeProvider").navigation();
    }

    public static IDMSSTalkProvider getDMSSTalkProvider() {
        // Route ends in TalkerManager rather than a Provider name, yet the result is still cast to
        // IDMSSTalkProvider.
        return (IDMSSTalkProvider) ARouter.getInstance().build("/DMSSPlayModule/provider/TalkerManager").navigation();
    }

    /**
     * Named getAccountProvider but returns IUser from the user module route.
     */
    public static IUser getAccountProvider() {
        return (IUser) ARouter.getInstance().build("/UserModule/provider/UserProvider").navigation();
    }

    public static IAlarmGateway getAlarmGatewayProvider() {
        return (IAlarmGateway) ARouter.getInstance().build("/AlarmGatewayModule/provider/AlarmGatewayProvider").navigation();
    }

    public static ISaasService getSassProvider() {
        // Compares the platform code to 101: when equal the DCloudProvider route is used, for any
        // other value the SaasProvider route, both cast to ISaasService. Each call resolves the
        // app provider first, so this getter does two route lookups.
        if (getAppProvider().getCurrentPlatform() == 101) {
            return  (ISaasService) ARouter.getInstance().build("/SaasModule/provider/DCloudProvider").navigation();
        }else{
            return  (ISaasService) ARouter.getInstance().build("/SaasModule/provider/SaasProvider").navigation();
        }
    }
}
