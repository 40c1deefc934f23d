/*
 * Defines the fixed catalogue of analytics event identifiers, plus groups of string constants used
 * as field values. Each EventType constant carries up to four strings that its constructor sets
 * once: a type, a name, an object key and a log group. The type either groups events by screen or
 * is one of the fixed full-link report strings. The nested annotation types are never applied
 * here; their members serve only as compile-time String constants, and SOURCE retention means the
 * annotations themselves are discarded by the compiler.
 */
package com.mm.android.mobilecommon.eventCollection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Acts only as a namespace with no fields or methods of its own, so callers go through the nested
 * types, e.g. EventCollectionType.EventType.dm_door_speak.
 */
public class EventCollectionType {
    /**
     * Constants prefixed dm_ use the three-string constructor, so their logGroup stays null. The
     * full-link constants at the end use the one-string constructor, leaving name, object and
     * logGroup all null, so any reader of those fields must handle null.
     */
    public enum EventType{

        /**
         * Head of the preview group: its type and object are both dm_home_preview. Each following
         * dm_home_preview_* constant shares that type and uses its own constant name as object, so
         * type picks the screen and object the action.
         */
        dm_home_preview("dm_home_preview","实时监控_preview","dm_home_preview"),//预览页面的点击事件 object

        dm_home_preview_setting("dm_home_preview","设置设备_setting","dm_home_preview_setting"),//设置设备 dm_home_preview
        dm_home_preview_play("dm_home_preview","点击播放_play","dm_home_preview_play"),//点击播放 dm_home_preview
        dm_home_preview_pause("dm_home_preview","点击暂停_pause","dm_home_preview_pause"),//点击暂停 dm_home_preview
        dm_home_preview_4splitScreen("dm_home_preview","四分屏_4splitScreen","dm_home_preview_4splitScreen"),//四分屏 dm_home_preview
        dm_home_preview_9splitScreen("dm_home_preview","九分屏_9splitScreen","dm_home_preview_9splitScreen"),//九分屏 dm_home_preview
        dm_home_preview_16splitScreen("dm_home_preview","16分屏_16splitScreen","dm_home_preview_16splitScreen"),//16分屏 dm_home_preview
        dm_home_preview_fullScreen("dm_home_preview","满屏_fullScreen","dm_home_preview_fullScreen"),//满屏 dm_home_preview
        dm_home_preview_switchStream("dm_home_preview","码流切换_switchStream","dm_home_preview_switchStream"),//码流切换 dm_home_preview
        dm_home_preview_mute("dm_home_preview","静音_mute","dm_home_preview_mute"),//静音 dm_home_preview
        dm_home_preview_openVoice("dm_home_preview","开启声音_openVoice","dm_home_preview_openVoice"),//开启声音 dm_home_preview
        dm_home_preview_panAndTilt("dm_home_preview","云台_panAndTilt","dm_home_preview_panAndTilt"),//云台 dm_home_preview
        dm_home_preview_panAndTiltTurn("dm_home_preview","转动云台_panAndTiltTurn","dm_home_preview_panAndTiltTurn"),//转动云台 dm_home_preview
        dm_home_preview_screenshot("dm_home_preview","截图_screenshot","dm_home_preview_screenshot"),//截图 dm_home_preview
        dm_home_preview_recording("dm_home_preview","录制_recording","dm_home_preview_recording"),//录制 dm_home_preview
        dm_home_preview_closeRecording("dm_home_preview","停止录制_closeRecording","dm_home_preview_closeRecording"),//停止录制 dm_home_preview
        dm_home_preview_speak("dm_home_preview","对讲_speak","dm_home_preview_speak"),//对讲 dm_home_preview
        dm_home_preview_closeSpeak("dm_home_preview","停止对讲_closeSpeak","dm_home_preview_closeSpeak"),//停止对讲 dm_home_preview
        dm_home_preview_openSiren("dm_home_preview","开启警笛_openSiren","dm_home_preview_openSiren"),//开启警笛 dm_home_preview
        dm_home_preview_closeSiren("dm_home_preview","关闭警笛_closeSiren","dm_home_preview_closeSiren"),//关闭警笛 dm_home_preview
        dm_home_preview_openLight("dm_home_preview","开启白光灯_openlight","dm_home_preview_openLight"),//开启白光灯 dm_home_preview
        dm_home_preview_closeLight("dm_home_preview","关闭白光灯_closeLight","dm_home_preview_closeLight"),//关闭白光灯 dm_home_preview
        dm_home_preview_openPlayback("dm_home_preview","打开回放_openPlayback","dm_home_preview_openPlayback"),//打开回放 dm_home_preview
        dm_home_preview_closePlayback("dm_home_preview","关闭回放_closePlayback","dm_home_preview_closePlayback"),//关闭回放 dm_home_preview
        dm_home_preview_flowNetworkStatus_4g("dm_home_preview","拉流的网络状态4g_flowNetworkStatus(4g)","dm_home_preview_flowNetworkStatus_4g"),//实时监控界面拉流如果是4g网络类型 dm_home_preview
        dm_home_preview_flowNetworkStatus_wifi("dm_home_preview","拉流的网络状态4g_flowNetworkStatus(wifi)","dm_home_preview_flowNetworkStatus_wifi"),//实时监控界面拉流如果是wifi网络类型 dm_home_preview
        dm_home_preview_APPLayerFlowStartTime("dm_home_preview","APP应用层拉流开始时间_APPLayerFlowStartTime","dm_home_preview_APPLayerFlowStartTime"),//APP开始拉流时间 dm_home_preview
        dm_home_preview_APPLayerFlowEndTime("dm_home_preview","APP应用层拉流结束时间_APPLayerFlowEndTime","dm_home_preview_APPLayerFlowEndTime"),//APP拉流结束时间 dm_home_preview
        dm_home_preview_screendisplayStartTime("dm_home_preview","APP开始显示画面时间_APPScreendisplayStartTime","dm_home_preview_screendisplayStartTime"),//APP把拉流的流解析出来，并传给播放器显示画面 dm_home_preview
        dm_home_preview_flowScreenSwitchBackground("dm_home_preview","拉流界面切换后台_flowScreenSwitchBackground","dm_home_preview_flowScreenSwitchBackground"),//拉流页面切换后台
        dm_home_preview_flowScreenReturnInBackground("dm_home_preview","拉流页面后台返回_flowScreenReturnInBackground","dm_home_preview_flowScreenReturnInBackground"),//拉流页面后台返回

        /**
         * Head of the playback group, with type and object both dm_home_playback; its name
         * 录像回放_video is the same text dm_door_video uses, so name alone does not identify an
         * event.
         */
        dm_home_playback("dm_home_playback","录像回放_video","dm_home_playback"),//录像回放

        dm_home_playback_recording("dm_home_playback","录制_recording","dm_home_playback_recording"),//回放事件 录制
        dm_home_playback_closeRecording("dm_home_playback","停止录制_closeRecording","dm_home_playback_closeRecording"),//回放事件 停止录制
        dm_home_playback_screenshot("dm_home_playback","截图_screenshot","dm_home_playback_screenshot"),//回放事件 截图
        dm_home_playback_play("dm_home_playback","点击播放_play","dm_home_playback_play"),//回放事件 点击播放
        dm_home_playback_pause("dm_home_playback","点击暂停_pause","dm_home_playback_pause"),//回放事件 点击暂停
        dm_home_playback_fastPlay("dm_home_playback","快进_fastPlay","dm_home_playback_fastPlay"),//回放事件 快放
        dm_home_playback_slowPlay("dm_home_playback","慢放_SlowPlay","dm_home_playback_slowPlay"),//回放事件 慢放
        dm_home_playback_stepPlay("dm_home_playback","单帧_stepPlay","dm_home_playback_stepPlay"),//回放事件 单帧
        dm_home_playback_fisheye("dm_home_playback","鱼眼_fisheye","dm_home_playback_fisheye"),//回放事件 鱼眼
        dm_home_playback_mute("dm_home_playback","静音_mute","dm_home_playback_mute"),//回放事件 静音
        dm_home_playback_openVoice("dm_home_playback","开启声音_openVoice","dm_home_playback_openVoice"),//回放事件 开启声音
        dm_home_playback_closeAll("dm_home_playback","全部关闭_closeAll","dm_home_playback_closeAll"),//回放事件 全部关闭
        dm_home_playback_clips("dm_home_playback","裁剪_clips","dm_home_playback_clips"),//回放事件 裁剪
        dm_home_playback_playbackDrag("dm_home_playback","回放拖动_playbackDrag","dm_home_playback_playbackDrag"),//回放事件 回放拖动

        /**
         * The door group has no head constant; dm_door appears only as the shared type of the
         * dm_door_* actions.
         */
        dm_door_video("dm_door","录像回放_video","dm_door_video"),//门禁回放事件
        dm_door_recording("dm_door","录制_recording","dm_door_recording"),//门禁事件 录制
        dm_door_closeRecording("dm_door","停止录制_closeRecording","dm_door_closeRecording"),//门禁事件 关闭录制
        dm_door_screenshot("dm_door","截图_screenshot","dm_door_screenshot"),//门禁事件 截图
        dm_door_switchStream("dm_door","码流切换_switchStream","dm_door_switchStream"),//门禁事件 码流切换
        dm_door_speak("dm_door","对讲_speak","dm_door_speak"),//门禁事件 对讲
        dm_door_closeSpeak("dm_door","停止对讲_closeSpeak","dm_door_closeSpeak"),//门禁事件 停止对讲

        /**
         * Lifecycle, network and push-token events share type dm_config, and object again equals
         * the constant name, e.g. dm_config_network_connected.
         */
        dm_config_firstActiveAPP("dm_config","第一次启动APP_firstActiveAPP","dm_config_firstActiveAPP"),//设置 第一次启动APP
        dm_config_becomeActiveAPP("dm_config","APP进入前台_becomeActiveAPP","dm_config_becomeActiveAPP"),//设置 APP进入前台
        dm_config_enterBackground("dm_config","APP进入后台_enterBackground","dm_config_enterBackground"),//设置 APP进入后台
        dm_config_network_connected("dm_config","网络连接_networkConnected","dm_config_network_connected"),//设置 APP连接网络
        dm_config_network_disconnected("dm_config","网络断开_networkDisConnected","dm_config_network_disconnected"),//设置 APP断开网络
        dm_config_getdeviceToken("dm_config","获取推送token成功_getdeviceToken","dm_config_getdeviceToken"),//设置 APP获取推送token



        //上传 P2P 埋点，start type固定为dm-PlayStart-AppFullLink
        PlayStart("dm-PlayStart-AppFullLink"),
        //上传 P2P 埋点，stream begin
        PlayStreamBegin("dm-PlayStreamBegin-AppFullLink"),
        //上传 P2P 埋点 ,stop type固定为dm-PlayStop-AppFullLink
        PlayStop("dm-PlayStop-AppFullLink"),
        //播放结果的 type 是固定的，为 dm-PlayResult-AppFullLink
        PlayerResult("dm-PlayResult-AppFullLink"),
        //上传 P2P 语音 start 埋点，start type固定为 dm-TalkStart-AppFullLink
        TalkStart("dm-TalkStart-AppFullLink"),
        //语音结果的 type 是固定的，为 dm-TalkResult-AppFullLink
        TalkResult("dm-TalkResult-AppFullLink"),
        //p2p日志信息上报type固定为dm-P2PLogInfo-AppFullLink
        P2PLogInfo("dm-P2PLogInfo-AppFullLink"),
        //拉流日志信息上报type固定为dm-StreamLogInfo-AppFullLink
        StreamLogInfo("dm-StreamLogInfo-AppFullLink"),
        //OpenSDK日志信息上报type固定为dm-OpenSDKLogInfo-AppFullLink
        OpenSdkLogInfo("dm-OpenSDKLogInfo-AppFullLink"),
        /**
         * This semicolon ends the constant list so the constructors and fields can follow; without
         * it the enum body does not compile.
         */
        ;

        /**
         * Used by the full-link constants: only type is set, so name, object and logGroup keep the
         * default null.
         */
        EventType(String type){
            this.type = type;
        }

        /**
         * Used by every dm_ constant; logGroup is left null.
         */
        EventType(String type,String name,String object){
            this.type = type;
            this.name = name;
            this.object = object;
        }
        /**
         * Arguments are matched by position, so a caller must pass object third and logGroup
         * fourth, even though logGroup is assigned first.
         */
        EventType(String type,String name,String object,String logGroup){
            this.type = type;
            this.name = name;
            this.logGroup = logGroup;
            this.object = object;
        }

        /**
         * Public and not final, so they are read directly, and assigning one changes it for that
         * constant across the process, since each enum constant is a single shared instance.
         */
        public String type;
        public String name;
        public String object;
        /**
         * Not set by any constant listed above, so it is null for all of them.
         */
        public String logGroup;
    }

    /**
     * SOURCE retention keeps this annotation out of class files, so reflection cannot see it; its
     * members are implicitly public static final Strings, used as LogGroup.userEventLog.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogGroup{
        String clientEventLog = "clientEventLog";
        String userEventLog = "userEventLog";
    }

    /**
     * Each value equals its own constant name, e.g. BindDeviceType.SN is the string SN.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BindDeviceType{
        String QRCode = "QRCode";
        String NetworkConfig = "NetworkConfig";
        String SN = "SN";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface InitDeviceType{
        String initDev = "initDev";
        String initDevByIP = "initDevByIP";
    }

    /**
     * Being plain Strings rather than an enum, nothing stops a caller from passing another value
     * where these are expected.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResType{
        String success = "success";
        String fail = "fail";
    }


    /**
     * Lower-case labels, e.g. StreamType.hls is the string hls.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType{
        String rtsp = "rtsp";
        String rtmp = "rtmp";
        String flv = "flv";
        String hls = "hls";
    }



    /**
     * The p2p-prefixed values are separate strings from record and live, so a consumer comparing
     * strings treats p2pRecord and record as distinct kinds.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperType{
        /*
        储存的录像
         */
        String storageRecord = "storageRecord";
        /*
        录制
         */
        String record = "record";

        /*
        云端图片下载
         */
        String pictureDownload = "pictureDownload";

        /*
        直播拉流
         */
        String live = "live";

        /*
        上传视频
         */
        String uploadVideo = "uploadVideo";

        /*
        上传photo
         */
        String uploadPicture = "uploadPicture";

        /*
        p2p录制
         */
        String p2pRecord = "p2pRecord";
        /*
        p2p直播
         */
        String p2pLive = "p2pLive";
        /*
        p2p对讲
         */
        String p2pTalk = "p2pTalk";

    }
}
