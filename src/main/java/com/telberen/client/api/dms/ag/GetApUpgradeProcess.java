/*
 * Sends the get-upgrade-progress action for a given ID to a device over the DMS path. build()
 * joins the request line from devId and the agcmd segment and wraps the XML of data.body in a body
 * element for buildDmsApi. Response.parse reads the reply into Code, Status, Percent and Version.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.XmlSerializer;
import xmlutil.StringUtils2;

/**
 * 获取升级进度
 */
public class GetApUpgradeProcess extends DmsApiRequest {
    public RequestData data;

    public GetApUpgradeProcess() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // devId "e" with optional "p" yields "POST /device/e/agcmd/p".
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
            /**
             * ID is sent in the body alongside the fixed Action; it is null until the caller sets
             * it.
             */
            public String ID;
            public final String Action = "get-upgrade-progress";
        }
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer mXmlSerializer = new XmlSerializer();
            // Without the body tags in the reply, data remains null, so Percent and Version cannot
            // be read.
            if(StringUtils2.substringBetween(getBody(), "<body>", "</body>")!= null){
                data = mXmlSerializer.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int Code;//错误码
        public String Status;//状态
        public int Percent;//进度
        public String Version;
    }
}
