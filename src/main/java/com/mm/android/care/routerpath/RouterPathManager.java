/*
 * Holds the route path strings for providers and activities as constants. Each path is a module
 * segment, then a kind prefix, then a name. For example, ModuleName.COMMON_MODULE + ProviderPrefix
 * + "APPProvider" gives "/commonModule/care_provider/APPProvider". ModuleName and the prefixes are
 * private, so code outside this class sees only the finished strings in ProviderPath and
 * ActivityPath.
 */
package com.mm.android.care.routerpath;

/**
 * Contains only nested constants and has no instance state.
 */
public class RouterPathManager {

    /**
     * The prefixes end with a slash but do not start with one, because each follows a module
     * segment that already ends with a slash. This leaves exactly one separator between the parts.
     */
    private static final String ProviderPrefix = "care_provider/";
    private static final String ActivityPrefix = "activity/";
    private static final String FragmentPrefix = "fragment/";

    /**
     * Every segment starts and ends with a slash. Its fields are implicitly public static final,
     * but the interface is private, so only RouterPathManager can reference them.
     */
    private interface ModuleName {
        String DMSS_PLAY_MODULE = "/CarePlayModule/";
        String DMSS_EVENT_COLLECTION_MODULE = "/EventCollectionModule/";
        String EVENT_STATISTIC_MODULE = "/EventStatisticModule/";
        String MAIN_MODULE = "/MainModule/";
        String DEVICE_MODULE = "/DeviceModule/";
        String DMSS_DEVICE_MODULE = "/DMSSDeviceModule/";
        String FRAME_MODULE = "/FrameModule/";
        String ApiMODULE = "/apiModule/";
        String USER_MODULE = "/UserModule/";
        String COMMON_MODULE = "/commonModule/";
        String SAAS_MODULE = "/SaasModule/";
        String LOGIC_MODULE = "/LogicModule/";
        String APP = "/app/";
        /**
         * Unlike the other segments, this one is all lower case, and every path built from it
         * keeps that spelling.
         */
        String DEVICE_ADD_MODULE = "/deviceaddmodule/";
        String DH_LOCAL_FILE_MODULE = "/DHLocalFileModule/";
        String MESSAGE_MODULE = "/MessageModule/";
        String VARIANT_MODULE = "/VariantModule/";
    }


    /**
     * Every field is a compile-time constant expression (constants joined with +), so the compiler
     * inlines the final string wherever it is read. Changing a value means recompiling each module
     * that uses it.
     */
    public interface ProviderPath {
        String APPProviderPath = ModuleName.COMMON_MODULE + ProviderPrefix + "APPProvider";
        String StatisticsProviderPath = ModuleName.ApiMODULE + ProviderPrefix + "StatisticsProvider";
        String ChannelCacheProviderPath = ModuleName.ApiMODULE + ProviderPrefix + "ChannelCacheProvider";
        String DeviceProviderPath = ModuleName.ApiMODULE + ProviderPrefix + "DeviceProvider";
        String AccountCustomProviderPath = ModuleName.ApiMODULE + ProviderPrefix + "AccountCustomProvider";
        String P2PProviderPath = ModuleName.ApiMODULE + ProviderPrefix + "P2PProvider";
        String RecordProviderPath = ModuleName.ApiMODULE + ProviderPrefix + "RecordProvider";
        String UserProviderPath = ModuleName.USER_MODULE + ProviderPrefix + "UserProvider";
        String DecodeProviderPath = ModuleName.MAIN_MODULE + ProviderPrefix + "DecodeProvider";
        String DCloudProviderPath = ModuleName.SAAS_MODULE + ProviderPrefix + "DCloudProvider";
        /**
         * The name part is "TalkerManager", so the value is
         * "/CarePlayModule/care_provider/TalkerManager" even though the constant is called
         * DMSSTalkProviderPath.
         */
        String DMSSTalkProviderPath = ModuleName.DMSS_PLAY_MODULE + ProviderPrefix + "TalkerManager";
        String SaasProviderPath = ModuleName.SAAS_MODULE + ProviderPrefix + "SaasProvider";
        /**
         * Same last segment as AccountCustomProviderPath but under "/LogicModule/". It yields
         * "/LogicModule/care_provider/AccountCustomProvider", a different string from
         * "/apiModule/care_provider/AccountCustomProvider".
         */
        String AccountCustomProviderLogicPath = ModuleName.LOGIC_MODULE + ProviderPrefix + "AccountCustomProvider";
        String DeviceCacheProviderLogicPath = ModuleName.LOGIC_MODULE + ProviderPrefix + "DeviceCacheProvider";
        String CloudRecordDownloadProviderPath = ModuleName.DMSS_PLAY_MODULE + ProviderPrefix + "CloudRecordDownloadProvider";
        /**
         * Built with ProviderPrefix like its neighbours, giving
         * "/app/care_provider/EventReceiver".
         */
        String EventReceiverPath = ModuleName.APP + ProviderPrefix + "EventReceiver";
        String FuncControlProviderPath = ModuleName.COMMON_MODULE + ProviderPrefix + "FuncControlProvider";
        String DMSSMainProviderPath = ModuleName.MAIN_MODULE + ProviderPrefix + "DMSSMainProvider";
        String DMSSLocalDataProviderPath = ModuleName.MAIN_MODULE + ProviderPrefix + "DMSSLocalDataProvider";
        String DMSSPlayCompatibleProviderPath = ModuleName.DMSS_PLAY_MODULE + ProviderPrefix + "DMSSPlayCompatibleProvider";
        String PushConfigProviderPath = ModuleName.MESSAGE_MODULE + ProviderPrefix + "PushConfigProvider";
        String MessageProviderPath = ModuleName.MESSAGE_MODULE + ProviderPrefix + "MessageProvider";
        String EventCollectionProviderPath = ModuleName.DMSS_EVENT_COLLECTION_MODULE + ProviderPrefix + "EventCollectionProvider";
        String EventStatisticsProviderPath = ModuleName.EVENT_STATISTIC_MODULE + ProviderPrefix + "EventStatisticsProvider";
        /**
         * This path and the next share the "/DMSSDeviceModule/care_provider/" stem and differ only
         * in the final name.
         */
        String DMSSDeviceCompatibleProviderPath = ModuleName.DMSS_DEVICE_MODULE + ProviderPrefix + "DMSSDeviceCompatibleProvider";
        String DMSSDeviceFunProviderPath = ModuleName.DMSS_DEVICE_MODULE + ProviderPrefix + "DMSSDeviceFunProvider";
        String DMSSDeviceAddProviderPath = ModuleName.DEVICE_ADD_MODULE + ProviderPrefix + "DeviceAddProvider";
        String DMSSCompatibleProviderPath = ModuleName.MAIN_MODULE + ProviderPrefix + "DMSSCompatibleProvider";
        String VariantDiffPath = ModuleName.VARIANT_MODULE + ProviderPrefix + "VariantDiffProvider";

        /**
         * A provider path despite "Utils" in the constant name. Its value is
         * "/commonModule/care_provider/ProgressDialogProvider".
         */
        String DMSSProgressDialogUtilsPath = ModuleName.COMMON_MODULE + ProviderPrefix + "ProgressDialogProvider";
    }

    /**
     * The module of each path is set by the segment it is built on, not by the constant name or
     * the section comments. For example, UserLoginActivityPath is
     * "/UserModule/activity/UserLoginActivity", while DMSSDeviceSettingActivityPath is built on
     * DEVICE_MODULE.
     */
    public interface ActivityPath {
        //===DMSS_PLAY_MODULE===
        String MainActivityPath = ModuleName.APP + ActivityPrefix + "MainActivity";
        String DMSSPlayActivityPath = ModuleName.DMSS_PLAY_MODULE + ActivityPrefix + " PlayActivity";
        String DMSSConfigPreviewActivityPath = ModuleName.DMSS_PLAY_MODULE + ActivityPrefix + " ConfigPreviewActivity";
        String DMSSFilePlayActivityPath = ModuleName.DMSS_PLAY_MODULE + ActivityPrefix + " DMSSFilePlayActivity";
        String DMSSPersonAreaActivityPath = ModuleName.DMSS_PLAY_MODULE + ActivityPrefix + " JalviTecAreaActivity";
        String DMSSDetectAreaActivityPath = ModuleName.DMSS_PLAY_MODULE + ActivityPrefix + " DetectAreaPlayActivity";
        String MediaPlayActivityPath = ModuleName.DMSS_PLAY_MODULE + ActivityPrefix + "MediaPlayActivity";
        String DMSSDoorCallingActivityPath = ModuleName.DMSS_PLAY_MODULE + ActivityPrefix + " DoorCallingActivity";
        String DMSSDeviceSettingActivityPath = ModuleName.DEVICE_MODULE + ActivityPrefix + " DeviceFunctionCombineActivity";
        String PushEventsTabActivityPath = ModuleName.DMSS_PLAY_MODULE + ActivityPrefix + "MessagePlayBackAndPreviewActivity";
        //===MAIN_MODULE===
        String DoorPushEventsTabActivityPath = ModuleName.MAIN_MODULE + ActivityPrefix + "DoorPushEventsTabActivityPath";

        String CCTVMainActivityPath = ModuleName.MAIN_MODULE + ActivityPrefix + "CCTVMainActivityPath";

        String DMSSContainActivity = ModuleName.MAIN_MODULE + ActivityPrefix + "ContainActivity";

        String DMSSFAQActivityPath = ModuleName.MAIN_MODULE + ActivityPrefix + " FagActivity";
        //===UserModule====
        String UserChangeActivityPath = ModuleName.USER_MODULE + ActivityPrefix + "UserChangeActivity";
        String DMSSWiredCommonActivityPath = ModuleName.DEVICE_MODULE + ActivityPrefix + " WiredCommonActivity";
        /**
         * The four Frame paths share "/FrameModule/activity/" and differ only in their last
         * segment.
         */
        String FrameActivityPath = ModuleName.FRAME_MODULE + ActivityPrefix + "FrameActivity";
        String FrameSubActivityPath = ModuleName.FRAME_MODULE + ActivityPrefix + "FrameSubActivity";
        String FrameSubWorkActivityPath = ModuleName.FRAME_MODULE + ActivityPrefix + "FrameSubWorkActivity";
        String FrameSubSimpleActivityPath = ModuleName.FRAME_MODULE + ActivityPrefix + "FrameSubSimpleActivity";

        String FrameNetworkVideoPlayActivityPath = ModuleName.FRAME_MODULE + ActivityPrefix + "NetworkVideoPlayActivity";

        String DMSSDeviceAddActivityPath = ModuleName.DEVICE_ADD_MODULE + ActivityPrefix + "AddDeviceActivity";

        String FrameAppUpdateActivityPath = ModuleName.FRAME_MODULE + ActivityPrefix + "AppVersionUpgradeActivity";

        /**
         * Its value is "/DMSSDeviceModule/care_provider/DeviceTalkActivity", the provider prefix
         * joined to an activity name.
         */
        String DMSSDeviceTalkActivityPath = ModuleName.DMSS_DEVICE_MODULE + ProviderPrefix + "DeviceTalkActivity";

        String MyFileActivityPath = ModuleName.DH_LOCAL_FILE_MODULE + ActivityPrefix + "MyFileActivity";

        String UserLoginActivityPath = ModuleName.USER_MODULE + ActivityPrefix + "UserLoginActivity";

        /**
         * The literal keeps the "_pad" suffix, giving
         * "/UserModule/activity/UserLoginContainActivity_pad".
         */
        String UserLoginContainActivityPath = ModuleName.USER_MODULE + ActivityPrefix + "UserLoginContainActivity_pad";

        String AccountCancellationActivityPath = ModuleName.USER_MODULE + ActivityPrefix + "AccountCancellationActivity";
        String AccountExportActivityPath = ModuleName.USER_MODULE + ActivityPrefix + "AccountInfoExportActivity";
        String AccountSafetyActivityPath = ModuleName.USER_MODULE + ActivityPrefix + "AccountSafetyActivity";

        //====MESSAGE_MODULE
        String CommonMessageListActivityPath = ModuleName.MESSAGE_MODULE + ActivityPrefix + "CommonMessageListActivity";

        /**
         * Placed after the message section but built on USER_MODULE, giving
         * "/UserModule/activity/LoginFingerprintActivity".
         */
        String LoginFingerActivityPath = ModuleName.USER_MODULE + ActivityPrefix + "LoginFingerprintActivity";
    }

}
