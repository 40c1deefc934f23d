/*
 * Sends "device.manager.BluetoothDeviceNameModify" with a new name and a deviceId, and expects a
 * reply holding only an int. build serializes data with Gson and returns buildSaasApi's result.
 * The Response from createResponse decodes the reply.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BluetoothDeviceNameModify extends SaasApiRequest {

    public BluetoothDeviceNameModify.RequestData data = new BluetoothDeviceNameModify.RequestData();

    public static class RequestData
    {

        /**
         * Gson drops only null, so an empty string is still sent, as "name":"". A null name leaves
         * the key out altogether.
         */
        public String name;
        public String deviceId;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.BluetoothDeviceNameModify", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public BluetoothDeviceNameModify.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), BluetoothDeviceNameModify.ResponseData.class);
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
