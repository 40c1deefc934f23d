/*
 * Binds or unbinds a third-party account, confirmed by a verification code, through
 * civil.user.BindUnbindAccount. The operation is chosen by the boolean optType. The reply holds
 * only the placeholder.
 */
package com.telberen.client.api.civil.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BindUnbindAccount extends CivilApiRequest {
    public BindUnbindAccount() {
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 要绑定或者解绑的第三方账号
        */
        public String account;

        /**
        * 验证码
        */
        public String validCode;

        /**
        * 绑定或者解绑的操作类型
        */
        public boolean optType;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // optType is a primitive boolean, so it is always sent; setting account and validCode but
        // not optType still sends "optType":false. Which operation false selects is not stated
        // here.
        return buildCivilApi("civil.user.BindUnbindAccount", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 占位字段
        */
        public int _nouse;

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
                // ResponseData has only the placeholder, so a successful parse yields an object
                // with _nouse at 0 unless present.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On failure the trace is printed and data stays null.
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
