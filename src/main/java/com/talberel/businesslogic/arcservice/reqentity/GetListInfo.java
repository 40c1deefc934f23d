/*
 * Queries alarmhub/queryInfo/getListInfo for a batch of devices and maps the reply onto a nested
 * tree of plain fields. The caller fills data.param with one ParamElement per device, and build
 * then turns data into the JSON body. createResponse hands back a Response, whose parseData
 * converts the reply object into ResponseData through Gson. Each ResultsElement holds hub-level
 * state plus systemInfoList of sub-devices, and a sub-device can carry externalSensor entries with
 * union, keyswitch and tamper settings. Field names double as JSON keys, so the shape of these
 * classes is the wire format.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Batch query: param lists several devices in one request. Each result carries its own deviceId
 * for matching against param.
 */
public class GetListInfo extends CivilApiRequest2 {
    /**
     * build reads this object when it runs, so param entries added after build are not in that
     * request's body.
     */
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Under default Gson settings a null String inside a ParamElement is left out, so an entry
        // without devUser sends no devUser key at all.
        return buildCivilApi("alarmhub/queryInfo/getListInfo", new Gson().toJson(data));
    }

    public static class RequestData{
        /**
         * An empty list is still serialized, as "param":[].
         */
        public List<GetListInfo.RequestData.ParamElement> param = new ArrayList<>();
        /**
         * Credentials go with each device entry, so every device in the batch can use its own
         * devUser and devPassword.
         */
        public static class ParamElement{
            public String devPassword;
            public String devUser;
            public String deviceId;
        }
    }

    @Override
    public TelberenResponse createResponse() {
        // A fresh Response is created on each call, so parsed data is never shared between two
        // requests.
        return new GetListInfo.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetListInfo.ResponseData data;

        /**
         * The org.json object is written back to text because Gson reads strings, not JSONObject.
         * Each call replaces data.
         */
        @Override
        public void parseData(JSONObject jsonData) {
            // This is a default Gson with no naming policy, so a key binds only to a field of
            // exactly the same name.
            Gson gson = new Gson();
            try {
                // A parse failure is printed and leaves data null.
                this.data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * Every list in this tree starts empty and every nested object starts as a default
         * instance, so absent keys never give null; only an explicit JSON null does.
         */
        public List<GetListInfo.ResponseData.ResultsElement> results = new ArrayList<>();
        /**
         * Field names are the JSON keys read verbatim, so none may be renamed or respelled. A
         * value whose JSON type does not fit its field, such as text in an int, makes Gson throw
         * JsonSyntaxException. parseData catches it and the whole response is lost, not just that
         * field.
         */
        public static class ResultsElement{
            /**
             * Primitive int and boolean fields read as 0 or false when missing, so those values
             * cannot mean "not reported".
             */
            public int batteryPercent;
            /**
             * cellulIntensity and cellulSignal come in as separate keys, and nothing here derives
             * one from the other.
             */
            public int cellulIntensity;
            public int cellulSignal;
            public String cellularState;
            public String currIntoNet;
            public String deviceId;
            public String ethState;
            /**
             * Spelled as the key arrives. Correcting the spelling would stop the value from
             * binding, and the field would read 0.
             */
            public int functionVerison;
            public String name;
            /**
             * There is one entry per sub-device of this hub, and each entry holds its own readings
             * and nested settings.
             */
            public List<SystemInfoListElement> systemInfoList = new ArrayList<>();
            public int powerType;
            public int supArmCheck;
            public boolean supChangeNet;
            public boolean supDisableLed;
            public boolean supDisableSensor;
            public boolean supFluxStat;
            public boolean supSIA;
            public int supSIMType;
            /**
             * This tamper is an int, while the tamper of SystemInfoListElement is a String. The
             * same key name must carry a number at this level and text one level down.
             */
            public int tamper;
            public int thirdGFlux;
            public int thirdGfluxByTime;
            /**
             * This is a boolean despite its name, so a numeric or text value under this key would
             * throw and lose the whole response.
             */
            public boolean userNumber;
            public String version;
            public String wifiState;
            public int wifiIntensity;
            public int wifiSignal;
            public List<String> authorityList = new ArrayList<>();
            public List<SimInfoElement> simInfo= new ArrayList<>();
            public List<String> protocolType = new ArrayList<>();
            public List<String> supSensorType = new ArrayList<>();
            /**
             * These three feature objects are pre-built, so reading speakerFeatures.support never
             * throws when the key is absent; it reads false.
             */
            public GetListInfo.ResponseData.ResultsElement.MobileFeatures mobileFeatures = new GetListInfo.ResponseData.ResultsElement.MobileFeatures();
            public GetListInfo.ResponseData.ResultsElement.SpeakerFeatures speakerFeatures = new GetListInfo.ResponseData.ResultsElement.SpeakerFeatures();
            public GetListInfo.ResponseData.ResultsElement.SupCameraFeatures supCameraFeatures = new GetListInfo.ResponseData.ResultsElement.SupCameraFeatures();
            /**
             * This is one sub-device. For its primitive fields, a reported 0 or false looks the
             * same as a missing key.
             */
            public static class SystemInfoListElement{
                /**
                 * A JSON integer such as 21 still binds to this double as 21.0, but a quoted value
                 * such as "21.5" would make the parse fail.
                 */
                public double ambientTemperature;
                public String doorState;
                public int duration;
                public boolean enable;
                public String lockStatus;
                public boolean fullDayAlarm;
                public int intensity;
                /**
                 * The key must hold a JSON number to fit this int, so text here would throw and
                 * drop the entire reply.
                 */
                public int mac;
                public String name;
                public int online;
                public String operationMode;
                public int outputStatus;
                public int relayEnable;
                public int rssi;
                public String sn;
                public String smartDevStatus;
                /**
                 * A String here, unlike ResultsElement.tamper, so the reply must send text at this
                 * level.
                 */
                public String tamper;
                public int externalAlarm;
                public double temperature;
                public String type;
                public String version;
                public boolean viaTrace;
                public double volt;
                public boolean recordEnable;
                /**
                 * faultInfoDetail and faultInfoCount are read separately, and nothing here checks
                 * that the count equals the list size.
                 */
                public List<Integer> faultInfoDetail = new ArrayList<>();
                /**
                 * This is pre-built, so cameraInfo.sn reads null instead of throwing when the
                 * cameraInfo key is absent.
                 */
                public GetListInfo.ResponseData.ResultsElement.SystemInfoListElement.CameraInfo cameraInfo = new GetListInfo.ResponseData.ResultsElement.SystemInfoListElement.CameraInfo();
                public int batteryPercent;
                public int relayIndex;
                public int alarmState;
                public int antiMispress;
                public int volume;
                public boolean beepIndication;
                public boolean ledIndication;
                public int exPowerCheck;
                public int exPowerState;
                public int sensorFailure;
                public int faultInfoCount;
                public int ledBrightnessLevel;
                public boolean volumeTest;
                public String defenceAreaType;
                public boolean delayEnable;
                public boolean sosEnable;
                public int disableDelay;
                public int enableDelay;
                public int signal;
                public boolean extAlarmEnable;
                /**
                 * This is SystemInfoListElement.DeviceLinkage, a separate class from the one
                 * nested in UnionInfo.Info.
                 */
                public GetListInfo.ResponseData.ResultsElement.SystemInfoListElement.DeviceLinkage deviceLinkage = new GetListInfo.ResponseData.ResultsElement.SystemInfoListElement.DeviceLinkage();
                public String testFunctionType;
                public boolean testEnable;
                /**
                 * These are the channel numbers for this sub-device. Info has its own
                 * recordChannels list for the union settings of an external sensor.
                 */
                public List<Integer> recordChannels = new ArrayList<>();
                public List<Integer> subSystems = new ArrayList<>();
                public String model;
                public List<String> armProfile = new ArrayList<>();
                public int sensitivity;
                public int shortAddr;
                public int heartbeatInterval;
                public int heartbeatOfflineTimes;
                /**
                 * This is pre-built, so every capability flag reads false when accessoryCaps is
                 * missing from the reply.
                 */
                public GetListInfo.ResponseData.ResultsElement.SystemInfoListElement.AccessoryCaps accessoryCaps = new GetListInfo.ResponseData.ResultsElement.SystemInfoListElement.AccessoryCaps();
                public static class AccessoryCaps{
                    public boolean supportAlarmTone;
                    public boolean supportChime;
                    public boolean supportExternalWifi;
                    public boolean supportOverTemperatureAlarm;
                    public boolean supportWifiInfo;
                }
                /**
                 * This is empty unless the reply lists external sensors. Each element describes
                 * one sensor input of this sub-device.
                 */
                public List<GetListInfo.ResponseData.ResultsElement.SystemInfoListElement.ExternalSensorElement> externalSensor = new ArrayList<>();
                public static class ExternalSensorElement{
                    public String alarmType;
                    /**
                     * Boxed fields stay null when the key is missing, so unbox them only after a
                     * null check. indexInfoIndex is a primitive and reads 0 instead.
                     */
                    public Boolean externalSensorEnable;
                    public Boolean externalSensorFullDayAlarm;
                    public String externalSensorInputType;
                    public Integer externalSensorPeriod;
                    public Integer externalSensorSensitivity;
                    public Integer externalSensorStatus;
                    public Integer externalSensorTimes;
                    public String externalSensorType;
                    public int indexInfoIndex;
                    public String indexInfoType;
                    /**
                     * This is separate from Info.sirenLinkage, and the two lists are filled from
                     * different keys.
                     */
                    public List<Integer> externalSensorSirenLinkage = new ArrayList<>();
                    /**
                     * These three are pre-built, so a chained read such as
                     * unionInfo.info.armingInfo reaches an empty list rather than null when none
                     * of those keys are sent.
                     */
                    public UnionInfo unionInfo = new UnionInfo();
                    public KeyswitchInfo keyswitchInfo = new KeyswitchInfo();
                    public TamperInfo tamperInfo = new TamperInfo();
                    public List<Integer> areaNumber = new ArrayList<>();
                    public static class UnionInfo{
                        /**
                         * Boxed, so null when absent, unlike the primitive enable in TamperInfo
                         * and ArmingInfoElement.
                         */
                        public Boolean enable;
                        public Info info = new Info();
                        public static class Info{
                            public int entryDelay;
                            public int exitDelay;
                            public boolean fullDayAlarm;
                            public boolean recordEnable;
                            /**
                             * Unqualified DeviceLinkage here resolves to the nearest enclosing
                             * declaration, Info.DeviceLinkage, not
                             * SystemInfoListElement.DeviceLinkage.
                             */
                            public DeviceLinkage deviceLinkage = new DeviceLinkage();
                            public List<Integer> recordChannels = new ArrayList<>();
                            public List<Integer> sirenLinkage = new ArrayList<>();
                            /**
                             * Each element pairs a type with enable and delayEnable flags, and
                             * both flags read false when their keys are missing.
                             */
                            public List<ArmingInfoElement> armingInfo = new ArrayList<>();
                            /**
                             * Its field order differs from the other DeviceLinkage, but that does
                             * not matter because Gson matches keys by name.
                             */
                            public static class DeviceLinkage{
                                public int channelId;
                                public String deviceId;
                            }
                            public static class ArmingInfoElement{
                                public boolean delayEnable;
                                public boolean enable;
                                public String type;
                            }
                        }
                    }
                    /**
                     * controlMode arrives as text and controlType as a number, so each key must
                     * match its own JSON type.
                     */
                    public static class KeyswitchInfo{
                        public String controlMode;
                        public int controlType;
                        public List<Integer> controlAreaNum = new ArrayList<>();
                    }
                    /**
                     * Here enable is a primitive boolean, so a missing key reads as false and
                     * cannot be told apart from an explicit false.
                     */
                    public static class TamperInfo{
                        public boolean enable;
                        public int status;
                        public String type;
                    }
                }
                /**
                 * This DeviceLinkage has the same keys as Info.DeviceLinkage but is a distinct
                 * type, so moving a value from one to the other means copying the fields.
                 */
                public static class DeviceLinkage{
                    public String deviceId;
                    public int channelId;
                }
                public static class CameraInfo{
                    public String sn;
                    public int status;
                    public String version;
                }
            }
            /**
             * Both flags default to false, so a hub whose reply omits mobileFeatures reads as
             * unsupported.
             */
            public static class MobileFeatures{
                public boolean supAudioPlay;
                public boolean support;
            }
            public static class SpeakerFeatures{
                public boolean support;
            }
            /**
             * maxResolutions is kept as the text the reply sends, and nothing here parses it. The
             * ints read 0 when their keys are absent.
             */
            public static class SupCameraFeatures{
                public boolean access;
                public int logicChannelStart;
                public int maxNum;
                public String maxResolutions;
            }
            /**
             * index is a number and status is text, and both are read as sent for each entry in
             * simInfo.
             */
            public static class SimInfoElement{
                public int index;
                public String status;
            }
        }
    }
}
