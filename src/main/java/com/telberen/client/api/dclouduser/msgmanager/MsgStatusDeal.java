/*
 * Sends a message id and status string under dclouduser.msgmanager.MsgStatusDeal: the constructor
 * creates data, build serializes it with Gson into the payload for buildSaasApi, and the Response
 * returned by createResponse reads the reply into ResponseData.
 */
package com.telberen.client.api.dclouduser.msgmanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MsgStatusDeal extends SaasApiRequest {
    public static class ResponseData {
       // 占位字段
       public int _nouse;
    }

    public MsgStatusDeal() {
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
        public int msgId;
        public String messageStatus;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Default Gson drops null fields but always writes primitives. So msgId 5 with
        // messageStatus unset becomes {"msgId":5}, and an unset msgId is sent as 0.
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.msgmanager.MsgStatusDeal", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
