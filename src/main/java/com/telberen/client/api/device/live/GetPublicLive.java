/*
 * Looks up a public live session by deviceId, token and channelId, and reads back its page,
 * publicTime and streams. build turns data into JSON for buildSaasApi. The Response from
 * createResponse maps the reply through Gson.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPublicLive extends SaasApiRequest
{
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        String jsondata = new Gson().toJson(data);
        return buildSaasApi("device.live.GetPublicLive", jsondata, "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class RequestData
    {
        public String deviceId;
        public String token;
        public String channelId;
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
                // Parsing goes through the JSONObject's text form. Missing keys leave publicTime
                // at 0 and streams empty. A JsonParseException only prints the trace, and data
                // stays null on a fresh Response.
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
        public long publicTime;

        public List<StreamsElement> streams = new ArrayList<>();

        public static class StreamsElement
        {
            public int streamId;
            public String url;
            /**
             * state is kept as the raw string from the reply. streamId is 0 when its key is
             * absent.
             */
            public String state;
        }
    }
}
