/*
 * Sends the set-alarm-gate-enable action with an Enable flag to a device over the DMS path.
 * build() forms the request line from devId, the agcmd segment and an optional extra segment, and
 * puts the XML of data.body inside a body element after an XML declaration. The reply is parsed
 * into a single Code.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.XmlSerializer;
import xmlutil.StringUtils2;

/**
 * 设置防拆除
 */
public class SetAlarmGateEnable extends DmsApiRequest {
    public RequestData data;

    public SetAlarmGateEnable() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // For example, devId "g" with optional "z" gives "POST /device/g/agcmd/z".
        String url = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            url += "/" + data.optional;
        }
        XmlSerializer xmlSerializer = new XmlSerializer();
        final String xmlString = xmlSerializer.toXml(data.body);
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
            public final String Action = "set-alarm-gate-enable";
            /**
             * A Java boolean defaults to false, so leaving Enable unset sends false.
             */
            public boolean Enable;//是否启用
        }
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer mXmlSerializer = new XmlSerializer();
            // data is assigned only when the reply contains the body tags; otherwise it stays
            // null.
            if(StringUtils2.substringBetween(getBody(), "<body>", "</body>")!= null){
                data = mXmlSerializer.fromXml(getBody(), ResponseData.class);
            }

        }
    }

    public static class ResponseData {
        public int Code;//错误码
    }
}
