/*
 * Turns a method name and JSON payload into a signed POST. buildCivilApi wraps the payload in an
 * envelope of client details read from TelberenClientEnvironment, then sets the method, URI, body
 * and content type. The two sign overloads fill a RequestSigner with path, query, body MD5, nonce
 * and date, and turn its HS signature into x-hs headers. One overload returns those headers as
 * CRLF-separated text, and the other adds them onto an HttpURLConnection. Signing reads getBody(),
 * so a build call must come first or the content MD5 will not match the body that is sent.
 */
package com.telberen.client;

import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import signing.RequestSigner;

import xmlutil.ContentMd5Util;

import xmlutil.StringUtils2;

// 封装公共API请求方式, 继承了HsviewRequest, 本身是一个虚基类
// 可以按照一定的格式拼装api请求, 注意会改变原body内容
// JSON package api请求
public abstract class CivilApiRequest extends TelberenRequest {
  /**
   * Wraps the caller's JSON object string as the data field beside client details and method, and
   * targets the prefix URI plus method; for example, method m with json "{}" gives URI prefix+m
   * and data {}. If json is not a JSON object, the JSONException is caught and false is returned
   * before any request field changes.
   */
  public boolean buildCivilApi(String method, String json) {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("clientType", TelberenClientEnvironment.getClientType());
      jsonObject.put("clientMac", TelberenClientEnvironment.getClientMac());
      jsonObject.put("clientPushId", TelberenClientEnvironment.getClientPushId());
      jsonObject.put("clientVersion", TelberenClientEnvironment.getClientVersion());
      // Timezone is added only when the environment holds one, so the envelope may lack that key.
      if (TelberenClientEnvironment.getClientTimezone() != null)
        jsonObject.put("clientTimezone", TelberenClientEnvironment.getClientTimezone());
      jsonObject.put("project", TelberenClientEnvironment.getProject());

      jsonObject.put("method", method);
      jsonObject.put("data", new JSONObject(json));
    } catch (JSONException e) {
      e.printStackTrace();
      return false;
    }

    setMethod(Method.POST);
    setUri(TelberenClientEnvironment.getPrefixUri() + method);
    setBody(jsonObject.toString());
    setContentType("application/json");
    return true;
  }

  /**
   * A null object is replaced by an empty one, so data becomes {}; the object is serialized and
   * then reparsed by the string overload.
   */
  public boolean buildCivilApi(String method, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }

    return buildCivilApi(method, jsonObject.toString());
  }

  /**
   * Returns the signing headers as one text block of "name: value" lines joined by CRLF, with no
   * CRLF after the final appSource line. Returns an empty string if building the client UA JSON or
   * signing throws. The uri is signed as the path with no query, and the md5 and devId arguments
   * are not read.
   */
  @Override
  public String sign(String uri, String method, String key, String secret, String _date, String md5 /*ignore here*/, String devId/*ignore here*/) {
    RequestSigner signer = new RequestSigner();
    signer.setMethod(method);
    signer.setPath(uri);
    signer.addQuery(null);

    //subString必须使用equals,使用“==” 或”！=“则判断的是一个内存值，一定不能正常工作
    String ua = "";
    // The client UA header is built only if at least one of the five UA fields is non-empty;
    // terminal brand is added only when non-null, and the JSON text is base64-encoded from its
    // platform-default-charset bytes.
    if (hasText(TelberenClientEnvironment.getClientUaClientType()) || hasText(TelberenClientEnvironment.getClientUaClientVersion())
            || hasText(TelberenClientEnvironment.getClientUaClientOV())
            || hasText(TelberenClientEnvironment.getClientUaTerminalModel())
            || hasText(TelberenClientEnvironment.getClientUaTerminalId())) {

      JSONObject jObject = new JSONObject();

      try {
        jObject.put("clientType", TelberenClientEnvironment.getClientUaClientType());
        jObject.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
        jObject.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
        jObject.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
        jObject.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
        if (TelberenClientEnvironment.getClientUaTerminalBrand() != null) {
          jObject.put("terminalBrand", TelberenClientEnvironment.getClientUaTerminalBrand());
        }
      } catch (JSONException e) {
        e.printStackTrace();
        return "";
      }
      signer.setClientUa(ContentMd5Util.base64Encode(jObject.toString().getBytes()));
    }

    //subString必须使用equals,使用“==” 或”！=“则判断的是一个内存值，一定不能正常工作
    if (ua != TelberenClientEnvironment.getOldvAppid()) {
      signer.setAppId(TelberenClientEnvironment.getOldvAppid());
    }

    if (ua != TelberenClientEnvironment.getOldvProject()) {
      signer.setProject(TelberenClientEnvironment.getOldvProject());
    }

    // The MD5 below covers the body as currently set, so a later setBody leaves this signature
    // stale.
    signer.setApiVersion(TelberenClientEnvironment.getApiVersion());

    // 计算BODY的md5
    signer.setContentMd5(StringUtils2.md5Hex(getBody()));
    signer.setUsername(key);
    // 使用32位的随机字符串
    String nonce = StringUtils2.randomAlphanumeric(32);
    // A fresh 32-character nonce is drawn on each call, so two signatures of the same request
    // differ.
    signer.setNonce(nonce);

    // Without a caller date, the signer stamps the current time and its date header is read back;
    // a given date is passed through unchanged. Either way the same string goes into x-hs-date, so
    // the header matches the signed date.
    if (_date == null) {
      signer.setDate(new Date());
      _date = signer.getDateHeader();
    } else {
      signer.setDateHeader(_date);
    }

    String signature = "";
    try {
      signature = signer.signHs(secret);

      String rString = "";
      rString += "x-hs-apiver: ";
      rString += signer.getApiVersion();
      rString += "\r\n";
      // The appid, project and client UA lines appear only when the signer holds a non-empty
      // value, so the block has between 8 and 11 lines; with none of them it runs x-hs-apiver,
      // then x-hs-username.
      if (signer.getAppId().length() > 0) {
        rString += "x-hs-appid: ";
        rString += signer.getAppId();
        rString += "\r\n";
      }

      if (signer.getProject().length() > 0) {
        rString += "x-hs-project: ";
        rString += signer.getProject();
        rString += "\r\n";
      }

      if (signer.getClientUa().length() > 0) {
        rString += "x-hs-client-ua: ";
        rString += signer.getClientUa();
        rString += "\r\n";
      }

      rString += "x-hs-username: ";
      rString += signer.getUsername();
      rString += "\r\n";

      rString += "x-hs-signature: ";
      rString += signature;
      rString += "\r\n";

      rString += "x-hs-contentmd5: ";
      rString += signer.getContentMd5();
      rString += "\r\n";

      rString += "x-hs-nonce: ";
      rString += signer.getNonce();
      rString += "\r\n";

      rString += "x-hs-date: ";
      rString += _date;
      rString += "\r\n";

      rString += "openUserId: ";
      rString += TelberenClientEnvironment.getOpenUserId();
      rString += "\r\n";

      rString += "appSource: ";
      rString += TelberenClientEnvironment.getAppSource();
      return rString;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }



  /**
   * True for any non-null string of length at least one, so a lone space counts as text while null
   * and empty do not.
   */
  private static boolean hasText(String s) {
    return s != null && s.length() > 0;
  }

  /**
   * Same signer setup as the string overload, but the path and raw query come from the connection
   * URL and the headers are appended with addRequestProperty. Returns false for a URL that is not
   * a valid URI, for a UA JSON error, or for any exception while signing or adding headers; in the
   * last case some headers may already have been added.
   */
  @Override
  public boolean sign(HttpURLConnection connection, String key, String secret, String _date, String md5 /*ignore here*/, String devId/*ignore here*/) {
    RequestSigner signer = new RequestSigner();
    signer.setMethod(connection.getRequestMethod());

    // Raw path and query are used, so percent-escapes reach the signer undecoded; a URL without a
    // query gives a null query.
    try {
      // 拆分GET请求中的path部分
      signer.setPath(connection.getURL().toURI().getRawPath());
      // 解析URL中附带的query
      signer.addQuery(connection.getURL().toURI().getRawQuery());
    } catch (URISyntaxException e) {
      e.printStackTrace();
      return false;
    }

    //subString必须使用equals,使用“==” 或”！=“则判断的是一个内存值，一定不能正常工作
    String ua="";
    if ( hasText(TelberenClientEnvironment.getClientUaClientType()) || hasText(TelberenClientEnvironment.getClientUaClientVersion())
            || hasText(TelberenClientEnvironment.getClientUaClientOV())
            || hasText(TelberenClientEnvironment.getClientUaTerminalModel())
            || hasText(TelberenClientEnvironment.getClientUaTerminalId())) {

      JSONObject jObject = new JSONObject();

      try {
        jObject.put("clientType", TelberenClientEnvironment.getClientUaClientType());
        jObject.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
        jObject.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
        jObject.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
        jObject.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
        if (TelberenClientEnvironment.getClientUaTerminalBrand() != null) {
          jObject.put("terminalBrand", TelberenClientEnvironment.getClientUaTerminalBrand());
        }
      } catch (JSONException e) {
        e.printStackTrace();
        return false;
      }
      signer.setClientUa(ContentMd5Util.base64Encode(jObject.toString().getBytes()));
    }

    //subString必须使用equals,使用“==” 或”！=“则判断的是一个内存值，一定不能正常工作
    if (ua != TelberenClientEnvironment.getOldvAppid()) {
      signer.setAppId(TelberenClientEnvironment.getOldvAppid());
    }

    if (ua != TelberenClientEnvironment.getOldvProject()) {
      signer.setProject(TelberenClientEnvironment.getOldvProject());
    }

    signer.setApiVersion(TelberenClientEnvironment.getApiVersion());

    // 计算BODY的md5
    signer.setContentMd5(StringUtils2.md5Hex(getBody()));
    signer.setUsername(key);
    // 使用32位的随机字符串
    String nonce = StringUtils2.randomAlphanumeric(32);
    signer.setNonce(nonce);


    if (_date == null) {
      signer.setDate(new Date());
      _date = signer.getDateHeader();
    } else {
      signer.setDateHeader(_date);
    }

    String signature = "";
    try {
      signature = signer.signHs(secret);

      // Headers must be added before the connection connects, because HttpURLConnection then
      // throws IllegalStateException, which is caught here and becomes false.
      connection.addRequestProperty("x-hs-apiver", signer.getApiVersion());

      if (signer.getAppId().length() > 0) {
        connection.addRequestProperty("x-hs-appid", signer.getAppId());
      }

      if (signer.getProject().length() > 0) {
        connection.addRequestProperty("x-hs-project", signer.getProject());
      }

      if (signer.getClientUa().length() > 0) {
        connection.addRequestProperty("x-hs-client-ua", signer.getClientUa());
      }

      connection.addRequestProperty("x-hs-username", signer.getUsername());
      connection.addRequestProperty("x-hs-signature", signature);
      connection.addRequestProperty("x-hs-contentmd5", signer.getContentMd5());
      connection.addRequestProperty("x-hs-nonce", signer.getNonce());
      connection.addRequestProperty("x-hs-date", _date);

      connection.addRequestProperty("openUserId", TelberenClientEnvironment.getOpenUserId());
      connection.addRequestProperty("appSource", TelberenClientEnvironment.getAppSource());
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    return true;
  }
}
