/*
 * Sends the "cloud.message.GetBluetoothDeviceAlarmMessage" call and decodes the alarm list it
 * returns. build() captures data as JSON through Gson and hands it to buildSaasApi with the method
 * name and a fixed string. createResponse() provides the Response whose parseData binds the reply
 * to ResponseData.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetBluetoothDeviceAlarmMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetBluetoothDeviceAlarmMessage", new Gson().toJson(data),
                 "217731");
    }

    /**
     * Example: setting only deviceId "d1" and count 20 sends deviceId "d1", beginAlarmId 0,
     * endAlarmId 0 and count 20. The null time and alarmType strings are dropped, while the longs
     * and the int are always written.
     */
    public static class RequestData {
        public String deviceId;
        public long beginAlarmId;
        public long endAlarmId;
        public int count;
        public String beginTime;
        public String endTime;
        public String alarmType;

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class AlarmsElement {
            public static class Skip {
                public String view;
                public List<String>action = new ArrayList<>();
            }
            public Skip skip = new Skip();
            public long alarmId;
            public String type;
            public String time;
            public String remark;
            public String title;
            public String name;
        }

        /**
         * Keeps its empty initial list when the reply has no "alarms" key; an explicit JSON null
         * would still replace it with null.
         */
        public List<AlarmsElement> alarms = new ArrayList<>();
        public String name;

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jdata)
        {
            Gson gson = new Gson();
            try
            {
                data = gson.fromJson(jdata.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
