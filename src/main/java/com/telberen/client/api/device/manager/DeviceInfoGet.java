/*
 * Requests "device.manager.DeviceInfoGet" for a single deviceId and decodes a flat reply of six
 * strings: deviceId, deviceModel, deviceModelName, deviceInnerIp, mac and name. build serializes
 * data with Gson for buildSaasApi. createResponse supplies the Response that parses the reply.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceInfoGet extends SaasApiRequest {

    public DeviceInfoGet.RequestData data = new DeviceInfoGet.RequestData();

    public static class RequestData
    {

        public String deviceId;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.DeviceInfoGet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public DeviceInfoGet.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), DeviceInfoGet.ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {

        /**
         * Every reply field is a string with no initializer, so a key missing from the reply
         * leaves its field null.
         */
        public String deviceId;
        public String deviceModel;
        public String deviceModelName;
        public String deviceInnerIp;
        public String mac;
        public String name;
    }
}
