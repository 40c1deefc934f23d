/*
 * Builds the "deviceuseroperate.solarIPC.AwakeControl" SaaS call. It carries the device
 * credentials, a pair of day and night interval ints, and a list of time windows that each hold a
 * begin time, an end time and an Integer list. build() serializes the whole tree with Gson, and
 * the reply is read into a placeholder ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.solarIPC;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AwakeControl extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.solarIPC.AwakeControl", new Gson().toJson(data), "222569");
    }

    public static class RequestData {

        public String deviceId;
        public String devName;
        public String devPassword;
        /**
         * timeIntervals is pre-created so a caller can assign both intervals directly without a
         * null check. Both are ints, so they are always serialized, as 0 if not set.
         */
        public TimeIntervals timeIntervals = new TimeIntervals();
        /**
         * awakeModel starts empty. An untouched list is sent as an empty JSON array, not left out.
         */
        public List<AwakeModelElement> awakeModel = new ArrayList<>();

        public static class TimeIntervals {

            public int dayAwakeInterval;
            public int nightAwakeInterval;
        }

        public static class AwakeModelElement {

            public String beginTime;
            public String endTime;
            /**
             * The Integers in data are written as a JSON number array in list order.
             */
            public List<Integer> data = new ArrayList<>();
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
