/*
 * Fetches one page of the people and picture ids in a face library. data goes through Gson to
 * buildSaasApi, and the Response fills personIds with each personId and its pictureIds.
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
 * name : 分页获取人脸库组下的人员及图片列表
 **/
public class PersonPictureListGet extends SaasApiRequest{

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public String groupId;
            /**
             * Page size and page number are strings: numsPerPage "20" with pageNum "2" is sent as
             * exactly those strings, and unset ones are left out of the body.
             */
            public String numsPerPage;
            public String pageNum;
        }
        public String deviceId;
        public final String url = "/device/facelibrary-person/list";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.facelibrary.PersonPictureListGet",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
        public static class PersonIdsElement {
            public List<String> pictureIds = new ArrayList<>();
            public String personId;
        }
        /**
         * A reply without personIds keeps this empty list, since Gson creates ResponseData through
         * its constructor and overwrites only the keys it finds.
         */
        public List<PersonIdsElement> personIds = new ArrayList<>();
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
