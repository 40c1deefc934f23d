/*
 * Sends the "cloud.message.GetBluetoothDeviceLatestAlarmMessage" call for a list of devices and
 * decodes the alarm entries it returns. The caller adds DeviceListElement items to data.deviceList
 * before build(), which serializes data with Gson for buildSaasApi. The Response from
 * createResponse() receives the reply in parseData.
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

public class GetBluetoothDeviceLatestAlarmMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetBluetoothDeviceLatestAlarmMessage", new Gson().toJson(data),
                 "217731");
    }

    public static class RequestData {
        public static class DeviceListElement {
            public String deviceId;

        }

        /**
         * If nothing is added, this is sent as "deviceList":[] rather than omitted, because the
         * list object itself is non-null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class AlarmListElement {
            public static class Skip {
                public String view;
                public List<String>action = new ArrayList<>();
            }
            public Skip skip = new Skip();
            /**
             * Declared as an int, so a reply without "unread" leaves it at 0.
             */
            public int unread;
            public long alarmId;
            public String deviceId;
            public String type;
            public String time;
            public String remark;
            public String title;
            public String name;
        }

        public List<AlarmListElement> alarmList = new ArrayList<>();

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        /**
         * Gson binds keys by exact field name and ignores unknown keys. A parse failure is printed
         * and swallowed, so data stays null and callers must check it.
         */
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
