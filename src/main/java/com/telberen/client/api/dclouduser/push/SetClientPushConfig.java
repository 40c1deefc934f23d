/*
 * Sends push settings under dclouduser.push.SetClientPushConfig. The caller fills RequestData with
 * action, push type, sound, language, time format, timezone offset, client push id and app key.
 * build serializes it with Gson for buildSaasApi, and the Response from createResponse parses the
 * reply into ResponseData.
 */
package com.telberen.client.api.dclouduser.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetClientPushConfig extends SaasApiRequest {
    public static class ResponseData {
       // 占位字段
       public int _nouse;
    }

    public SetClientPushConfig() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String action;
        public String systemPushType;
        /**
         * A long, so Gson writes it as a JSON number, not a quoted string; unset, it goes out as
         * 0.
         */
        public long userName;
        public String timeFormat;
        public String sound;
        public String language;
        /**
         * Also always sent, as 0 when unset, since it is a primitive.
         */
        public int timezoneOffset;
        public String clientPushId;
        public String appKey;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.push.SetClientPushConfig", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
