/*
 * Sends the get-alarm-sound action to a device through buildDmsApi, using a "POST
 * /device/<devId>/agcmd" line and an XML body built from data.body. Response.parse reads the reply
 * into an error code and a Sound string. Callers set devId, and optionally optional, before
 * build().
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.XmlSerializer;
import xmlutil.StringUtils2;

/**
 * 获取告警声音
 */
public class GetAlarmSound extends DmsApiRequest {
    public RequestData data;

    public GetAlarmSound() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // devId "a" and optional null give "POST /device/a/agcmd"; an optional value is appended
        // after another slash.
        String url = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            url += "/" + data.optional;
        }
        XmlSerializer xmlSerializer = new XmlSerializer();
        final String xmlString = xmlSerializer.toXml(data.body);
        // The serialized body is wrapped in an XML declaration plus a body element; parse looks
        // for the same tags in the reply.
        return buildDmsApi(url, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + xmlString + "</body>");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "agcmd";
        public String devId;
        public String optional;
        public Body body;

        public RequestData() {
            body = new Body();
        }

        public static class Body {
            public int _nouse;
            public final String Action = "get-alarm-sound";
        }
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer mXmlSerializer = new XmlSerializer();
            // When the tag check returns null, data is never assigned and stays null.
            if(StringUtils2.substringBetween(getBody(), "<body>", "</body>")!= null){
                data = mXmlSerializer.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int Code;//错误码
        public String Sound;//告警声音
    }
}
