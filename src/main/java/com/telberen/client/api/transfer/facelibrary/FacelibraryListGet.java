/*
 * Lists the face library groups on a device for one channel. data is serialized by Gson into the
 * body for buildSaasApi. The Response reads the reply's facelibrarys array into a list of entries,
 * each holding groupId, name, similarity and enable.
 */
package com.telberen.client.api.transfer.facelibrary;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * name : 获取所有人脸库组
 **/
public class FacelibraryListGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            /**
             * Because channelId is an int, a request built without setting it asks for channel 0.
             */
            public int channelId;
        }
        public String deviceId;
        public final String url = "/device/facelibrary/list";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.facelibrary.FacelibraryListGet",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
        public static class FacelibrarysElement {
            public String groupId;
            public String name;
            public String similarity;
            public String enable;
        }
        /**
         * Gson builds ResponseData through its no-arg constructor, so a reply lacking this key
         * keeps the empty list. An explicit null in the reply sets the field to null.
         */
        public List<FacelibrarysElement> facelibrarys = new ArrayList<>();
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
