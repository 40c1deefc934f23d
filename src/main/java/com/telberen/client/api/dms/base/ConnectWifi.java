/*
 * Builds a POST to the device's wifi path whose XML body holds a link flag, a password and a
 * BSSID, and reads a text Status from the reply. build forms the path and body from data, and the
 * Response made by createResponse parses the answer.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 链接Wifi
 */
public class ConnectWifi extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String API = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        // Unlike the agcmd requests, the body has no Action field, so the command name travels
        // only in the path.
        String body = new XmlSerializer().toXml(data.body);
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
        public final String CMD = "wifi";

        public Body body = new Body();

        public static class Body {
            /**
             * LinkEnable is a primitive boolean, so an unset Body sends false rather than leaving
             * it out.
             */
            public boolean LinkEnable;
            //!< Wifi 密码
            public String Password;
            public String BSSID;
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
            if (xml != null) {
                // data is set only when the reply contains a body element.
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        /**
         * Status is kept as text, so callers compare strings rather than numeric codes.
         */
        public String Status;
    }
}
