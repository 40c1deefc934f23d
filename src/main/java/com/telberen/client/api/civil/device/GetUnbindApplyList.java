/*
 * Lists unbind applications via civil.device.GetUnbindApplyList. Each reply entry gives a device
 * code, an apply ID, start and update times and a status.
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
 * 获取解绑申请列表
 */
public class GetUnbindApplyList extends CivilApiRequest {
    public RequestData data;

    public GetUnbindApplyList() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * As an int it is always serialized, so the request body carries _nouse with the value 0
         * unless it is set.
         */
        public int _nouse;

    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetUnbindApplyList", new Gson().toJson(data));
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
                // A failed bind leaves data null, not an empty list.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public List<AppliesElement> applies = new ArrayList<AppliesElement>();
        public static class AppliesElement {
            public String deviceCode;
            /**
             * applyId is a long, the same type and name that GetUnbindApplyInfo takes, so an
             * entry's ID can be passed there directly.
             */
            public long applyId;
            public long startTime;
            public long updateTime;
            public int status;
        }
    }
}
