/*
 * Builds the "deviceuseroperate.solarIPC.GetAwakeControlParam" SaaS call. The request sends device
 * credentials plus three optional Boolean flags. The reply is parsed into a nested Result with day
 * and night intervals and a list of awake sections, each holding a begin time, an end time and an
 * Integer list. The caller fills data, calls build(), and uses createResponse() to get the
 * matching parser.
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

public class GetAwakeControlParam extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.solarIPC.GetAwakeControlParam",
                new Gson().toJson(data), "222568");
    }

    public static class RequestData {

        public String deviceId;
        public String devName;
        public String devPassword;
        /**
         * The three flags are boxed Booleans rather than primitive booleans. A flag left null is
         * therefore omitted from the JSON instead of being sent as false, so set only the ones the
         * call needs.
         */
        public Boolean awakeSectionEnable;
        public Boolean dayAwakeEnable;
        public Boolean nightAwakeEnable;
    }

    public static class ResponseData {

        /**
         * result is pre-built. When the reply lacks a result key, data.result is an object with
         * zero intervals and an empty awakeSection list, not null.
         */
        public Result result = new Result();

        public static class Result {

            public int nightAwakeInterval;
            public int dayAwakeInterval;
            public List<AwakeSectionElement> awakeSection = new ArrayList<>();

            public static class AwakeSectionElement {

                public String beginTime;
                public String endTime;
                public List<Integer> data = new ArrayList<>();
            }
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays unassigned.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
