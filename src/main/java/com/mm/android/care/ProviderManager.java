/*
 * Routes lookups of the app's cross-module services through ARouter, so that callers need no
 * compile-time link to the modules that implement them. A private navigate helper builds a route
 * for a ProviderPath constant and calls navigation() without a context. Each public getter casts
 * the result to its interface. getSassProvider first reads the current platform from the app
 * provider, then picks between two paths. Nothing is cached here; every call makes a new router
 * request.
 */
package com.mm.android.care;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.care.commonApi.IApp;
import com.mm.android.care.commonApi.IDMSSCompatible;
import com.mm.android.care.commonApi.IDMSSDeviceAdd;
import com.mm.android.care.commonApi.IDMSSLocalData;
import com.mm.android.care.commonApi.IDMSSMain;
import com.mm.android.care.commonApi.IDMSSPlayCompatible;
import com.mm.android.care.commonApi.IDMSSTalkProvider;
import com.mm.android.care.commonApi.IEventReceiver;
import com.mm.android.care.evnetstatistics.IEventStatisticV2;
import com.mm.android.care.record.IRecord;
import com.mm.android.care.routerpath.RouterPathManager.ProviderPath;
import com.mm.android.care.saas.ISaasService;
import com.mm.android.care.user.IAccountCustom;
import com.mm.android.care.user.IUser;
import com.mm.android.care.variant.IVariantDiff;

/**
 * Static lookup point of this app's services: each getter resolves its interface through the
 * router by the care_provider path that the implementing module registers (RouterPathManager),
 * afresh on every call.
 */
public class ProviderManager {

    /**
     * Returns Object. If the object registered at a path does not implement the caller's
     * interface, the cast in that getter throws ClassCastException.
     */
    private static Object navigate(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    /**
     * getSassProvider also goes through this getter, so the app provider must be registered before
     * the SaaS service can be resolved.
     */
    public static IApp getAppProvider() {
        return (IApp) navigate(ProviderPath.APPProviderPath);
    }

    public static IAccountCustom getAccountCustomProvider() {
        return (IAccountCustom) navigate(ProviderPath.AccountCustomProviderPath);
    }

    /**
     * This getter uses UserProviderPath and returns IUser. getAccountCustomProvider above uses a
     * separate path.
     */
    public static IUser getAccountProvider() {
        return (IUser) navigate(ProviderPath.UserProviderPath);
    }

    public static IDMSSLocalData getDMSSLocalDataProvider() {
        return (IDMSSLocalData) navigate(ProviderPath.DMSSLocalDataProviderPath);
    }

    /** As in the router module: a current platform of 101 selects the DCloud service. */
    public static ISaasService getSassProvider() {
        // The platform is read on every call, so a change takes effect on the next lookup. Each
        // call here makes two router lookups, one for the app provider and one for the chosen
        // service.
        if (getAppProvider().getCurrentPlatform() == 101) {
            return (ISaasService) navigate(ProviderPath.DCloudProviderPath);
        }
        // Any platform other than 101, such as 100, falls through to the SaaS path.
        return (ISaasService) navigate(ProviderPath.SaasProviderPath);
    }

    public static IVariantDiff getVariantDiffProvider() {
        return (IVariantDiff) navigate(ProviderPath.VariantDiffPath);
    }

    public static IDMSSMain getDMSSMainProvider() {
        return (IDMSSMain) navigate(ProviderPath.DMSSMainProviderPath);
    }

    public static IEventStatisticV2 getEventStatisticV2Provider() {
        return (IEventStatisticV2) navigate(ProviderPath.EventStatisticsProviderPath);
    }

    public static IDMSSCompatible getDMSSCompatibleProvider() {
        return (IDMSSCompatible) navigate(ProviderPath.DMSSCompatibleProviderPath);
    }

    /**
     * Although the name lacks "Provider", this resolves through the router like the other getters.
     */
    public static IEventReceiver getEventReceiver() {
        return (IEventReceiver) navigate(ProviderPath.EventReceiverPath);
    }

    public static IDMSSPlayCompatible getDMSSPlayCompatibleProvider() {
        return (IDMSSPlayCompatible) navigate(ProviderPath.DMSSPlayCompatibleProviderPath);
    }

    public static IRecord getRecordProvider() {
        return (IRecord) navigate(ProviderPath.RecordProviderPath);
    }

    public static IDMSSTalkProvider getDMSSTalkProvider() {
        return (IDMSSTalkProvider) navigate(ProviderPath.DMSSTalkProviderPath);
    }

    /**
     * Like every getter here, it hands back what the router returns with only the cast applied.
     */
    public static IDMSSDeviceAdd getDMSSDeviceAddProvider() {
        return (IDMSSDeviceAdd) navigate(ProviderPath.DMSSDeviceAddProviderPath);
    }
}
