/*
 * Requests "device.manage.GetDeviceInfoBind" with two paging strings and decodes a list of sninfo
 * entries, each an sn and a state string. build serializes data with Gson for buildSaasApi.
 * parseData in the Response from createResponse maps the reply onto ResponseData.
 */
package com.telberen.client.api.device.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceInfoBind extends SaasApiRequest {

    public GetDeviceInfoBind.RequestData data = new GetDeviceInfoBind.RequestData();

    public static class RequestData
    {

        /**
         * Both paging values are strings, not numbers, so they go out as JSON strings such as "1".
         * Any that are unset are omitted.
         */
        public String page;
        public String prePage;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manage.GetDeviceInfoBind", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public GetDeviceInfoBind.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), GetDeviceInfoBind.ResponseData.class);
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
         * Starts as an empty list because Gson builds ResponseData through its no-arg constructor.
         * A reply with no "sninfo" key therefore still yields an empty list rather than null.
         */
        public List<GetDeviceInfoBind.ResponseData.SninfoElement> sninfo = new ArrayList<GetDeviceInfoBind.ResponseData.SninfoElement>();

        public static class SninfoElement
        {

            public String sn;
            public String state;
        }
    }
}
