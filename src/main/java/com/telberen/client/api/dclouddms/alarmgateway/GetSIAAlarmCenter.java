/*
 * Reads the alarm-center reporting settings of an alarm gateway. build sends the device id and
 * device credentials through Gson and the inherited buildSaasApi. parseData maps the reply into a
 * list of result entries. Each entry carries a protocol type, connect type, account, key, ip,
 * port, reported events and periodic test settings.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：获取报警中心联动参数
 */
public class GetSIAAlarmCenter extends NewSaasApiRequest {

    /**
     * All three fields are strings and are omitted from the body while null.
     */
    public static class RequestData {
        public String devPassword;
        public String devUser;
        public String deviceId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * results starts empty, so a reply without it yields an empty list rather than null.
         */
        public List<ResultsElement> results = new ArrayList<ResultsElement>();

        public static class ResultsElement {
            /**
             * heart, port and enable are boxed and stay null when the reply omits them.
             * eventVerification, retransmissionDeadline, periodicTestEnable and periodicTestPeriod
             * are primitives that fall back to false or 0, so for those a missing key can't be
             * told apart from a real 0 or false.
             */
            public Integer heart;
            /**
             * 上报事件
             */
            public List<String> reportEvents = new ArrayList<String>();
            public String protocolType;
            public String connectType;
            /**
             * 加密码紧急码
             */
            public String encryption;
            public String key;
            public String account;
            public String ip;
            public Integer port;
            public Boolean enable;
            /**
             * 启用事件校验功能
             */
            public boolean eventVerification;
            /**
             * 重传截止时间
             */
            public int retransmissionDeadline;
            /**
             * 启用周期性检测
             */
            public boolean periodicTestEnable;
            /**
             * 周期性检测间隔
             */
            public int periodicTestPeriod;
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("alarmhub/queryInfo/getMpSIAAlarmCenter", body, "224396");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
