/*
 * Requests "device.manager.BlueDeviceInfoGet" for one deviceId and decodes a flat reply of string
 * attributes plus a hasNewVersion flag. build serializes data with Gson for buildSaasApi.
 * createResponse supplies the Response whose parseData maps the reply's keys onto ResponseData
 * fields by exact name.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BlueDeviceInfoGet extends SaasApiRequest {

    public BlueDeviceInfoGet.RequestData data = new BlueDeviceInfoGet.RequestData();

    public static class RequestData
    {
        public String deviceId;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.BlueDeviceInfoGet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public BlueDeviceInfoGet.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), BlueDeviceInfoGet.ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {

        public String ability;
        /**
         * The capitalised key "SWVersion" must match the reply exactly. Gson treats keys that
         * differ only in case as different, so on such a mismatch this field stays null.
         */
        public String SWVersion;
        public String vendor;
        public String serial;
        public String build;
        public String attention;
        public String packageId;
        public String standard;
        public String version;
        public String catalog;
        public String tag1;
        public String tag2;
        public String language;
        /**
         * Reads as false when the reply omits the key.
         */
        public boolean hasNewVersion;
        public String packageUrl;
    }
}
