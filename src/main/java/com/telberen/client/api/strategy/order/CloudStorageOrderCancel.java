/*
 * Cancels an order identified by its order number. build() serializes data.orderNo and passes it
 * to buildSaasApi, and the Response decodes the reply into a ResponseData whose only field is an
 * int.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CloudStorageOrderCancel extends SaasApiRequest
{
    public CloudStorageOrderCancel()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.order.CloudStorageOrderCancel", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject)
        {
            Gson gson = new Gson();
            try
            {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                // On a parse error the trace is printed and data stays null. When the reply simply
                // lacks the field, the int reads 0.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public int _nouse;
    }

    public static class RequestData
    {
        public String orderNo;
    }
}
