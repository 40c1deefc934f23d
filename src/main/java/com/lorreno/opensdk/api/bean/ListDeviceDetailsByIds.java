/*
 * Request and reply beans for the "listDeviceDetailsByIds" API. The caller fills data with a token
 * and the devices to look up, each with the channel ids wanted. build turns data into JSON via
 * Utils.toJSONByBean and hands it, the call id and "T" to buildApi, returning its result.
 * createResponse supplies a Response whose parseData converts the reply into a ResponseData. That
 * holds a count and, per device, scalar fields, channel, access-point and SIM lists, a capability
 * set and image and voice-file info.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ListDeviceDetailsByIds extends BaseRequest {

	//按Id列表查询设备详情

	public RequestData data = new RequestData();

	@Override
	public boolean build(int id) {
		// data is read at call time, so token and deviceList must be filled before build; the
		// boolean returned is buildApi's.
		return buildApi("listDeviceDetailsByIds", Utils.toJSONByBean(data), id, "T");
	}

	@Override
	public BaseResponse createResponse() {
		// A new Response per call, so parsed results are never shared between requests.
		return new Response();
	}

	/**
	 * Both fields start non-null, token as "" and deviceList as an empty list, so callers can add
	 * elements directly.
	 */
	public static class RequestData {

		public String token = "";
		public List<DeviceListElement> deviceList = new ArrayList<>();


		/**
		 * Request-side element; a different class from ResponseData.DeviceListElement despite the
		 * same simple name, so imports or qualified names must pick the right one.
		 */
		public static class DeviceListElement {
			/**
			 * Starts empty; each device carries its own list of channel ids.
			 */
			public List<String> channelId = new ArrayList<>();
			public String deviceId = "";
		}


	}

	public static class Response extends BaseResponse {

		public ResponseData data;

		/**
		 * Each call overwrites data, so parsing a second reply replaces the first result.
		 */
		@Override
		public void parseData(JSONObject obj) {
			data = Utils.toBeanByJSON(obj, ResponseData.class);
		}
	}

	public static class ResponseData {
		/**
		 * An int kept apart from deviceList; nothing here ties it to deviceList.size().
		 */
		public int count;
		public List<DeviceListElement> deviceList = new ArrayList<>();

		/**
		 * One device in the reply. All String fields start as "", lists empty and nested objects
		 * constructed, so a new instance has no null fields; numeric fields start at 0 and
		 * booleans at false.
		 */
		public static class DeviceListElement {
			public String playToken = "";
			public String devicePassword = "";
			public String deviceStatus = "";//设备在线状态
			public String deviceName = "";
			public String deviceId = "";
			public String deviceSafeCode = "";


			/**
			 * devType and channelNum are ints, while port-like values such as rtspPort, httpPort,
			 * p2pPort and port are Strings.
			 */
			public int devType;
			public int channelNum;

			public String accessType = "";
			public String source = "";
			public String deviceUsername = "";
			public String rtspPort = "";
			public String deviceModel = "";
			public String httpPort = "";
			public String deviceUpgradeVersion = "";
			public String netType = "";


			/**
			 * Each entry is a ChannelListElement, whose own resolutions list uses the
			 * channel-level ResolutionsElement.
			 */
			public List<ChannelListElement> channelList = new ArrayList<>();
			public String lastOffLineTime = "";
            public String wifiTransferMode = "";
            public String encryptMode = "";   //加密模式
            public String trackFollowStatus = "";
            public String wifiConfigMode = "";
            /**
             * Entries are AplistElement objects; the list starts empty.
             */
            public List<AplistElement> aplist = new ArrayList<>();
            public String instantDisAlarmStatus = "";
            public String MultiPreview = "";
            public boolean multiFlag;
            /**
             * Built up front, so reads such as deviceModelImages.commonList do not hit null on a
             * new instance.
             */
            public DeviceModelImages deviceModelImages = new DeviceModelImages();
            public String brand = "";
            public String salt = "";
            public int devSubType;   // 设备子类型
            public String simSigStrength = "";   //SIM卡信号强度
            public int isForcedUpgrade;
            public String sourceType = "";
            public int currentSim;
            /**
             * Entries are SimInfoElement objects, separate from the scalar simType and currentSim
             * fields above and below.
             */
            public List<SimInfoElement> simInfo = new ArrayList<>();
            public String catalog = "";
            public String deviceVersion = "";
            public String port = "";
            public boolean tlsEnable;   //是否启用TLS
            public String sdcardStatus = "";
            public String simType = "";   //SIM卡类型
            public String p2pPort = "";
            public String simIntensity = "";
            public String playInfo = "";
            /**
             * The only long field in this class; every other numeric field here is an int.
             */
            public long trialEndTime;
            public int supportAsyncCheck;
            public String deviceStreamEnable = "";
            public String playTokenKey = "";
            public int cloudStorageStatus;   //设备云存储状态
            public String deviceAbility = "";
            public String tlsPrivatePort = "";
            /**
             * Built eagerly along with each nested struct inside Caps, so chained reads such as
             * caps.SupWifi.Enable do not hit null on a new instance.
             */
            public Caps caps = new Caps();
            public boolean trialPackage;
            public int accessControlChannels;
            /**
             * Means DeviceListElement.ResolutionsElement, whose fields are all Strings, not the
             * typed ChannelListElement.ResolutionsElement.
             */
            public List<ResolutionsElement> resolutions = new ArrayList<>();
            public boolean wifiConfigModeOptional;
            public boolean isSubDevice;
            public boolean canBeUpgrade;
            public VoiceFileInfo voiceFileInfo = new VoiceFileInfo();


			/**
			 * Capability set of one device. Flags default to false, SupSIMType, SupArmCheck and
			 * FunctionVerison to 0, Version to "", and each String list starts empty.
			 */
			public static class Caps {
                public boolean SupCMS;
                public boolean SupIndexInfo;
                public boolean SupPINCode;
                public String Version = "";   // 能力集版本信息
                public boolean SupDelayArming;
                public SupAlarmUserManagerFeaturesStruct SupAlarmUserManagerFeatures = new SupAlarmUserManagerFeaturesStruct();

                public boolean SupFluxStat;
                public int SupSIMType;   // 支持SIM卡类型
                public int SupArmCheck;
                public SupSpeakerFeaturesStruct SupSpeakerFeatures = new SupSpeakerFeaturesStruct();
                public boolean SupTriggerAlarm;

                public SupWifiStruct SupWifi = new SupWifiStruct();
                public SupSystemStatusCheckFeaturesStruct SupSystemStatusCheckFeatures = new SupSystemStatusCheckFeaturesStruct();

                public boolean SupCard;
                public SupMobileFeaturesStruct SupMobileFeatures = new SupMobileFeaturesStruct();

                /**
                 * SupUserManager, SupFaultDetectionItems and SupSensorType are String lists that
                 * start empty.
                 */
                public List<String> SupUserManager = new ArrayList<>();
                public boolean SupUpLoadCloud;
                public boolean SupAttenuationMode;
                public boolean SupDisarmLinkageAlarmBellEnable;
                public int FunctionVerison;
                public boolean enable;
                public boolean supportBeepOnDelay;
                public boolean SupSIARetransmissionTimes;
                public SupTalkbackFeaturesStruct SupTalkbackFeatures = new SupTalkbackFeaturesStruct();

                public List<String> SupFaultDetectionItems = new ArrayList<>();
                public boolean SupSIA;   // 是否支持SIA报警协议
                public SupSIAFeaturesStruct SupSIAFeatures = new SupSIAFeaturesStruct();

                public boolean SupChangeNet;
                public boolean SupLog;
                public boolean SupDisableSensor;
                public boolean SupDisableLed;
                public List<String> SupSensorType = new ArrayList<>();
                public SupCameraFeaturesStruct SupCameraFeatures = new SupCameraFeaturesStruct();

                public SupPrivateFeaturesStruct SupPrivateFeatures = new SupPrivateFeaturesStruct();

                public SupVoiceFileFeaturesStruct SupVoiceFileFeatures = new SupVoiceFileFeaturesStruct();

                public SupTriggerAlarmFeaturesStruct SupTriggerAlarmFeatures = new SupTriggerAlarmFeaturesStruct();

                public SupMultiLanguageFeaturesStruct SupMultiLanguageFeatures = new SupMultiLanguageFeaturesStruct();

                public boolean SupSIARetransmissionDeadline;
                public SupPowerFeaturesStruct SupPowerFeatures = new SupPowerFeaturesStruct();


                /**
                 * Several structs here share a field named Support, so it must be read through the
                 * specific struct it belongs to.
                 */
                public static class SupSpeakerFeaturesStruct {
                    public boolean Support;
                }

                /**
                 * MaxResolutions is a String while MaxNum and LogicChannelStart are ints; they
                 * default to "" and 0.
                 */
                public static class SupCameraFeaturesStruct {
                    public boolean Access;
                    public String MaxResolutions = "";
                    public int MaxNum;
                    public int LogicChannelStart;
                }

                /**
                 * ProtocolType and SupConnectType start as empty String lists; the other flags
                 * default to false and MaxCenterCount to 0.
                 */
                public static class SupSIAFeaturesStruct {
                    public boolean RetransmissionDeadline;
                    public List<String> ProtocolType = new ArrayList<>();
                    public boolean EventVerification;
                    public List<String> SupConnectType = new ArrayList<>();
                    public boolean ModifyByRPC;
                    public boolean PeriodicTest;
                    public boolean ManualTest;
                    public boolean DNS;
                    public int MaxCenterCount;
                }

                public static class SupPowerFeaturesStruct {
                    public boolean SupPowerFaultDelay;
                }

                public static class SupTalkbackFeaturesStruct {
                    public boolean Support;   // 是否支持对讲
                }

                public static class SupAlarmUserManagerFeaturesStruct {
                    public List<String> AuthorityList = new ArrayList<>();   //  权限列表
                    public boolean UserNumber;
                }

                public static class SupSystemStatusCheckFeaturesStruct {
                    public boolean Support;
                    public boolean ArmingWithFault;
                }

                /**
                 * Shares the names EventVerification, PeriodicTest and ManualTest with
                 * SupSIAFeaturesStruct, but is a separate object, so each value is read from its
                 * own struct.
                 */
                public static class SupPrivateFeaturesStruct {
                    public boolean EventTypeList;
                    public boolean EventVerification;
                    public boolean PeriodicTest;
                    public boolean ManualTest;
                }

                public static class SupVoiceFileFeaturesStruct {
                    public boolean Support;
                    public boolean SupUpload;
                }

                public static class SupMultiLanguageFeaturesStruct {
                    public boolean Support;   //  是否支持多语言
                }

                public static class SupWifiStruct {
                    public boolean Enable;
                }

                public static class SupTriggerAlarmFeaturesStruct {
                    public boolean SupGPSInfo;
                    public boolean Support;
                    public List<String> SupAlarmType = new ArrayList<>();
                }

                /**
                 * SupCallLinkagePolicyFeaturesStruct is declared between the fields and
                 * instantiated in SupCallLinkagePolicyFeatures, so that nested flag is never null
                 * on a new instance.
                 */
                public static class SupMobileFeaturesStruct {
                    public boolean SupCellularRoaming;
                    public boolean SupAudioPlay;
                    public static class SupCallLinkagePolicyFeaturesStruct {
                        public boolean Support;
                    }
                    public boolean SupSMSMultiLanguage;
                    public List<String> SupSMSFormat = new ArrayList<>();
                    public boolean Support;
                    public boolean SupPINCode;
                    public SupCallLinkagePolicyFeaturesStruct SupCallLinkagePolicyFeatures = new SupCallLinkagePolicyFeaturesStruct();

                }
            }

            /**
             * One channel of a device. Inside this class ResolutionsElement means the nested class
             * below, with boolean enable and int streamType and imageSize. It is not the
             * device-level class of the same name, whose fields are Strings.
             */
            public static class ChannelListElement {
                public String channelPicUrl = "";
                public List<ResolutionsElement> resolutions = new ArrayList<>();
                public String channelName = "";
                public String channelId = "";
                public String cameraStatus = "";
                public String channelAbility = "";
                public String channelStreamEnable = "";
                /**
                 * Same name and type as the device-level accessControlChannels, but a separate
                 * value held for each channel.
                 */
                public int accessControlChannels;
                public int unitType;
                public String csStatus = "";
                public String trackFollowStatus = "";
                public String lastOffLineTime = "";
                public String instantDisAlarmStatus = "";
                public String shareFunctions = "";   //分享功能列表
                public String channelStatus = "";

                /**
                 * Channel-level resolution entry. Its typed fields differ from the Strings in
                 * DeviceListElement.ResolutionsElement, so values moved between the two need
                 * conversion.
                 */
                public static class ResolutionsElement {
                    public boolean enable;
                    public String mode = "";
                    public int streamType;
                    public int imageSize;
                    public String name = "";
                }
            }

            /**
             * Entry type of aplist; its three String fields each default to "".
             */
            public static class AplistElement {
                public String apName = "";
                public String apType = "";
                public String apId = "";
            }

            /**
             * Entry type of simInfo; type is an int while imei and iccid are Strings, "" by
             * default.
             */
            public static class SimInfoElement {
                public int type;   //sim卡类型
                public String imei = "";
                public String iccid = "";
            }

			/**
			 * Seven String fields, each "" by default; commonList and v2CommonList are separate
			 * values.
			 */
			public static class DeviceModelImages {
			    public String commonList = "";
                public String deviceManagerWiredAddDevice = "";
                public String deviceManagerAddDevice = "";
                public String deviceManagerManualDetails = "";
                public String deviceManagerWork = "";
                public String v2CommonList = "";
                public String messageList = "";
            }

            /**
             * Both fields are Strings that stay "" until set.
             */
            public static class VoiceFileInfo {
                public String version = "";
                public String language = "";
            }

            /**
             * Device-level resolution entry. Every field, including enable, streamType and
             * imageSize, is a String, unlike the channel-level class.
             */
            public static class ResolutionsElement {
                public String mode = "";
                public String name = "";
                public String streamType = "";
                public String imageSize = "";
                public String enable = "";
            }

        }

    }

}
