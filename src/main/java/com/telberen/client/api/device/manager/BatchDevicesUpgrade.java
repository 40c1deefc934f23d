/*
 * Sends "device.manager.BatchDevicesUpgrade" with a list of device id strings and expects a reply
 * holding only an int. build serializes data with Gson and returns what buildSaasApi returns.
 * createResponse supplies the Response that decodes the reply.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BatchDevicesUpgrade extends SaasApiRequest {

    public BatchDevicesUpgrade.RequestData data = new BatchDevicesUpgrade.RequestData();

    public static class RequestData
    {
        /**
         * Starts empty and is sent as "deviceIds":[] unless callers add ids before build. Adding
         * "a" then "b" sends "deviceIds":["a","b"], and duplicates are kept as added.
         */
        public List<String> deviceIds = new ArrayList<String>();
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.BatchDevicesUpgrade", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public BatchDevicesUpgrade.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), BatchDevicesUpgrade.ResponseData.class);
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
