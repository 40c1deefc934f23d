/*
 * Sends the "cloud.message.GetDCloudSystemMessageList" call and decodes a list of message
 * summaries. The caller fills data, build() serializes it with Gson for buildSaasApi, and
 * parseData on the Response from createResponse() fills ResponseData.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDCloudSystemMessageList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetDCloudSystemMessageList", new Gson().toJson(data),
                 "220452");
    }

    /**
     * msgId and count are always written, as 0 when unset; country is dropped while null.
     */
    public static class RequestData {
        public long msgId;
        public int count;
        public String country;

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class MessagesElement {
            public long msgId;
            public String title;
            public String url;
            public String time;
        }

        /**
         * Each element holds only id, title, url and time; content and imgUrl appear only in
         * GetDCloudSystemMessageDetail's ResponseData.
         */
        public List<MessagesElement> messages= new ArrayList<>();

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
