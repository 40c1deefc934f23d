/*
 * Queries civil.building.GetAccessAlarmMessage with a deviceId plus method, result, alarmId,
 * beginTime, endTime and count. It receives a list of alarms, each with an id, time, name, method
 * and result. build sends the Gson JSON of data through buildCivilApi, and the Response from
 * createResponse decodes the reply in parseData.
 */
package com.telberen.client.api.civil.building;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAccessAlarmMessage extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public String deviceId;
        public int method;
        public String result;
        public long alarmId;
        public long beginTime;
        public long endTime;
        /**
         * Unset primitives go out as 0. For example, a request with only deviceId "d1" set sends
         * method, alarmId, beginTime, endTime and count all as 0, and leaves out result.
         */
        public int count;
    }

    // 请求返回参数
    public static class ResponseData {
        public List<AlarmsElement> alarms;

        public ResponseData() {
            // Gson builds ResponseData with this no-args constructor, so a reply with no alarms
            // key gives an empty list, not null.
            alarms = new ArrayList<AlarmsElement>();
        }

        public static class AlarmsElement {
            public long alarmId;
            public long time;
            public String name;
            public int method;
            public String result;
        }
    }

    public GetAccessAlarmMessage() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.building.GetAccessAlarmMessage",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetAccessAlarmMessage.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // fromJson maps each object in the alarms array to an AlarmsElement by field name.
                // A JsonParseException is printed and data keeps its earlier value.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
