/*
 * Builds the body for a SaaS API call and signs the connection with x-pcs-* headers. buildSaasApi
 * wraps the caller's data under a single "data" key and stores the POST method, the SaaS-prefixed
 * URI, the JSON content type and an svn revision. sign later reads the body, the content type and
 * that revision, so a build must come before signing. Unlike the civil variant, the client UA
 * block is always attached. A session ID is also signed and sent when one is given.
 */
package com.cloud.saas.common.rest.client;

import com.cloud.saas.common.rest.signature.HttpHsSignature_inside;
import com.cloud.saas.common.rest.utils.Base64_inside;
import com.cloud.saas.common.rest.utils.Utils_inside;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SaasApiRequest_inside extends TelberenRequest_inside {

	/**
	 * Set by each buildSaasApi call and read by sign, where it becomes the x-pcs-apiver header; it
	 * stays empty until a build runs.
	 */
	private String mSvnRev = "";

	/**
	 * 打包请求
	 * 
	 * @param method
	 *            接口名字
	 * @param data
	 *            实体数据
	 * @param svnRev
	 *            svn版本
	 * @return true打包成功，false打包失败
	 */
	public boolean buildSaasApi(String method, String data, String svnRev) {

		JSONObject jsonObj = new JSONObject();
		try {
			// Only the data wrapper goes into the body; client information travels in the
			// x-pcs-client-ua header instead.
			jsonObj.put("data", new JSONObject(data));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		setMethod(TelberenRequest_inside.Method.POST);
		setUri(TelberenClientEnvironment_inside.getSaasPrefixUri() + method);
		setBody(jsonObj.toString());

		setContentType("application/json");

		// The revision is stored only on success, so a failed parse keeps the previous value.
		mSvnRev = svnRev;

		return true;

	}

	/**
	 * Fills the SaaS signer from the connection, the environment and the state left by
	 * buildSaasApi, then writes the signature and its inputs as headers. Returns false when the
	 * URL cannot be turned into a URI or the UA JSON cannot be built.
	 */
	@Override
	public boolean sign(HttpURLConnection conn, String username, String password, String date, String sessionId) {
		HttpHsSignature_inside sign = new HttpHsSignature_inside();

		sign.setMethod(conn.getRequestMethod());
		try {
			sign.setUriPath(conn.getURL().toURI().getRawPath());
			sign.setUriQuery(conn.getURL().toURI().getRawQuery());
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return false;
		}

		// All seven UA fields are always included here, whatever their values.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("clientType", TelberenClientEnvironment_inside.getClientUaClientType());
			jsonObj.put("clientVersion", TelberenClientEnvironment_inside.getClientUaClientVersion());
			jsonObj.put("clientOV", TelberenClientEnvironment_inside.getClientUaClientOV());
			jsonObj.put("terminalModel", TelberenClientEnvironment_inside.getClientUaTerminalModel());
			jsonObj.put("terminalId", TelberenClientEnvironment_inside.getClientUaTerminalId());
			jsonObj.put("appid", TelberenClientEnvironment_inside.getClientUaAppid());
			jsonObj.put("project", TelberenClientEnvironment_inside.getClientUaProject());

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		String strValue = null;

		try {

			byte[] bytes = jsonObj.toString().getBytes("UTF-8");
			strValue = Base64_inside.encode(bytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		sign.setClientUaInfo(strValue);

		sign.setVersion(TelberenClientEnvironment_inside.getApiVersion());
		// This variant hashes the body with base64Md5, and the resulting value is sent as
		// Content-MD5.
		sign.setContentMd5(Utils_inside.base64Md5(getBody()));
		sign.setUsername(username);
		sign.setNonceCode(Utils_inside.randomString(32));

		// With no caller date the signer formats the current time, and the x-pcs-date header later
		// reads that string back from the signer.
		if (null == date) {
			Date d = new Date();
			sign.setDate(d);
		} else {
			sign.setDateString(date);
		}

		// 设置会话ID
		if (null != sessionId) {
			sign.setSessionId(sessionId);
		}

		sign.setSvnRev(mSvnRev);

		// Hands the content type set by buildSaasApi to the signer along with the other inputs.
		sign.setContentType(getContentType());
		try {
			String signatureValue = sign.signSaas(password);

			conn.addRequestProperty("Content-MD5", sign.getContentMd5());
			conn.addRequestProperty("x-pcs-username", sign.getUsername());
			conn.addRequestProperty("x-pcs-apiver", sign.getSvnRev());
			conn.addRequestProperty("x-pcs-nonce", sign.getNonceCode());

			conn.addRequestProperty("x-pcs-date", sign.getDateString());
			if (null != sign.getSessionId()) {
				conn.addRequestProperty("x-pcs-session-id", sign.getSessionId());
			}
			conn.addRequestProperty("x-pcs-signature", signatureValue);
			conn.addRequestProperty("x-pcs-client-ua", sign.getClientUaInfo());

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 打包请求
	 * 
	 * @param method
	 *            接口名称
	 * @param data
	 *            json实体
	 * @param svnRev
	 *            svn版本
	 * @return true打包成功，false打包失败
	 */
	public boolean buildSaasApi(String method, JSONObject data, String svnRev) {
		if (null == data) {
			data = new JSONObject();
		}

		// The string overload stores the same revision again, so storing it here has no separate
		// effect.
		mSvnRev = svnRev;

		return buildSaasApi(method, data.toString(), mSvnRev);
	}

}
