/*
 * Requests "device.manager.BluetoothDevTokenGet" with deviceId and randomIv, and reads a single
 * deviceToken string from the reply. build serializes data with Gson for buildSaasApi. The
 * Response created by createResponse decodes the reply in parseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BluetoothDevTokenGet extends SaasApiRequest {

    public BluetoothDevTokenGet.RequestData data = new BluetoothDevTokenGet.RequestData();

    public static class RequestData
    {

        public String deviceId;
        public String randomIv;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.BluetoothDevTokenGet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public BluetoothDevTokenGet.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), BluetoothDevTokenGet.ResponseData.class);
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
         * This is null if the reply lacks "deviceToken", and data itself stays null when the reply
         * fails to parse. Callers check both before use.
         */
        public String deviceToken;
    }
}
