/*
 * Sends an authorization setting. build turns data into JSON with Gson and passes it to
 * buildSaasApi under "device.auth.SetAuth" with a fixed third argument, returning that call's
 * result. The Response from createResponse parses the reply into a ResponseData holding only
 * _nouse.
 */
package com.telberen.client.api.device.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetAuth extends SaasApiRequest
{
    public static class RequestData
    {
        public static class AuthChannelsElement
        {
            public String channelId;
            public String deviceCode;

        }

        /**
         * Every collection here starts empty and id is a primitive, so an untouched request still
         * serializes fully as {"authChannels":[],"id":0,"friends":[],"groups":[]}.
         */
        public List<AuthChannelsElement> authChannels = new ArrayList<AuthChannelsElement>();
        public long id;
        public List<Long> friends = new ArrayList<Long>();
        public List<Long> groups = new ArrayList<Long>();

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.auth.SetAuth", gs.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData
    {
        /**
         * No reply value is read beyond this int, which stays 0 when the reply lacks the key.
         */
        public int _nouse;

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj)
        {
            Gson gson = new Gson();
            try
            {
                // Parse failures are caught and only printed, so a caller can find data still
                // null.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
