/*
 * Calls sight.user.GetOfficialUser, which takes no real input, and parses the reply into a list of
 * user ids. build() passes data through buildSaasApi with the fixed "217731". parseData on the
 * Response from createResponse() fills ResponseData.
 */
package com.telberen.client.api.sight.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetOfficialUser extends SaasApiRequest {

    public static class RequestData {
        /**
         * 占位字段
         */
        public int _nouse;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("sight.user.GetOfficialUser",
                new Gson().toJson(data),
                "217731");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /**
        * 解析业务段Json串
        * @param jsonData
        * 需要解析的Json串
        */
        public void parseData(JSONObject jsonData) {
            ResponseData model;
            Gson gson = new Gson();
            try {
                model = gson.fromJson(jsonData.toString(), ResponseData.class);
                data = model;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        /**
         * Each JSON number becomes a Long. A missing userIdList key leaves this list empty, while
         * a failed parse is printed and leaves data null.
         */
        public List<Long> userIdList = new ArrayList<Long>();

    }

}
