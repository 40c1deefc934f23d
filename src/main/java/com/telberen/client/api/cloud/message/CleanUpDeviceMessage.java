/*
 * Clears messages for many devices in one cloud.message.CleanUpDeviceMessage call. data holds two
 * separate lists: deviceList entries carry channelIds and apList entries carry apIds, and each
 * entry also names a deviceId and an alarmType. build serializes both lists with Gson for
 * buildSaasApi, and the Response from createResponse parses an empty reply.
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

public class CleanUpDeviceMessage extends SaasApiRequest {
    public CleanUpDeviceMessage(){}

    public static class RequestData  {
        public static class DeviceListElement  {
            public String deviceId;
            public String alarmType;
            /**
             * Starts empty, so an element with no channels added serializes as "channelIds":[]
             * rather than being omitted.
             */
            public List<String> channelIds = new ArrayList<String>();

            public DeviceListElement(){
            }
        }
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

        public static class ApListElement  {
            public String deviceId;
            public String alarmType;
            public List<String> apIds = new ArrayList<String>();

            public ApListElement(){
            }
        }
        /**
         * Either list may stay empty. With one device entry, no ap entries and alarmType unset,
         * the JSON is {"deviceList":[{"deviceId":"d1","channelIds":["c1"]}],"apList":[]}.
         */
        public List<ApListElement> apList = new ArrayList<ApListElement>();

        public RequestData(){
        }
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String js = new Gson().toJson(data);
        return buildSaasApi("cloud.message.CleanUpDeviceMessage", js, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(js.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData  {
        public int _nouse;

        public ResponseData(){
            _nouse = 0;
        }
    }
}
