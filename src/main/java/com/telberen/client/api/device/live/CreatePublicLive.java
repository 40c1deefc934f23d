/*
 * Creates a public live session for one device channel and reads back a page string. build turns
 * the request into JSON and passes it with the method name to buildSaasApi. The Response's
 * parseData fills ResponseData.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreatePublicLive extends SaasApiRequest
{
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        String jsondata = new Gson().toJson(data);
        return buildSaasApi("device.live.CreatePublicLive", jsondata, "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class RequestData
    {
        public String deviceId;
        public String channelId;
        /**
         * publicTime is a long primitive, so it is always sent, as 0 when unset. Null deviceId and
         * channelId are left out.
         */
        public long publicTime;
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject d)
        {
            Gson gson = new Gson();
            try
            {
                // The reply is re-parsed from its text. A parse error prints the trace and leaves
                // data null on a fresh Response. A missing page key leaves page null.
                data = gson.fromJson(d.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public String page;
    }
}
