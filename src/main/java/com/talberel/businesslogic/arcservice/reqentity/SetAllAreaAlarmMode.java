/*
 * Sends an all-area alarm-mode request for an alarm hub to
 * alarmhub/deviceOperate/setAllAreaAlarmMode and parses the outcome. The caller fills data with
 * the hub credentials and the mode-related fields, and build() serializes the whole request for
 * buildCivilApi. The Response from createResponse() maps the reply into armResult, a list of
 * device faults and per-area details, and each detail may list abnormal zones.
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

public class SetAllAreaAlarmMode extends CivilApiRequest2 {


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
                // Lists absent from the reply stay empty because Gson runs the field initializers.
                // A parse failure is printed and leaves data null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (final JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<DeviceFaultElement> deviceFault = new ArrayList<>();
        /**
         * armResult, and each detail's area and delayTime, are primitives, so a missing key reads
         * as 0.
         */
        public int armResult;
        public String authType;
        public List<DetailElement> detail = new ArrayList<>();

        public static class DeviceFaultElement {
            public String name;
            public String reason;
        }

        public static class DetailElement {
            public String state;
            public int area;
            public List<Integer> alarmSource = new ArrayList<>();
            public List<ZoneAbnormalElement> zoneAbnormal = new ArrayList<>();
            public int delayTime;

            public static class ZoneAbnormalElement {
                public String reason;
                public String name;
                /**
                 * index is a String, so Gson accepts a numeric JSON value here and stores it as
                 * text.
                 */
                public String index;
            }
        }
    }

    @Override
    public boolean build() {
        // Serializing this nests the request under "data" and omits null string fields.
        return buildCivilApi("alarmhub/deviceOperate/setAllAreaAlarmMode", new Gson().toJson(this));
    }

    public SetAllAreaAlarmMode.RequestData data = new SetAllAreaAlarmMode.RequestData();

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String pwd;
        public String mode;
        public String profile;
        /**
         * roomIds is pre-built, so it is always sent, as [] when no room is added.
         */
        public List<Integer> roomIds = new ArrayList<>();
        public String name;
        public String armOperate;
    }
}
