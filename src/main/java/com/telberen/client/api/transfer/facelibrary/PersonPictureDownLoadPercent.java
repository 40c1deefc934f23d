/*
 * Asks for the picture download progress of a face library named by groupId. Gson serializes data
 * into the body for buildSaasApi. The Response reads four string fields, modelDoing, modelFail,
 * modelSuccess and modelToDo, from the reply.
 */
package com.telberen.client.api.transfer.facelibrary;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * name : 获取图片下载进度
 **/
public class PersonPictureDownLoadPercent extends SaasApiRequest{

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public String groupId;
        }
        public String deviceId;
        public final String url = "/device/facelibrary-person-picture/download-percent";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.facelibrary.PersonPictureDownLoadPercent",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
        /**
         * All four stay strings, so a numeric reply of 3 is read as "3" and a missing key leaves
         * the field null. Callers must parse and null-check these values before doing arithmetic.
         */
        public String modelDoing;
        public String modelFail;
        public String modelSuccess;
        public String modelToDo;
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
