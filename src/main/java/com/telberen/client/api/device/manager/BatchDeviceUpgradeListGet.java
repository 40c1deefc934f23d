/*
 * Requests "device.manager.BatchDeviceUpgradeListGet" with no real parameters and decodes a list
 * of devices, each a deviceId and a deviceName. build serializes data with Gson for buildSaasApi.
 * The Response from createResponse parses the reply into that list.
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

public class BatchDeviceUpgradeListGet extends SaasApiRequest {

    public BatchDeviceUpgradeListGet.RequestData data = new BatchDeviceUpgradeListGet.RequestData();

    public static class RequestData
    {
        /**
         * An int defaults to 0, and Gson writes primitives whatever their value, so the request
         * body is {"_nouse":0}.
         */
        public int _nouse;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.BatchDeviceUpgradeListGet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public BatchDeviceUpgradeListGet.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), BatchDeviceUpgradeListGet.ResponseData.class);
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
         * Begins empty, so a reply without "devices" gives an empty list. A reply that fails to
         * parse leaves data null instead.
         */
        public List<BatchDeviceUpgradeListGet.ResponseData.DevicesElement> devices = new ArrayList<BatchDeviceUpgradeListGet.ResponseData.DevicesElement>();

        public static class DevicesElement
        {

            public String deviceId;
            public String deviceName;
        }
    }
}
