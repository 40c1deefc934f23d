/*
 * Fetches every card entry of one device from alarmhub/queryInfo/getCardInfoAll. build turns the
 * public data into JSON with Gson and passes it to buildSaasApi. The Response from createResponse
 * maps the reply onto ResponseData, a list of cards, each with its cardId and a nested UserInfo.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCardInfoAll extends NewSaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Only non-null RequestData fields reach the JSON body.
        return buildSaasApi("alarmhub/queryInfo/getCardInfoAll", new Gson().toJson(data), "221908");
    }

    public static class RequestData{
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String userId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetCardInfoAll.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetCardInfoAll.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // On malformed JSON the exception is printed and data stays null, not an empty
                // result.
                this.data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * Gson builds these classes through their no-arg constructors, so a reply with no result
         * key still leaves this empty list rather than null.
         */
        public List<GetCardInfoAll.ResponseData.ResultElement> result = new ArrayList<>();
        public static class ResultElement{
            public String cardId;
            /**
             * This is replaced by the parsed object when the card entry carries a userInfo key.
             */
            public UserInfo userInfo = new UserInfo();
            public static class UserInfo{
                /**
                 * The keys in userInfo are capitalised, and Gson maps by exact field name, so this
                 * list fills only from a key spelled AuthorityList.
                 */
                public List<String> AuthorityList = new ArrayList<>();
                public String DuressPassword;
                public String Group;
                public String Id;
                public String Name;
                public String Password;
                public String Reserved;
                public String Status;
                public List<String> Card = new ArrayList<>();
                /**
                 * Holds integer entries. A JSON number with a fraction here fails the whole parse,
                 * and the failure is caught in parseData.
                 */
                public List<Integer> SubSystems = new ArrayList<>();
                public String UserType;
            }
        }
    }
}
