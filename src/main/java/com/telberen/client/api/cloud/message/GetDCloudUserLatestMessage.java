/*
 * Sends the "cloud.message.GetDCloudUserLatestMessage" call with a list of message types and
 * decodes pairs of msgId and msgType. build() serializes data with Gson for buildSaasApi, and
 * parseData on the Response from createResponse() binds the reply.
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

public class GetDCloudUserLatestMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetDCloudUserLatestMessage", new Gson().toJson(data),
                 "220452");
    }

    public static class RequestData {
        /**
         * This is the only request field, so with nothing added the body is {"msgType":[]}.
         */
        public List<String> msgType = new ArrayList<>();

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class MessagesElement {
            public long msgId;
            public String msgType;
        }

        /**
         * Empty when the reply lacks "messages"; an element's msgId reads 0 if that key is
         * missing.
         */
        public List<MessagesElement> messages = new ArrayList<>();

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
