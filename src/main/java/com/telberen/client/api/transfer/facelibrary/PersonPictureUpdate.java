/*
 * Updates one person in a face library. groupId picks the library, and personInfo carries the
 * personId, the personal details and a list of pictures, each pairing a pictureId with a
 * pictureUrl. Like PersonPictureAdd, build serializes data with Gson and passes 223939 to
 * buildSaasApi, and the Response decodes the reply into ResponseData.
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
 * name : 更新人脸库组中的一个人脸
 **/
public class PersonPictureUpdate extends SaasApiRequest{

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public static class PersonInfo {
                public static class PicturesElement {
                    public String pictureId;
                    public String pictureUrl;
                }
                public String name;
                public String sex;
                public String address;
                public String certType;
                public String certNo;
                public String birthday;
                public String country;
                public String province;
                public String city;
                public String personId;
                /**
                 * Starts empty and is sent as [] unless entries are added.
                 */
                public List<PicturesElement> pictures = new ArrayList<>();
            }
            public String groupId;
            /**
             * personInfo is a single object here, unlike the list in the add request, so one call
             * carries one person.
             */
            public PersonInfo personInfo = new PersonInfo();
        }
        public String deviceId;
        public final String url = "/device/facelibrary-person/update";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.facelibrary.PersonPictureUpdate",new Gson().toJson(data),"223939");
    }

    public static class ResponseData{
        public int _nouse;
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;
        public void parseData(JSONObject jData){
            Gson gson = new Gson();
            try {
                // Parses the JSON text of jData. If fromJson throws a JsonParseException, the
                // trace is printed and data stays null on a fresh Response.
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
