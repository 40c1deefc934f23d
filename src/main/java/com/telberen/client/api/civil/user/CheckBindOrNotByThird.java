/*
 * Checks through civil.user.CheckBindOrNotByThird whether a phone number is already bound for a
 * given third-party type. It reads back two booleans, isBind and isExists.
 */
package com.telberen.client.api.civil.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class CheckBindOrNotByThird extends CivilApiRequest {
    public CheckBindOrNotByThird() {
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 要绑定的手机号
        */
        public String phoneNumber;

        /**
        * 第三方类型
        */
        public String type;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // Both request fields are Strings, so phoneNumber "p" with no type gives
        // {"phoneNumber":"p"}.
        return buildCivilApi("civil.user.CheckBindOrNotByThird", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 返回结果  true表示已经绑定过
        */
        public boolean isBind;

        /**
        * 是否存在
        */
        public boolean isExists;

    }

    /**
    * 响应类，JSON字段对应
    * 
    */
    public static class Response extends CivilApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Both flags are primitive booleans and default to false when their keys are
                // missing, so such a reply reads as not bound and not existing.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure leaves data null rather than a false pair, so check data first.
                e.printStackTrace();
            }

        }
    }
    ;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
};
