/*
 * Looks up how an unbind application is being handled through civil.device.GetUnbindApplyInfo,
 * given its applyId. The reply carries a device code, an isExpired string and a statusList of
 * status, time and explanation entries.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取解绑申请处理信息
 */
public class GetUnbindApplyInfo extends CivilApiRequest {
    public RequestData data;

    public GetUnbindApplyInfo() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * As a long it is always written, as 0 when the caller never sets it.
         */
        public long applyId;

    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetUnbindApplyInfo", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public String deviceCode;
        /**
         * Held as a String, not a boolean, so callers compare the text that the reply sends.
         */
        public String isExpired;
        public List<StatusListElement> statusList = new ArrayList<StatusListElement>();
        /**
         * status and time read as 0 when an entry omits them.
         */
        public static class StatusListElement {
            public int status;
            public long time;
            public String explain;
        }
    }
}
