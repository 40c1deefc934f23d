/*
 * Deletes a public live session identified by token, deviceId, channelId and pid. build sends only
 * the fields that are not null, as JSON, through buildSaasApi. createResponse returns a Response
 * whose parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DelPublicLive extends SaasApiRequest
{
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        String jsondata = new Gson().toJson(data);
        return buildSaasApi("device.live.DelPublicLive", jsondata, "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class RequestData
    {
        /**
         * Each of these Strings is omitted from the JSON when it is null, so only the fields the
         * caller sets are sent.
         */
        public String token;
        public String deviceId;
        public String channelId;
        public String pid;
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
                // Gson ignores reply keys that ResponseData does not declare. After a successful
                // parse, data is therefore non-null, but it only carries _nouse, and that is 0
                // unless the reply has that exact key.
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
        public int _nouse;
    }
}
