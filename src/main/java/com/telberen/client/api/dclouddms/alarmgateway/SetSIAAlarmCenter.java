/*
 * Writes the list of SIA alarm-center reporting targets for a hub, one element per center. Each
 * element carries address, account, encryption, event list and test timing. build serializes data
 * with Gson at call time and passes it with the endpoint path to buildSaasApi. The Response binds
 * a reply that declares only _nouse.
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

public class SetSIAAlarmCenter extends NewSaasApiRequest {
    public RequestData data;

    public SetSIAAlarmCenter(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/deviceOperate/setMpSIAAlarmCenter", new Gson().toJson(this.data), "224396");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    
    /**
     * siaAlarmCenterList starts empty and is sent as [] if nothing is added, so fill it before
     * build.
     */
    public static class RequestData {
        /**
         * 授权用户的密码
         */
        public String devPassword;
        /**
         * 授权用户账号
         */
        public String devUser;
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * Sia 报警中心
         */
        public List<SiaAlarmCenterListElement> siaAlarmCenterList = new ArrayList<SiaAlarmCenterListElement>();

        /**
         * Almost every field is a wrapper or String and is skipped while null;
         * retransmissionDeadline is a primitive int and is always sent. An element with only ip
         * and port set serializes those two plus "reportEvents":[] and "retransmissionDeadline":0.
         */
        public  static class SiaAlarmCenterListElement {
            /**
             * 帐户码
             */
            public String account;
            /**
             * 加密方式
             */
            public String encryption;
            /**
             * 事件校验码
             */
            public Boolean eventVerification;
            /**
             * 报警中心ip
             */
            public String ip;
            /**
             * 端口号
             */
            public Integer port;
            /**
             * 心跳上报首次时间
             */
            public Integer heart;
            /**
             * 解密的key
             */
            public String key;
            /**
             * 报警上报事件
             */
            public List<String> reportEvents = new ArrayList<String>();
            /**
             * 是否启用
             */
            public Boolean enable;
            /**
             * 定时测试时间
             */
            public Integer periodicTestPeriod;
            /**
             * 传输协议（TCP/UDP）
             */
            public String protocolType;
            /**
             * 是否启用定时测试
             */
            public Boolean periodicTestEnable;
            /**
             * 重传时间
             */
            public int retransmissionDeadline;
            /**
             * 连接类型
             */
            public String connectType;

            
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        /**
         * A failed parse prints the trace and leaves data null; a null dataObj throws
         * NullPointerException before Gson runs.
         */
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    

    /**
     * _nouse reads 0 unless the reply includes it.
     */
    public static class ResponseData {
        public int _nouse;
    }
}
