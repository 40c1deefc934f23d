/*
 * Requests "device.manage.GetCode" with one DeviceInfo string and reads back a single code string.
 * build serializes data and delegates to buildSaasApi. The Response made by createResponse decodes
 * the reply with Gson in parseData.
 */
package com.telberen.client.api.device.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetCode extends SaasApiRequest {

    public GetCode.RequestData data = new GetCode.RequestData();

    public static class RequestData
    {
        public String DeviceInfo;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manage.GetCode", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public GetCode.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                // A reply without a "code" key leaves code null. A malformed reply is caught below
                // and its stack trace printed, which leaves data at its previous value, null on a
                // fresh Response.
                data = gson.fromJson(json.toString(), GetCode.ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public String code;
    }

}
