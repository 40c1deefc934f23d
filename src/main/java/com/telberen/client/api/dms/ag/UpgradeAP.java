/*
 * Builds a POST that sends the fixed action upgrade, an ID and a firmware package file name to the
 * device's agcmd path, and parses an integer Code from the reply. Callers set devId and the body
 * fields, call build, then use createResponse to get the parser for the answer.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class UpgradeAP extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // With devId d1 and no optional, the line is POST /device/d1/agcmd.
        String API = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        String body = new XmlSerializer().toXml(data.body);
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + body + "</body>";
        // The result of buildDmsApi is returned unchanged, so build reports whatever that call
        // reports for this path and body.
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
            public final String Action = "upgrade";
            public String ID;
            //!< 固件包文件名
            public String Package;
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
            // Without a body element in the reply, data stays null.
            if (xml != null) {
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int Code;
    }
}
