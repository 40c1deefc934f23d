/*
 * Sends "device.manager.BluetoothDevTokenUpdate" with a deviceId and a deviceToken string, and
 * expects only an int back. build serializes data with Gson and returns buildSaasApi's result.
 * createResponse supplies the Response that decodes the reply.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BluetoothDevTokenUpdate extends SaasApiRequest {

    public BluetoothDevTokenUpdate.RequestData data = new BluetoothDevTokenUpdate.RequestData();

    public static class RequestData
    {

        /**
         * Both keys keep these exact spellings in the JSON. A field left null is omitted from the
         * body entirely rather than sent as null.
         */
        public String deviceId;
        public String deviceToken;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.BluetoothDevTokenUpdate", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public BluetoothDevTokenUpdate.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), BluetoothDevTokenUpdate.ResponseData.class);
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
