/*
 * Builds a POST request that sets a device's stream encryption mode and password under the
 * "encrypt-mode" command, and parses the reply. The caller assigns data.devId and the Body fields
 * and then calls build(). build() assembles the command line, wraps the serialized Body in an XML
 * declaration and a body element, and hands both to buildDmsApi. createResponse() pairs the
 * request with a new Response.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置码流加密模式
 */
public class SetEncryptMode extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "encrypt-mode";

        //---------------------------------------------------------------------------------
        // 设备码流加密模式
        // 0：关闭
        // 1：AES128 ECB
        // 2：AES128 CBC
        // 3~15：预留
        // 密码。当码流设置模式不为0时需要填入该参数。密码长度固定为16个字节，算法默认
        // 填无符号Char类型码流，不支持其他加密算法。
        //
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * build() serializes both fields as they stand. Pairing a non-zero Mode with a
             * Password of the required length is left to the caller, and Mode defaults to 0 when
             * it is never assigned.
             */
            public int Mode;
            public String Password;
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            final XmlSerializer xs = new XmlSerializer();
            String body = getBody();
            // data is set only when a body tag pair is present. Otherwise it stays null for a
            // fresh Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // For devId "cam1", this gives "POST /device/cam1/encrypt-mode". A non-null optional adds
        // one more path segment after a slash.
        String cmd = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            cmd += "/" + data.optional;
        }
        String body;
        final XmlSerializer xs = new XmlSerializer();
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>";
        body += xs.toXml(data.body);
        body += "</body>";
        return buildDmsApi(cmd, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
