/*
 * Sends a POST to the device's agcmd path. Its XML body carries the fixed action set-alarm-status
 * and the caller's Status, and an integer Code is read back. Callers fill data before build, and
 * createResponse hands back the matching Response for the reply.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置报警状态
 */
public class SetAlarmStatus extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String API = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        String body = new XmlSerializer().toXml(data.body);
        // The serialized Body is wrapped in an XML declaration and a single body element, the same
        // element the Response looks for when it parses the reply.
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + body + "</body>";
        return buildDmsApi(API, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 请求内容
     */
    public static class RequestData {
        public String devId;
        public String optional;
        //!< 请求方法
        public final String METHOD = "POST";
        //!< 请求类型
        public final String CMD = "agcmd";

        public Body body = new Body();

        public static class Body {
            //!< 请求参数名
            public final String Action = "set-alarm-status";
            public String Status;
        }
    }

    /**
     * 返回内容
     */
    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer reader = new XmlSerializer();
            String xml = StringUtils2.substringBetween(getBody(), "<body>", "</body>");
            // data is assigned only when a body element is found, so it stays null for a reply
            // without one.
            if (xml != null) {
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }


    public static class ResponseData {
        public int Code;
    }
}
