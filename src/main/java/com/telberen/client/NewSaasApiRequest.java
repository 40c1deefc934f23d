/*
 * Signs gateway API requests. buildSaasApi wraps a JSON command body under a "data" key and sets
 * up a POST to /gateway/<command>. Either sign overload then builds authentication headers for
 * that stored request. Both fill a RequestSigner from the request and TelberenClientEnvironment
 * settings, call signPcs with the password and emit the x-pcs header set: one returns the headers
 * as a CRLF-joined string, the other adds them to an HttpURLConnection. When a cos request version
 * is configured, a second signature is added on top. buildSaasApi must run before sign, because
 * sign reads the body, content type and mSvnRev that it stores.
 */
package com.telberen.client;

import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import signing.RequestSigner;

import xmlutil.ContentMd5Util;
import xmlutil.StringUtils2;

/*
 * SaaS 网关 API 请求包装类
 * 
 * 功能：构建请求体，签名（生成签名请求头）
 */
public abstract class NewSaasApiRequest extends TelberenRequest{
	/**
	 * Sent as the x-pcs-apiver header value. It stays "0" until a buildSaasApi overload stores the
	 * caller's value.
	 */
	private String mSvnRev = "0";
	private BaseLogger logger = null;

	public NewSaasApiRequest()
	{
		logger = TelberenClientEnvironment.getLogger();
	}

	/**
	 * Computes HMAC-SHA256 of data under key and returns it as lowercase hex, two digits per byte,
	 * so the 32-byte MAC becomes 64 characters. If the key is rejected or the algorithm is
	 * unavailable, the exception is printed and null is returned.
	 */
	public static String HmacSHA256(String data, String key) {
		try {

			final String HMAC_SHA256 = "HmacSHA256";
			// Both the key and the data are encoded with the platform default charset through
			// getBytes().
			SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(),
					HMAC_SHA256);
			Mac mac = Mac.getInstance(HMAC_SHA256);
			mac.init(signingKey);

			byte[] rawHmac = mac.doFinal(data.getBytes());
			StringBuilder result = new StringBuilder(rawHmac.length * 2);
			for (byte b : rawHmac) {
				// Masking with 0xFF turns the signed byte into 0..255, so a byte of -1 becomes 255
				// and prints as "ff".
				int n = (b & 0xFF);
				// Integer.toHexString drops leading zeros, so values below 16 get a "0" prefix: 10
				// becomes "0a", not "a".
				if (n < 16) {
					result.append("0");
				}
				result.append(Integer.toHexString(n));
			}

			return result.toString();
		} catch (Exception e) {
			// HmacSHA256 not Support;
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the MD5 of the UTF-8 bytes of strInfo as 32 lowercase hex characters. If MD5 is
	 * unavailable, it returns the empty string that result starts as.
	 */
	public static String getMd532Str(String strInfo) {
		String result = new String();
		try {

			MessageDigest m = MessageDigest.getInstance("MD5");
			m.update(strInfo.getBytes(StandardCharsets.UTF_8));
			byte s[] = m.digest();

			StringBuffer hexS = new StringBuffer("");
			for (int i = 0; i < s.length; i++) {
				int n = s[i];
				// Adding 256 maps a negative signed byte into 0..255, so -16 becomes 240 and
				// prints as "f0".
				if (n < 0)
					n += 256;
				if (n < 16)
					hexS.append("0");
				hexS.append(Integer.toHexString(n));
			}
			result = hexS.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Builds "timestamp=<time>&nonce=<nonce>&body=<MD5 of body>&key=<cos sign key>" and returns
	 * the MD5 hex of that whole string. Both sign overloads pass their millisecond string as time
	 * and their random string as nonce.
	 */
	public static String getRequestSign(String body, String time, String nonce) {
		StringBuffer signrecord = new StringBuffer();
		String Body_MD5 = NewSaasApiRequest.getMd532Str(body);
		signrecord.append("timestamp=").append(time).append("&nonce=")
				.append(nonce).append("&body=").append(Body_MD5)
				.append("&key=")
				.append(TelberenClientEnvironment.getCosSignKey());

		String md5Signrecord = NewSaasApiRequest.getMd532Str(signrecord
				.toString());
		return md5Signrecord;
	}

	/**
	 * Builds the HMAC signature for the device-id mode. It makes nine "name:value" lines, sorts
	 * them, joins them with "\n" and signs the result with signKey. An empty signKey
	 * short-circuits to "" before anything is logged or hashed.
	 */
	private String getTempStringSign(String sha256Body, String timestamp,
			String strNonce, String phoneID, String strUri, String method,
			String contentType, String signKey) {
		if (signKey.equals("")) {
			return "";
		}
		logger.d("getTempStringSign " + "sha256Body:" + sha256Body);
		List<String> strings = new ArrayList<String>();

		// The header names below are lowercased with Locale.US so the canonical lines do not
		// depend on the device locale.
		strings.add("url" + ":" + strUri);
		strings.add("method" + ":"
				+ method);
		strings.add("content-sha256" + ":" + sha256Body);
		strings.add(SIGN_HEADER_CONTENT_TYPE.toLowerCase(Locale.US) +  ":" + contentType);
		strings.add(SIGN_HEADER_X_VERSION.toLowerCase(Locale.US) +  ":" +  TelberenClientEnvironment.getAppVersion());
		strings.add(SIGN_HEADER_X_TIME.toLowerCase(Locale.US) +  ":" + timestamp);
		strings.add(SIGN_HEADER_X_NONCE.toLowerCase(Locale.US) +  ":" + strNonce);
		strings.add(SIGN_HEADER_X_DEVICE_ID.toLowerCase(Locale.US) + ":" + phoneID);
		strings.add(SIGN_HEADER_X_CLIENT_ID.toLowerCase(Locale.US) + ":" + "Android");

		// Sorting fixes the line order no matter how the lines were added. In natural String
		// order, content-sha256 comes first, then content-type, method, url and the x-dd-* lines,
		// which are ordered client-id, device-id, nonce, time, version.
		Collections.sort(strings);

		StringBuilder signatureStringBuilder = new StringBuilder();
		for (int i = 0; i < strings.size(); i++) {
			String str = strings.get(i);
			signatureStringBuilder.append(str);
			// A separator goes only between lines, so the signed string has no trailing newline.
			if (i != strings.size() - 1) {
				signatureStringBuilder.append("\n");
			}
		}
		
		
		String signatureString = signatureStringBuilder.toString();
		logger.d("getTempStringSign raw result:" + signatureString);
		String signString = HmacSHA256(signatureString, signKey);
		logger.d("getTempStringSign toHMACSHA256 result:" + signString);
		return signString;
	}
	/**
	 * These constants are used only to name lines in the canonical signature string. The sign
	 * overloads write the matching header names as literals, so a rename must change both places.
	 */
	final String SIGN_HEADER_CONTENT_TYPE = "Content-type";
	final String SIGN_HEADER_X_TIME = "X-DD-Time";
	final String SIGN_HEADER_X_NONCE = "X-DD-Nonce";
	final String SIGN_HEADER_X_VERSION = "X-DD-Version";
	final String SIGN_HEADER_X_SIGNATURE = "X-DD-Signature";
	final String SIGN_HEADER_X_DEVICE_ID = "X-DD-Device-Id";
	final String SIGN_HEADER_X_CLIENT_ID = "X-DD-Client-Id";

	/**
	 * Parses cmdBody_json and stores it as {"data":<parsed>}. For example, command "plugins/x"
	 * with {"a":1} gives the URI /gateway/plugins/x and the body {"data":{"a":1}}.
	 */
	public boolean buildSaasApi(String command, String cmdBody_json,
			String mSvnRev) {
		JSONObject pObj = new JSONObject();
		try {
			pObj.put("data", new JSONObject(cmdBody_json));
		} catch (JSONException e) {
			e.printStackTrace();
			// Returning before any setter runs means that on invalid JSON the method, URI, body,
			// content type and mSvnRev keep their previous values.
			return false;
		}
		setMethod(TelberenRequest.Method.POST);
		setUri("/gateway/" + command);
		setBody(pObj.toString());
		setContentType("application/json");
		this.mSvnRev = mSvnRev;
		return true;
	}

	/**
	 * Computes the same headers as the connection overload but returns them as one string of
	 * "name: value" lines joined by CRLF, with no trailing CRLF. It returns "" if building the UA
	 * JSON or any later signing step throws.
	 */
	@Override
	public String sign(String pathWithNoQuery, String query, String username,
			String password, String date, String session, String requestId) {
		RequestSigner signer = new RequestSigner();

		signer.setMethod(query);
		signer.setPath(pathWithNoQuery);
		signer.addQuery(null);

		logger.d("Enter SaasApiRequest sign.\r\n");

		// The client UA JSON is hashed with ContentMd5Util, and the hash is what goes into the
		// x-pcs-client-ua value. terminalBrand is added only when it is non-null, so a null brand
		// changes the hash input rather than adding a null entry.
		JSONObject clientUa = new JSONObject();
		try {
			clientUa.put("clientType",
					TelberenClientEnvironment.getClientUaClientType());
			clientUa.put("clientVersion",
					TelberenClientEnvironment.getClientUaClientVersion());
			clientUa.put("clientOV",
					TelberenClientEnvironment.getClientUaClientOV());
			clientUa.put("clientOS",
					TelberenClientEnvironment.getClientUaClientOS());
			clientUa.put("terminalModel",
					TelberenClientEnvironment.getClientUaTerminalModel());
			clientUa.put("terminalId",
					TelberenClientEnvironment.getClientUaTerminalId());
			clientUa.put("appid", TelberenClientEnvironment.getClientUaAppid());
			clientUa.put("project",
					TelberenClientEnvironment.getClientUaProject());
			clientUa.put("language",
					TelberenClientEnvironment.getClientUaLanguage());
			clientUa.put("clientProtocolVersion",
					TelberenClientEnvironment.getClientUaClientProtocolVersion());
			clientUa.put("timezoneOffset",
					TelberenClientEnvironment.getClientUaTimezoneOffset());
			if (TelberenClientEnvironment.getClientUaTerminalBrand() != null) {
				clientUa.put("terminalBrand",
						TelberenClientEnvironment.getClientUaTerminalBrand());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}

		// client UA header value derived from the JSON above
		signer.setClientUa(ContentMd5Util.contentMd5(clientUa.toString()
				.getBytes()));

		signer.setApiVersion(TelberenClientEnvironment.getApiVersion());

		// The Content-MD5 value is computed from the body that buildSaasApi stored.
		signer.setContentMd5(StringUtils2.md5HexEncoded(getBody()));
		signer.setUsername(username);

		signer.setNonce(StringUtils2.randomAlphanumeric(32));

		// With no caller-supplied date, the signer is stamped with the current time. Otherwise the
		// given string is used as the date header as is.
		if (null == date) {
			signer.setDate(new Date());
			signer.getDateHeader();
		} else {
			signer.setDateHeader(date);
		}

		if (null != session) {
			signer.setSessionId(session);
		}

		// A null or empty request id leaves the signer's extra field unset, and that field decides
		// below whether an x-pcs-request-id line is written.
		if (null != requestId && !requestId.equals("")) {
			signer.setExtra(requestId);
		}

		signer.setPcsApiVersion(mSvnRev);
		signer.setContentType(getContentType());

		try {
			String signature = signer.signPcs(password);
			String result = "";
			result += "Content-MD5: " + signer.getContentMd5();
			result += "\r\n";
			result += "x-pcs-username: " + signer.getUsername();
			result += "\r\n";
			result += "x-pcs-apiver: " + signer.getPcsApiVersion();
			result += "\r\n";
			result += "x-pcs-nonce: " + signer.getNonce();
			result += "\r\n";
			result += "x-pcs-date: " + signer.getDateHeader();
			result += "\r\n";
			if (null != signer.getSessionId()) {
				result += "x-pcs-session-id: " + signer.getSessionId();
				result += "\r\n";
			}
			result += "x-pcs-signature: " + signature;
			// The x-pcs-client-ua line is written only if at least one UA setting is non-empty. A
			// null terminal brand counts as empty. The connection overload adds this header
			// unconditionally.
			if (!TelberenClientEnvironment.getClientUaClientType().equals("")
					|| !TelberenClientEnvironment.getClientUaClientVersion().equals("")
					|| !TelberenClientEnvironment.getClientUaClientOV().equals("")
					|| !TelberenClientEnvironment.getClientUaClientOS().equals("")
					|| !TelberenClientEnvironment.getClientUaTerminalModel().equals("")
					|| !TelberenClientEnvironment.getClientUaTerminalId().equals("")
					|| !TelberenClientEnvironment.getClientUaAppid().equals("")
					|| !TelberenClientEnvironment.getClientUaProject().equals("")
					|| !TelberenClientEnvironment.getClientUaLanguage().equals("")
					|| !TelberenClientEnvironment.getClientUaClientProtocolVersion()
							.equals("")
					|| !TelberenClientEnvironment.getClientUaTimezoneOffset().equals("")
					|| (null != TelberenClientEnvironment.getClientUaTerminalBrand()
							&& !TelberenClientEnvironment.getClientUaTerminalBrand().equals(""))) {
				result += "\r\n";
				result += "x-pcs-client-ua: " + signer.getClientUa();
			}

			if (!signer.getExtra().equals("")) {
				result += "\r\n";
				result += "x-pcs-request-id: " + signer.getExtra();
			}
			result += "\r\n";
			result += "openUserId: " + TelberenClientEnvironment.getOpenUserId();
			result += "\r\n";
			result += "appSource: " + TelberenClientEnvironment.getAppSource();

			// The cos headers and their second signature are produced only when a cos request
			// version is configured.
			if (!TelberenClientEnvironment.getCosRequestVersion().equals("")) {
				result += "\r\n";
				result += "cos-request-version: "
						+ TelberenClientEnvironment.getCosRequestVersion();

				// The variable named nonce holds the current epoch milliseconds, and the one named
				// timestamp holds 32 random lowercase alphanumerics. Each goes out under the
				// header whose name is the other's variable name.
				String nonce = String.valueOf(System.currentTimeMillis());
				String timestamp = StringUtils2.randomAlphanumeric(32)
						.toLowerCase(Locale.US);

				String body =  getBody();

				// Without a device id, the MD5-based cos-request-* headers are used. With a device
				// id, an optional Authorization header and the X-DD-* headers carrying an HMAC
				// signature are used instead.
				if (TelberenClientEnvironment.getDolynkDeviceId().equals("")) {

					String sign = getRequestSign(body, nonce, timestamp);

					result += "\r\n";
					result += "cos" + "-request-" + "timestamp: " + nonce;
					result += "\r\n";
					result += "cos" + "-request-" + "nonce: " + timestamp;
					result += "\r\n";
					result += "cos" + "-request-" + "sign: " + sign;
				} else {

					if (!TelberenClientEnvironment.getDolynkToken().equals("")) {
						result += "\r\n";
						result += "Authorization: " + TelberenClientEnvironment.getDolynkToken();
					}

					// 获取 [gateway/plugins/xx]
					String strUri = signer.getPath();
					// "gateway" has 7 characters, so cutting at index + 7 turns
					// "/gateway/plugins/x" into "/plugins/x". A path without "gateway" is signed
					// whole.
					int index = strUri.indexOf("gateway");
					if (-1 != index) {
						strUri = signer.getPath().substring(index + 7);
					}
					logger.d("SaasApiRequest Body:" + body);
					// 获取 strSign
					String strSign = getTempStringSign(StringUtils2.sha256Hex(body),
							nonce, timestamp, TelberenClientEnvironment.getPhoneId(),
							strUri, signer.getMethod(), signer.getContentType(),
							TelberenClientEnvironment.getCosSignKey());

					result += "\r\n";
					result += "X-DD-Time: " + nonce;
					result += "\r\n";
					result += "X-DD-Nonce: " + timestamp;
					result += "\r\n";
					result += "X-DD-Version: " + TelberenClientEnvironment.getAppVersion();
					result += "\r\n";
					result += "X-DD-Device-Id: " + TelberenClientEnvironment.getPhoneId();
					result += "\r\n";
					result += "X-DD-Signature: " + strSign;
					result += "\r\n";
					result += "X-DD-Client-Id: " + "Android";
				}
			}

			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Treats a null cmdBody as an empty object, giving the body {"data":{}}, then delegates to the
	 * string overload. That overload stores mSvnRev again, even if its parse fails.
	 */
	public boolean buildSaasApi(String command, JSONObject cmdBody,
			String mSvnRev) {
		if (cmdBody == null) {
			cmdBody = new JSONObject();
		}
		this.mSvnRev = mSvnRev;
		return buildSaasApi(command, cmdBody.toString(), this.mSvnRev);
	}

	/**
	 * Adds the signing headers directly to the connection and returns true, or returns false on
	 * failure. The headers must be added before the connection connects, because
	 * addRequestProperty throws IllegalStateException afterwards. That exception is caught below
	 * and turned into false.
	 */
	@Override
	public boolean sign(HttpURLConnection connection, String username,
			String password, String date, String session, String requestId) {
		RequestSigner signer = new RequestSigner();

		// The method, path and raw query come from the connection itself, so they must already
		// match the values buildSaasApi set.
		signer.setMethod(connection.getRequestMethod());
		try {
			signer.setPath(connection.getURL().toURI().getRawPath());
			signer.addQuery(connection.getURL().toURI().getRawQuery());
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return false;
		}

		JSONObject clientUa = new JSONObject();
		try {
			clientUa.put("clientType",
					TelberenClientEnvironment.getClientUaClientType());
			clientUa.put("clientVersion",
					TelberenClientEnvironment.getClientUaClientVersion());
			clientUa.put("clientOV",
					TelberenClientEnvironment.getClientUaClientOV());
			clientUa.put("clientOS",
					TelberenClientEnvironment.getClientUaClientOS());
			clientUa.put("terminalModel",
					TelberenClientEnvironment.getClientUaTerminalModel());
			clientUa.put("terminalId",
					TelberenClientEnvironment.getClientUaTerminalId());
			clientUa.put("appid", TelberenClientEnvironment.getClientUaAppid());
			clientUa.put("project",
					TelberenClientEnvironment.getClientUaProject());
			clientUa.put("language",
					TelberenClientEnvironment.getClientUaLanguage());
			clientUa.put("clientProtocolVersion",
					TelberenClientEnvironment.getClientUaClientProtocolVersion());
			clientUa.put("timezoneOffset",
					TelberenClientEnvironment.getClientUaTimezoneOffset());
			if (TelberenClientEnvironment.getClientUaTerminalBrand() != null) {
				clientUa.put("terminalBrand",
						TelberenClientEnvironment.getClientUaTerminalBrand());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		// client UA header value derived from the JSON above
		signer.setClientUa(ContentMd5Util.contentMd5(clientUa.toString()
				.getBytes()));

		signer.setApiVersion(TelberenClientEnvironment.getApiVersion());

		signer.setContentMd5(StringUtils2.md5HexEncoded(getBody()));
		signer.setUsername(username);

		signer.setNonce(StringUtils2.randomAlphanumeric(32));

		if (null == date) {
			signer.setDate(new Date());
			signer.getDateHeader();
		} else {
			signer.setDateHeader(date);
		}

		if (null != session) {
			signer.setSessionId(session);
		}

		if (null != requestId && !requestId.equals("")) {
			signer.setExtra(requestId);
		}

		signer.setPcsApiVersion(mSvnRev);
		signer.setContentType(getContentType());

		String signature;

		try {
			signature = signer.signPcs(password);
			// Headers are added one at a time. If a later step throws, the headers already added
			// stay on the connection while false is returned.
			connection.addRequestProperty("Content-MD5",
					signer.getContentMd5());
			connection.addRequestProperty("x-pcs-username",
					signer.getUsername());
			connection
					.addRequestProperty("x-pcs-apiver", signer.getPcsApiVersion());
			connection.addRequestProperty("x-pcs-nonce", signer.getNonce());
			connection.addRequestProperty("x-pcs-date", signer.getDateHeader());
			if (null != signer.getSessionId()) {
				connection.addRequestProperty("x-pcs-session-id",
						signer.getSessionId());
			}
			connection.addRequestProperty("x-pcs-signature", signature);
			connection
					.addRequestProperty("x-pcs-client-ua", signer.getClientUa());
			if (!signer.getExtra().equals("")) {
				connection.addRequestProperty("x-pcs-request-id",
						signer.getExtra());
			}
			connection.addRequestProperty("openUserId",
					TelberenClientEnvironment.getOpenUserId());
			connection.addRequestProperty("appSource",
					TelberenClientEnvironment.getAppSource());
			// CosAuth is added only by this overload, and only when it is non-empty.
			if (!TelberenClientEnvironment.getCosAuth().equals("")) {
				connection.addRequestProperty("CosAuth",
						TelberenClientEnvironment.getCosAuth());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// The cos headers are added in a separate try block, so a failure here returns false after
		// every x-pcs header has already been attached.
		try {
			if (!TelberenClientEnvironment.getCosRequestVersion().equals("")) {
				logger.d("enter sign ,request version is not null.add header.\r\n");
				connection.addRequestProperty("cos-request-version",
						TelberenClientEnvironment.getCosRequestVersion());

				String nonce = String.valueOf(System.currentTimeMillis());
				String timestamp = StringUtils2.randomAlphanumeric(32)
						.toLowerCase(Locale.US);

				String body = getBody();

				if (TelberenClientEnvironment.getDolynkDeviceId().equals("")) {

					String sign = getRequestSign(body, nonce, timestamp);
					connection.addRequestProperty(
							"cos" + "-request-" + "timestamp", nonce);
					connection.addRequestProperty("cos" + "-request-" + "nonce",
							timestamp);
					connection.addRequestProperty("cos" + "-request-" + "sign", sign);

				} else {

					if (!TelberenClientEnvironment.getDolynkToken().equals("")) {
						connection.addRequestProperty("Authorization",
								TelberenClientEnvironment.getDolynkToken());
					}

					// 获取 [gateway/plugins/xx]
					String strUri = signer.getPath();
					// As in the string overload, the text up to and including "gateway" is
					// stripped, so the HMAC is computed over the same path form in both overloads.
					int index = strUri.indexOf("gateway");
					if (-1 != index) {
						strUri = signer.getPath().substring(index + 7);
					}
					logger.d("SaasApiRequest strUri:[" + strUri + "]");
					logger.d("SaasApiRequest Body:" + body);
					// 获取 strSign
					String strSign = getTempStringSign(
							StringUtils2.sha256Hex(body), nonce, timestamp,
							TelberenClientEnvironment.getPhoneId(), strUri,
							signer.getMethod(), signer.getContentType(),
							TelberenClientEnvironment.getCosSignKey());

					logger.d("SaasApiResuest sign:[" + strSign + "].\r\n");

					connection.addRequestProperty("X-DD-Time", nonce);
					connection.addRequestProperty("X-DD-Nonce", timestamp);
					connection.addRequestProperty("X-DD-Version",
							TelberenClientEnvironment.getAppVersion());
					connection.addRequestProperty("X-DD-Device-Id",
							TelberenClientEnvironment.getPhoneId());
					connection.addRequestProperty("X-DD-Signature", strSign);
					// The client id "Android" must equal the value signed in getTempStringSign,
					// which also hard-codes "Android".
					connection.addRequestProperty("X-DD-Client-Id", "Android");

					logger.d("SaasApiResuest sign finish.\r\n");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
