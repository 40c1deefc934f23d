/*
 * Builds a POST request that asks a device to change its alarm sound, and reads an integer Code
 * from the reply. build joins the device path with an XML body made from data.body. createResponse
 * supplies the Response whose parse fills data from the reply's XML, so callers set data.devId and
 * data.body.Sound before calling build.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 声音设置
 */
public class SetAlarmSound extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The path is POST /device/{devId}/agcmd, with optional added after a slash when it is
        // non-null. For devId d1 and optional x it becomes POST /device/d1/agcmd/x. A null devId
        // is joined in as the text null.
        String API = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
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
        public final String CMD = "agcmd";

        public Body body = new Body();

        public static class Body {
            //!< 请求参数名
            public final String Action = "set-alarm-sound";
            public String Sound;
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
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int Code;
    }
}
