/*
 * Queries civil.building.GetKeyPressAlarmMessage with a deviceId, an alarmId, a beginTime and
 * endTime, and a count. It gets back alarms that each hold an id, a time and a name. build sends
 * the Gson JSON of data through buildCivilApi, and parseData on the Response from createResponse
 * decodes the reply.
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

public class GetKeyPressAlarmMessage extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public String deviceId;
        public long alarmId;
        public long beginTime;
        public long endTime;
        /**
         * The four numeric fields are primitives and are always serialized, as 0 when unset. Only
         * deviceId can be dropped, and only when it is null.
         */
        public int count;
    }

    // 请求返回参数
    public static class ResponseData {
        public List<AlarmsElement> alarms;

        public ResponseData() {
            // Gson calls this constructor when decoding, so a reply that is missing alarms leaves
            // an empty list.
            alarms = new ArrayList<AlarmsElement>();
        }

        public static class AlarmsElement {
            public long alarmId;
            public long time;
            public String name;
        }
    }

    public GetKeyPressAlarmMessage() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.building.GetKeyPressAlarmMessage",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetKeyPressAlarmMessage.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Each alarms entry becomes an AlarmsElement, and keys with no matching field are
                // ignored. On a JsonParseException the trace is printed and data is not replaced.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
