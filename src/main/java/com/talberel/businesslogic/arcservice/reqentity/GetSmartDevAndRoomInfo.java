/*
 * Queries the smart accessories of an alarm hub from alarmhub/queryInfo/getSmartDevAndRoomInfo,
 * sending roomId and sn only when they are set. build() serializes the whole request for
 * buildCivilApi. The Response from createResponse() parses the reply into a results list, where
 * each element carries device state and configuration plus nested CameraInfo and AccessoryCaps
 * objects. Gson maps fields by reflection, so JSON keys must match the Java field names exactly,
 * and unknown keys are ignored.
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

public class GetSmartDevAndRoomInfo extends CivilApiRequest2 {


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
                // Gson builds each element through its no-argument constructor, so the field
                // initializers run. Lists and nested objects that are absent from the reply stay
                // as empty instances instead of null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (final JsonParseException e) {
                // Failures are printed, not rethrown, and data then stays null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ResultsElement> results = new ArrayList<>();

        /**
         * Every scalar field here is a primitive, so a key missing from the reply reads as 0, 0.0
         * or false and cannot be told apart from a real zero value.
         */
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
            public String sensorType;
            public boolean delayEnable;
            /**
             * Created up front so cameraInfo is non-null when the reply omits the camera block;
             * its own fields then hold 0 or null.
             */
            public CameraInfo cameraInfo = new CameraInfo();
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
            public boolean extAlarmEnable;
            public List<Integer> subSystems = new ArrayList<>();
            public List<Integer> areaNumber = new ArrayList<>();
            public List<String> armProfile = new ArrayList<>();
            public List<Integer> bellEnable = new ArrayList<>();
            public int heartbeatInterval;
            public int heartbeatOfflineTimes;
            public String testFunctionType;
            public boolean testEnable;
            public int sensitivity;
            public boolean sosEnable;
            public String lockStatus;
            /**
             * Created up front for the same reason: a reply without this block yields an
             * AccessoryCaps object whose flags are all false.
             */
            public AccessoryCaps accessoryCaps = new AccessoryCaps();
            public List<Integer> recordChannels = new ArrayList<>();
            public boolean volumeTest;
            public int intensity;
            public boolean ledEnable;
            public int relayIndex;
            public int relayEnable;
            public int volume;
            public boolean viaTrace;
            public List<String> areaName = new ArrayList<>();
            public int exPowerState;
            public boolean recordEnable;
            public int externalAlarm;
            public int exPowerCheck;

            public static class CameraInfo {
                public String sn;
                public int status;
                public String version;
            }

            public static class AccessoryCaps {
                public boolean supportChime;
                public boolean supportAlarmTone;
                public boolean supportOverTemperatureAlarm;
                public boolean supportExternalSensor;
                public boolean supportWifiInfo;
                public boolean supportSensitivityTest;
                public boolean supportExternalWifi;
                public boolean supportBeepOnDelay;
                public boolean supportNotViaRepeater;
            }
        }
    }

    @Override
    public boolean build() {
        // The body is this object's JSON, so deviceId and the credentials appear under "data".
        // roomId is a boxed Integer, so when unset it is dropped from the body instead of being
        // sent as 0.
        return buildCivilApi("alarmhub/queryInfo/getSmartDevAndRoomInfo", new Gson().toJson(this));
    }

    public GetSmartDevAndRoomInfo.RequestData data = new GetSmartDevAndRoomInfo.RequestData();

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public Integer roomId;
        public String sn;
    }
}
