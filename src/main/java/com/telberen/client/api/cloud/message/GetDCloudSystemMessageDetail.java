/*
 * Sends the "cloud.message.GetDCloudSystemMessageDetail" call for a single msgId and decodes one
 * message with its title, content, time and links. build() serializes data with Gson for
 * buildSaasApi, and the Response from createResponse() binds the reply in parseData.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDCloudSystemMessageDetail extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetDCloudSystemMessageDetail", new Gson().toJson(data),
                 "220452");
    }

    /**
     * msgId is a long, so it is always sent, as 0 if never set.
     */
    public static class RequestData {
        public long msgId;

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    /**
     * Flat record with no lists; absent keys leave the strings null and msgId at 0.
     */
    public static class ResponseData {
        public long msgId;
        public String title;
        public String content;
        public String time;
        public String url;
        public String imgUrl;

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jdata)
        {
            Gson gson = new Gson();
            try
            {
                data = gson.fromJson(jdata.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
