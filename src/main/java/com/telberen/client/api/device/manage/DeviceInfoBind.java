/*
 * Builds the "device.manage.DeviceInfoBind" request from three strings, MAC, SN and SV, and parses
 * the reply into a ResponseData that holds only an int. build turns data into JSON with Gson and
 * passes it, with the API name and the fixed "217731" argument, to buildSaasApi, then returns that
 * call's result.
 */
package com.telberen.client.api.device.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceInfoBind extends SaasApiRequest {

    public DeviceInfoBind.RequestData data = new DeviceInfoBind.RequestData();

    public static class RequestData
    {
        /**
         * Keys are sent with these exact spellings. Any field left null is dropped from the JSON,
         * so setting only SN to "a" yields {"SN":"a"}.
         */
        public String MAC;
        public String SN;
        public String SV;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manage.DeviceInfoBind", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public DeviceInfoBind.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), DeviceInfoBind.ResponseData.class);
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
