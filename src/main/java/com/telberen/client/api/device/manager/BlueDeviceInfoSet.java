/*
 * Sends "device.manager.BlueDeviceInfoSet" with a deviceId, a deviceModel and ten further
 * descriptive strings, and expects a reply holding only an int. build serializes data with Gson
 * and passes it to buildSaasApi. The Response parses the reply in parseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BlueDeviceInfoSet extends SaasApiRequest {

    public BlueDeviceInfoSet.RequestData data = new BlueDeviceInfoSet.RequestData();

    public static class RequestData
    {

        /**
         * Every field is a string and stays null until set, and Gson drops nulls, so only assigned
         * fields reach the request. Setting just deviceId gives a body with that single key.
         */
        public String deviceId;
        public String deviceModel;
        public String ability;
        public String SWVersion;
        public String vendor;
        public String serial;
        /**
         * This field shares its name with the build method without clashing, since Java keeps
         * fields and methods in separate namespaces. Its JSON key is "build".
         */
        public String build;
        public String standard;
        public String catalog;
        public String tag1;
        public String tag2;
        public String language;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.BlueDeviceInfoSet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public BlueDeviceInfoSet.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), BlueDeviceInfoSet.ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {

        public int _nouse;
    }
}
