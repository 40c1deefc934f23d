/*
 * Fetches detailed settings and state for the accessories of an alarm hub from
 * alarmhub/queryInfo/getSmartDevInfo. Callers fill data with the hub credentials and an optional
 * roomId or sn, and build() serializes the whole request for buildCivilApi. The Response from
 * createResponse() maps the reply into cardAmount plus a results list. Each result holds the
 * accessory's scalar settings, a list of buttons, a list of external sensors typed by a class from
 * another package, and an AccessoryCaps block.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class GetSmartDevInfo extends CivilApiRequest2 {


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(final JSONObject jo) {
            final Gson gson = new Gson();
            try {
                // Gson fills each field whose name matches a JSON key exactly and ignores unknown
                // keys. Any JsonParseException is printed and leaves data unset.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (final JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * A primitive, so a reply without cardAmount reads as 0.
         */
        public int cardAmount;
        public List<ResultsElement> results = new ArrayList<>();

        public static class ResultsElement {
            public String sn;
            public String type;
            public String version;
            public String name;
            public String model;
            public int online;
            public boolean enable;
            public String status;
            public int powerState;
            public String inputType;
            public int signal;
            public int shortAddr;
            public int mac;
            public String defenceAreaType;
            public boolean beepIndication;
            public boolean ledIndication;
            public int enableDelay;
            public int disableDelay;
            public String smartDevStatus;
            public String alarmType;
            public String alarmTone;
            public String sensorType;
            public boolean delayEnable;
            public int alarmState;
            public int batteryPercent;
            public double volt;
            public String tamper;
            public double temperature;
            public int rssi;
            public int duration;
            public String doorState;
            public double ambientTemperature;
            public boolean alarmLedIndication;
            public boolean fullDayAlarm;
            public int beepVolume;
            public List<Integer> bellEnable = new ArrayList<>();
            public int heartbeatInterval;
            public int heartbeatOfflineTimes;
            public String testFunctionType;
            public boolean testEnable;
            public int sensitivity;
            public boolean sosEnable;
            public String lockStatus;
            public int lockState;
            public boolean lockLoginEnable;
            public int lockLoginTimes;
            public int loginFailLockTime;
            public boolean viaTrace;
            public List<ButtonElement> button = new ArrayList<>();
            /**
             * Elements are deserialized into the class named here, from the dclouddms
             * alarmgatewayview package. External-sensor keys must therefore match that class's
             * fields, not anything declared in this file.
             */
            public List<com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevInfo.ResponseData.ResultsElement.ExternalSensorElement> externalSensor = new ArrayList<>();
            public int antiMispress;
            public int exPowerState;
            public List<Integer> subSystems = new ArrayList<>();
            public List<Integer> areaNumber = new ArrayList<>();
            public List<String> armProfile = new ArrayList<>();
            /**
             * Created up front so the field is non-null when the reply omits the block; its flags
             * then read false.
             */
            public AccessoryCaps accessoryCaps = new AccessoryCaps();
            public List<Integer> recordChannels = new ArrayList<>();
            public boolean overTemperatureAlarmEnable;
            public double overTemperatureAlarmUpperLimit;
            public double overTemperatureAlarmLowerLimit;
            public boolean volumeTest;
            public int intensity;
            public boolean ledEnable;
            public int ledBrightnessLevel;
            public int volume;
            public int exPowerCheck;
            public boolean extAlarmEnable;
            public boolean recordEnable;
            public int externalAlarm;
            /**
             * encryption is an int here, so a non-numeric value in the reply makes Gson throw, and
             * parseData only prints that exception.
             */
            public int encryption;
            public boolean armingWithoutPassword;
            public boolean cardReaderEnable;
            public String operationMode;
            public int relayEnable;
            public int relayIndex;
            public int sensorFailure;
            public int snapshotNumber;
            public String snapshotResolutionName;
            public int snapshotTimes;
            public boolean supportAlarmTone;
            public int triggerAlarmInterval;

            /**
             * The field names start with capitals, so Gson fills them only from keys spelled Type,
             * Enable and SirenLinkage. Lower-case keys are ignored, leaving false and an empty
             * list.
             */
            public static class ButtonElement {
                public String Type;
                public boolean Enable;
                public List<Integer> SirenLinkage = new ArrayList<>();
            }

            public static class AccessoryCaps {
                public boolean supportChime;
                public boolean supportAlarmTone;
                public boolean supportOverTemperatureAlarm;
                public boolean supportExternalSensor;
                public boolean supportWifiInfo;
                public boolean supportExternalWifi;
            }
        }
    }

    @Override
    public boolean build() {
        // Serializes this whole object, so the request fields sit under "data" and a null roomId
        // or sn is left out of the body.
        return buildCivilApi("alarmhub/queryInfo/getSmartDevInfo", new Gson().toJson(this));
    }

    public GetSmartDevInfo.RequestData data = new GetSmartDevInfo.RequestData();

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public Integer roomId;
        public String sn;
    }
}
