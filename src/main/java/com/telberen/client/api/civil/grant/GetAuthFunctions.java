/*
 * Fetches the list of permission codes with their descriptions. build sends
 * civil.grant.GetAuthFunctions with a body holding only _nouse, and the Response maps the reply's
 * authFunctions array into AuthFunctionsElement objects.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取授权项
 */
public class GetAuthFunctions extends CivilApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.GetAuthFunctions", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * The request body is {"_nouse":0} unless this field is changed.
         */
        public int _nouse;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * If the reply lacks authFunctions, the list stays empty, because Gson keeps field
     * initializers when it can use the no-argument constructor. An explicit null in the reply
     * replaces the list with null.
     */
    public static class ResponseData {
        //权限列表
        public List<AuthFunctionsElement> authFunctions = new ArrayList<>();

        public static class AuthFunctionsElement{
            //权限代码
            public String function;
            //权限说明
            public String remark;
        }

    }
}
