/*
 * Sends "device.manager.ChannelPicModify" with deviceId, channelId, a pictureData string and a
 * picType, and reads back a picUrl string. build serializes data with Gson for buildSaasApi.
 * parseData in the Response from createResponse decodes the reply.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ChannelPicModify extends SaasApiRequest {

    public ChannelPicModify.RequestData data = new ChannelPicModify.RequestData();

    public static class RequestData
    {

        public String deviceId;
        public String channelId;
        /**
         * Sent as a JSON string value with only the escaping Gson applies. Whatever format the
         * caller places here goes out otherwise unchanged.
         */
        public String pictureData;
        public String picType;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.ChannelPicModify", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public ChannelPicModify.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), ChannelPicModify.ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {

        public String picUrl;
    }
}
