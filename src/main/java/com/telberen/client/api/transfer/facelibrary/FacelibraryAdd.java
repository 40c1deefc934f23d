/*
 * Creates a face library on a device. The caller sets a name and adds one ChannelsElement per
 * channel. build serializes data to JSON with Gson and passes it to buildSaasApi, and the Response
 * from createResponse reads back the new library's groupId. The delete, modify and person requests
 * in this package take a groupId as input.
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
 * name : 创建人脸库
 **/
public class FacelibraryAdd extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public String name;
            /**
             * Starts empty, so the body holds "channels": [] even when no channel is added.
             */
            public List<ChannelsElement> channels = new ArrayList<>();
            public static class ChannelsElement {
                /**
                 * channelId is an int and is sent as 0 when left unset; the other settings are
                 * strings and are omitted when null.
                 */
                public int channelId;
                public String enable;
                public String similarity;
                public String rtFaceDetect;
                public String rtFaceCompa;
            }
        }
        public String deviceId;
        public final String url = "/device/facelibrary/add";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.facelibrary.FacelibraryAdd",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
        public String groupId;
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
