/*
 * Sends a request under the API name "device.manage.DeleteBind" carrying a single SN string, and
 * decodes the reply into an object with one int field. Callers fill data and call build, which
 * serializes data with Gson and hands it to buildSaasApi. createResponse supplies the Response
 * whose parseData fills that Response's own data.
 */
package com.telberen.client.api.device.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteBind extends SaasApiRequest {

    public DeleteBind.RequestData data = new DeleteBind.RequestData();

    public static class RequestData
    {

        /**
         * Gson writes the key exactly as the field name, "SN". While the field is null, Gson
         * leaves the key out of the JSON.
         */
        public String SN;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manage.DeleteBind", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public DeleteBind.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), DeleteBind.ResponseData.class);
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
