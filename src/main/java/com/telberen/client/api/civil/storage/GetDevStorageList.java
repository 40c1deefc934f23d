/*
 * Lists the storage strategies of one device channel through civil.storage.GetDevStorageList. Gson
 * maps the reply's strategies array into StrategiesElement objects. Each element holds, in one
 * flat object, what GetDefaultStorage splits between ResponseData and strategyInfo.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDevStorageList extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String channelId;
    }

    public static class ResponseData {
        /**
         * This holds the descriptive fields of GetStorageStrategyList's element plus beginTime,
         * endTime, status and timeLeft. Any absent key leaves its field at 0, false or null.
         */
        public static class StrategiesElement {
            public long strategyId;
            public String name;
            public int timeLimit;
            public boolean hasTimeLimit;
            public String streamInterval;
            public int snapInterval;
            public int recordStorageTimeLimit;
            public int alarmStorageTimeLimit;
            public String fee;
            public long beginTime;
            public long endTime;
            public int status;
            public int timeLeft;

        }
        /**
         * This starts empty, so a reply with no strategies key still gives a list you can iterate
         * without a null check. An explicit null in the reply replaces it.
         */
        public List<StrategiesElement> strategies = new ArrayList<>();

    }

    @Override
    public boolean build() {
        // Gson's defaults leave a null deviceId or channelId out of the JSON body.
        return this.buildCivilApi("civil.storage.GetDevStorageList",
                new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // If parsing fails with JsonParseException, the trace is printed and data is not
                // set.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
