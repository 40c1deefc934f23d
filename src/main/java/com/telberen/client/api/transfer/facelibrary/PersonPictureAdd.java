/*
 * Adds people with face pictures to a face library. Each PersonInfoElement holds a person's
 * picture URLs and personal details, and build serializes data with Gson and passes it to
 * buildSaasApi. The Response maps the reply into personIds, where each entry pairs a personId with
 * its pictureIds. PersonPictureDelete sends ids in that same shape.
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
 * name : 向人脸库组中添加人脸记录
 **/
public class PersonPictureAdd extends SaasApiRequest{

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public static class PersonInfoElement {
                /**
                 * A person may carry several picture URLs; an empty list is still sent as [].
                 */
                public List<String> pictureUrl = new ArrayList<>();
                public String name;
                public String sex;
                public String address;
                public String certType;
                public String certNo;
                public String birthday;
                public String country;
                public String province;
                public String city;
            }
            public String groupId;
            public List<PersonInfoElement> personInfo = new ArrayList<>();
        }
        public String deviceId;
        public final String url = "/device/facelibrary-persons/add";
        public Content content = new Content();
    }

    public boolean build(){
        // The third argument is 223939 here, where most requests in this package pass 217731; it
        // is handed to buildSaasApi unchanged.
        return buildSaasApi("transfer.facelibrary.PersonPictureAdd",new Gson().toJson(data),"223939");
    }

    public static class ResponseData{
        public static class PersonIdsElement {
            public List<String> pictureIds = new ArrayList<>();
            public String personId;
        }
        /**
         * Entries keep the reply's array order; nothing in this class links them back to the
         * personInfo entries that were sent.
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
