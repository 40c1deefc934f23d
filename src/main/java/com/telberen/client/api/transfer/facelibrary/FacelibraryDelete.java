/*
 * Deletes one face library named by groupId. Gson turns data into the request body handed to
 * buildSaasApi, and the Response decodes the reply.
 */
package com.telberen.client.api.transfer.facelibrary;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * name : 删除一个人脸库
 **/
public class FacelibraryDelete extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            /**
             * Left null, groupId is dropped from the JSON, so content is sent as an empty object
             * {}.
             */
            public String groupId;
        }
        public String deviceId;
        public final String url = "/device/facelibrary/delete";
        public Content content = new Content();
    }

    /**
     * The boolean result is passed straight through from buildSaasApi.
     */
    public boolean build(){
        return buildSaasApi("transfer.facelibrary.FacelibraryDelete",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
        public int _nouse;
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;
        public void parseData(JSONObject jData){
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jData.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public TelberenResponse createResponse(){
        return new Response();
    }
}
