/*
 * Sends the get-alarm-gate-enable action to one device over the DMS path. build() joins devId, the
 * fixed agcmd segment and an optional extra segment into the request line, and places the XML of
 * data.body inside a body element after an XML declaration. The reply is parsed into a code and an
 * Enable flag.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.XmlSerializer;
import xmlutil.StringUtils2;

/**
 * 获取防拆除
 */
public class GetAlarmGateEnable extends DmsApiRequest {

    public RequestData data;

    public GetAlarmGateEnable() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // For example, devId "d2" with optional "s" gives "POST /device/d2/agcmd/s".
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
            public int _nouse;
            /**
             * Action is a fixed final value, so each request of this class carries the same
             * action; only devId and optional vary.
             */
            public final String Action = "get-alarm-gate-enable";
        }
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer mXmlSerializer = new XmlSerializer();
            // When the reply lacks the body tags, data is left null rather than parsed.
            if(StringUtils2.substringBetween(getBody(), "<body>", "</body>")!= null){
                data = mXmlSerializer.fromXml(getBody(), ResponseData.class);
            }

        }
    }

    public static class ResponseData {
        public int Code;//错误码
        public boolean Enable;//是否启用
    }
}
