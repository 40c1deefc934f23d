/*
 * Sends the "cloud.message.GetDCloudUserPushMessageList" call and decodes push message records,
 * each listing device ids in deviceInfo. build() serializes data with Gson into the body for
 * buildSaasApi, with this request's own fixed string. The Response from createResponse() fills
 * ResponseData in parseData.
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

public class GetDCloudUserPushMessageList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        return buildSaasApi("cloud.message.GetDCloudUserPushMessageList", new Gson().toJson(data),
                 "221900");
    }

    /**
     * Both fields are primitives and always sent; an untouched instance gives
     * {"msgId":0,"count":0}.
     */
    public static class RequestData {
        public long msgId;
        public int count;

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData {
        public static class MessagesElement {
            public static class DeviceInfoElement {
                public String deviceId;

            }

            /**
             * Each object in the JSON array becomes one DeviceInfoElement, read by its deviceId
             * key; the list stays empty when the key is absent.
             */
            public List<DeviceInfoElement> deviceInfo = new ArrayList<>();
            public long msgId;

            public String msgType;
            public String time;
            public String title;
            public String msgSubType;
            public String timestamp;
            public String templateParam;

            public String skipUrl;
            public String type;
            public String messageStatus;
            public String contentH5Url;
        }

        public List<MessagesElement> messages = new ArrayList<>();

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        /**
         * A failed Gson parse is printed, not rethrown, so data remains null for the caller.
         */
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
