/*
 * Looks up an order by its number and returns the device and channel it belongs to, plus a numeric
 * order status. The caller sets data.orderNo, build() serializes it for buildSaasApi, and the
 * Response from createResponse() decodes the reply into ResponseData.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CloudStorageAndOrderStatusGet extends SaasApiRequest
{
    public CloudStorageAndOrderStatusGet()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        // Gson omits null strings, so with orderNo unset the body is {}.
        return buildSaasApi("strategy.order.CloudStorageAndOrderStatusGet", new Gson().toJson(data), "217731");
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
                // A missing orderStatus key parses as 0, so a 0 alone does not show that the
                // server sent it. A parse failure instead leaves data null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public String deviceId;
        public String channelId;
        public int orderStatus;
    }

    public static class RequestData
    {
        public String orderNo;
    }
}
