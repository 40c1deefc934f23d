/*
 * Builds a POST request for the agcmd path whose body names the set-guard action, an ID and an
 * Enable flag, and reads an integer Code from the reply. The path, the XML wrapping and the
 * parsing of the reply take the same steps as the other agcmd requests.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class SetApGuard extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Without optional the path ends at agcmd; with optional g1 it becomes POST
        // /device/{devId}/agcmd/g1.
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
            public final String Action = "set-guard";
            public String ID;
            public boolean Enable;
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
            // If the reply has no body element, data keeps its default null.
            if (xml != null) {
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int Code;
    }
}
