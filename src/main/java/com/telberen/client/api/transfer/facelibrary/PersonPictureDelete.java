/*
 * Removes face pictures from one face library given by groupId. Each PersonIdsElement names a
 * person and the picture ids to delete, in the same shape as the personIds that PersonPictureAdd
 * returns. build serializes data with Gson for buildSaasApi, and the Response decodes the reply.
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
 * name : 删除人脸库组中的人脸图片
 **/
public class PersonPictureDelete extends SaasApiRequest{

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public static class PersonIdsElement {
                /**
                 * Ids are strings; the list starts empty and is sent as [] if nothing is added.
                 */
                public List<String> pictureIds = new ArrayList<>();
                public String personId;
            }
            public String groupId;
            /**
             * Holds one element per person, each created with an empty picture list.
             */
            public List<PersonIdsElement> personIds = new ArrayList<>();
        }
        public String deviceId;
        public final String url = "/device/facelibrary-person-picture/delete";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.facelibrary.PersonPictureDelete",new Gson().toJson(data),"217731");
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
