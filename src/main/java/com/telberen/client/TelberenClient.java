/*
 * Sends signed REST requests to one configured host and turns the replies into TelberenResponse
 * objects. It has three transports: HttpURLConnection through a shared pinned-certificate
 * SSLContext, HttpURLConnection with a per-call ClipRect socket factory that also fills timing
 * arrays, and the native HttpUrlConnectProxy. Each public entry point makes one attempt and makes
 * a second attempt once with the server's date after a 412, or after a 401 on a "/device" URI. It
 * parses the body only on HTTP 200. setHost and the auth setters must run before any request,
 * because every attempt reads host, protoType, username, password and sessionid.
 */
package com.telberen.client;

import app.tls.CertPinTrustManager;
import app.tls.ClipRect;
import app.tls.LinkState;
import xmlutil.StringUtils2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class TelberenClient {

	/**
	 * Compared against protoType; any other value means plain HTTP unless the host ends with
	 * ":443".
	 */
	public static int PROTO_HTTP = 0;
	public static int PROTO_HTTPS = 1;
	private BaseLogger logger = TelberenClientEnvironment.getLogger();
	private String host;
	private String username = "";
	private String password = "";
	private String sessionid = null;
	private int protoType;
	/**
	 * Per-thread error state. Only request(Object, int) writes it, and it is never reset on
	 * success, so a thread can read an earlier call's error.
	 */
	private ThreadLocal<Integer> errorCode = new ThreadLocal<Integer>();
	private ThreadLocal<String> errorDesc = new ThreadLocal<String>();

	/**
	 * Returns null when build or sign fails; otherwise it always returns a response, with an empty
	 * body for any code other than 200. date is null on a first attempt and the server's date
	 * string on a retry.
	 */
	private TelberenResponse requestOnce(TelberenRequest request, int readTimeout,
			String date) throws IOException {
		TelberenResponse rsp = null;
		if (false == request.build()) {
			logger.e("request build fail.");
			return null;
		} else {
			logger.d("=================================================\n"
					+ "==================== REQUEST ====================\n"
					+ "classSimpleName = "
					+ request.getClass().getSimpleName()
					+ ",Method = "
					+ request.getMethod()
					+ ",Uri = "
					+ request.getUri()
					+ ",ContentType = "
					+ request.getContentType()
					+ "\nreqBody = "
					+ request.getBody()
					+ "\n"
					+ "==================== REQUEST ====================\n"
					+ "=================================================\n");
		}

		// setFollowRedirects is static and changes the default for every HttpURLConnection in the
		// JVM.
		HttpURLConnection.setFollowRedirects(true);
		HttpURLConnection connection = null;
		HttpURLConnection.setFollowRedirects(true);
		if (host.endsWith(":443") || PROTO_HTTPS == protoType) {
			String httpsUrl = "https://" + host + request.getUri();
			connection = (HttpsURLConnection) (new URL(httpsUrl))
					.openConnection();
			HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
			httpsConnection.setHostnameVerifier(LinkState
					.getHostnameVerifier());
			// The SSLContext is built the first time an HTTPS request reaches this line and is
			// then shared by all instances.
			httpsConnection
					.setSSLSocketFactory(SingletonHolder.getContext()
							.getSocketFactory());
		} else {
			String httpsUrl = "http://" + host + request.getUri();
			connection = (HttpURLConnection) (new URL(httpsUrl))
					.openConnection();
		}

		// Only POST gets a Content-Type; every other method is sent as GET.
		switch (request.getMethod()) {
		case POST: {
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type",
					request.getContentType());
			break;
		}
		default: {
			connection.setRequestMethod("GET");
			break;
		}
		}

		// Signing must happen before anything connects, because HttpURLConnection rejects request
		// headers set after the connection is open.
		if (false == request.sign(connection, username, password, date,
				sessionid, "")) {
			logger.e("request sign fail.");
			return null;
		}

		if (readTimeout > 0) {
			connection.setReadTimeout(readTimeout);
		}
		// Content-Encoding must match how the body is written below: gzip-compressed when
		// isSupportGzip is set, raw UTF-8 otherwise.
		connection.setRequestProperty("Accept-Encoding", "gzip");
		if (request.isSupportGzip()) {
			connection.setRequestProperty("Content-Encoding", "gzip");
		} else {
			connection.setRequestProperty("Content-Encoding", "identity");
		}
		// The connect timeout is fixed at 60 s; readTimeout only sets the read timeout, and a
		// value of 0 or less keeps the default.
		connection.setConnectTimeout(60000);
		connection.setRequestProperty("Connection", "Keep-Alive");

		StringBuffer fullBack = new StringBuffer();
		logger.d("rest request Method[" + connection.getRequestMethod()
				+ "]");
		if (connection.getRequestMethod() == "POST") {
			connection.setDoOutput(true);
			if (request.isSupportGzip()) {
				// getOutputStream opens the connection implicitly, so connect is called explicitly
				// only for GET.
				GZIPOutputStream gzout = new GZIPOutputStream(
						connection.getOutputStream());
				gzout.write(request.getBody().getBytes("UTF-8"));
				gzout.finish();
				gzout.flush();
				gzout.close();
			} else {
				connection.getOutputStream().write(
						request.getBody().getBytes("UTF-8"));
				connection.getOutputStream().flush();
				connection.getOutputStream().close();
			}
		} else {
			connection.connect();
		}

		// getResponseCode sends the request if needed and blocks until the status line arrives.
		int respcode = connection.getResponseCode();
		logger.d("httpRequest code:[" + respcode + "]");
		if (200 == respcode) {
			InputStream stream = connection.getInputStream();
			// The body is unzipped only when the server's Content-Encoding contains "gzip".
			if (null != connection.getContentEncoding()) {
				if (connection.getContentEncoding().contains("gzip")) {
					GZIPInputStream gin = new GZIPInputStream(
							connection.getInputStream());
					stream = gin;
				}
			}
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(stream, "UTF-8"));

			String line;
			try {
				// readLine drops line terminators, so a body "a\nb" is stored as "ab".
				while ((line = reader.readLine()) != null) {
					fullBack.append(line);
				}
			} finally {
				reader.close();
			}
			logger.d("full response: " + fullBack.toString());
		} else {
			logger.e("httpRequest error code:" + respcode);
		}

		rsp = request.createResponse();
		rsp.setCode(connection.getResponseCode());
		rsp.setDesc(connection.getResponseMessage());
		rsp.setBody(fullBack.toString());
		// The session id header may be absent, in which case null is stored.
		final String sid = connection.getHeaderField("x-pcs-session-id");
		rsp.setSessionId(sid);

		// Each response type names its own date header, and the value is kept only when present
		// because the retry logic reads it.
		final String dateField = connection.getHeaderField(rsp
				.getDateHeader());
		if (null != dateField) {
			rsp.setDateStr(dateField);
		}
		return rsp;
	}

	/**
	 * Same flow as requestOnce, with three differences: sign is passed to request.sign, Connection
	 * is "close", and a positive readTimeout also becomes the connect timeout. sslCost and apiCost
	 * must each have at least one element, since index 0 is written.
	 */
	private TelberenResponse requestOnce_cost(TelberenRequest request,
			long[] sslCost, long[] apiCost, int readTimeout, String date,
			String sign) throws IOException {
		TelberenResponse rsp = null;
		if (false == request.build()) {
			logger.e("request build fail.");
			return null;
		} else {
			logger.i("Request : " + request.getUri());
		}

		HttpURLConnection.setFollowRedirects(true);
		HttpURLConnection connection = null;
		ClipRect clipRect = new ClipRect();
		HttpURLConnection.setFollowRedirects(true);

		if (host.endsWith(":443") || PROTO_HTTPS == protoType) {
			String httpsUrl = "https://" + host + request.getUri();
			connection = (HttpsURLConnection) (new URL(httpsUrl))
					.openConnection();
			HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
			httpsConnection.setHostnameVerifier(LinkState
					.getHostnameVerifier());
			// A fresh ClipRect per call is the socket factory, and its elapsed() is read after the
			// response for the sslCost figure.
			httpsConnection.setSSLSocketFactory(clipRect);
		} else {
			String httpsUrl = "http://" + host + request.getUri();
			connection = (HttpURLConnection) (new URL(httpsUrl))
					.openConnection();
		}

		switch (request.getMethod()) {
		case POST: {
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type",
					request.getContentType());
			break;
		}
		default: {
			connection.setRequestMethod("GET");
			break;
		}
		}

		if (false == request.sign(connection, username, password, date,
				sessionid, sign)) {
			logger.e("request sign fail");
			return null;
		}

		if (readTimeout > 0) {
			connection.setConnectTimeout(readTimeout);
			connection.setReadTimeout(readTimeout);
		}
		connection.setRequestProperty("Accept-Encoding", "gzip");
		if (request.isSupportGzip()) {
			connection.setRequestProperty("Content-Encoding", "gzip");
		} else {
			connection.setRequestProperty("Content-Encoding", "identity");
		}
		connection.setRequestProperty("Connection", "close");

		StringBuffer fullBack = new StringBuffer();
		logger.d("rest request Method[" + connection.getRequestMethod()
				+ "]");
		long timeSslFinish = 0;
		long timeApiFinish = 0;
		if (connection.getRequestMethod() == "POST") {
			connection.setDoOutput(true);
			// The start stamp is taken before getOutputStream or connect opens the connection, so
			// both costs are measured from that point.
			timeSslFinish = System.currentTimeMillis();
			if (request.isSupportGzip()) {
				GZIPOutputStream gzout = new GZIPOutputStream(
						connection.getOutputStream());
				gzout.write(request.getBody().getBytes("UTF-8"));
				gzout.finish();
				gzout.flush();
				gzout.close();
			} else {
				connection.getOutputStream().write(
						request.getBody().getBytes("UTF-8"));
				connection.getOutputStream().flush();
				connection.getOutputStream().close();
			}
		} else {
			timeSslFinish = System.currentTimeMillis();
			connection.connect();
		}

		int respcode = connection.getResponseCode();
		timeApiFinish = System.currentTimeMillis();
		long sslCostTime = clipRect.elapsed();
		// sslCost is elapsed() minus the start stamp. apiCost runs from the start stamp to the
		// status line, e.g. start 1000 and response 1250 give apiCost 250.
		sslCost[0] = sslCostTime - timeSslFinish;
		apiCost[0] = timeApiFinish - timeSslFinish;

		if (200 == respcode) {
			{
				InputStream stream = connection.getInputStream();
				if (null != connection.getContentEncoding()) {
					if (connection.getContentEncoding().contains("gzip")) {

						GZIPInputStream gin = new GZIPInputStream(
								connection.getInputStream());
						stream = gin;
					}
				}
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(stream, "UTF-8"));
				String line;
				try {
					while ((line = reader.readLine()) != null) {
						fullBack.append(line);
					}
				} finally {
					reader.close();
				}
			}

		} else {
			// Any code other than 200 replaces both timings with -1, though the response is still
			// built and returned.
			sslCost[0] = -1;
			apiCost[0] = -1;
			logger.e("httpRequest error code:" + respcode);
		}

		rsp = request.createResponse();
		rsp.setCode(connection.getResponseCode());
		rsp.setDesc(connection.getResponseMessage());
		rsp.setBody(fullBack.toString());
		final String sid = connection.getHeaderField("x-pcs-session-id");
		rsp.setSessionId(sid);

		final String dateField = connection.getHeaderField(rsp
				.getDateHeader());
		if (null != dateField) {
			rsp.setDateStr(dateField);
		}
		return rsp;
	}

	/**
	 * Sends through the native proxy instead of HttpURLConnection, with a new proxy and handle per
	 * call. It creates the connection, sets auth, sends, and closes the handle on both the failure
	 * and the success path. Timings come from the native response and are set to -1 for any code
	 * other than 200.
	 */
	private TelberenResponse requestOnce_costEx(TelberenRequest request,
			long[] sslCost, long[] apiCost, int readTimeout, String date,
			String sign) throws IOException {
		String requestUrl = "";
		String requestMethod;
		String requestContentType = null;

		if (false == request.build()) {
			logger.e("request build fail.");
			return null;
		} else {
			logger.i("Request : " + request.getUri());
		}

		// The proxy receives protoType as its https flag, while the URL scheme below also turns to
		// https when the host ends with ":443".
		HttpUrlConnectProxy httpUrlReq = new HttpUrlConnectProxy(host,
				protoType);
		if (host.endsWith(":443") || PROTO_HTTPS == protoType) {
			requestUrl = "https://" + host + request.getUri();
		} else {
			requestUrl = "http://" + host + request.getUri();
		}

		switch (request.getMethod()) {
		case POST: {
			requestContentType = request.getContentType();
			requestMethod = "POST";
			break;
		}
		default: {
			requestMethod = "GET";
			break;
		}
		}

		// 获取sign
		String signStr = request.sign(request.getUri(), requestMethod, username,
				password, date, sessionid, sign);
		// A null or empty signature aborts before any native connection is created, so there is
		// nothing to close.
		if (signStr == null || signStr.length() <= 0) {
			logger.e("request sign fail.");
			return null;
		}

		// httpRequest 请求
		if (false == httpUrlReq.createConnection()) {
			logger.e("request createConnection fail.");
			return null;
		}

		// 设置认证
		httpUrlReq.setAuth(this.username, this.password);
		// requestContentType stays null for GET.
		HttpUrlConnectProxyResponse response = httpUrlReq.request(requestUrl,
				requestMethod,
				requestContentType, // Content-Type
				signStr,
				request.getBody(),
				request.isSupportGzip(), readTimeout,
				request.getKeepAlive());
		if (response == null) {
			logger.e("request failed\n");
			httpUrlReq.close();
			return null;
		}

		int respCode = response.getRespCode();
		logger.d("httpRequest code:[" + respCode + "]");

		sslCost[0] = response.getSslCost();
		apiCost[0] = response.getApiCost();

		if (200 == respCode) {
			logger.d("full response body: " + response.getBody());
		} else {
			sslCost[0] = -1;
			apiCost[0] = -1;
			logger.e("httpRequest error code:" + respCode);
		}

		TelberenResponse rsp = request.createResponse();
		rsp.setCode(response.getRespCode());
		rsp.setDesc(response.getRespMsg());
		rsp.setBody(response.getBody());
		final String sid = response.getSessionId();
		rsp.setSessionId(sid);

		final String dateField = response.getDate();
		if (null != dateField) {
			rsp.setDateStr(dateField);
		}

		httpUrlReq.close();
		return rsp;
	}

	/**
	 * Wraps uri and body in a POST SaasApiRequestEx with JSON content type and delegates to
	 * requestOnce_cost. Any exception is logged and becomes a null result. An empty uri returns
	 * null, while a null uri throws NullPointerException at isEmpty.
	 */
	private TelberenResponse requestOnce_with_uri(String uri, String body,
			long[] sslCost, long[] apiCost, int readTimeout, String date,
			String sign, boolean supportGzip) {
		TelberenResponse rsp = null;

		if (uri.isEmpty()) {
			logger.e("uri is empty");
			return null;
		}

		TelberenRequest requset = new SaasApiRequestEx();
		requset.setMethod(TelberenRequest.Method.POST);
		requset.setUri(uri);
		requset.setBody(body);
		requset.setSupportGzip(supportGzip);
		requset.setContentType("application/json");

		try {
			rsp = this.requestOnce_cost(requset, sslCost, apiCost, readTimeout,
					date, sign);
		} catch (Exception e) {
			logger.e("requestOnce_cost failed: " + e.getMessage());
		}
		return rsp;
	}

	public int getErrorCode() {
		Integer code = this.errorCode.get();
		// 0 when this thread has stored no error.
		return null == code ? 0 : code;
	}

	public String getErrorDesc() {
		return this.errorDesc.get();
	}

	/**
	 * Makes at most two attempts: a 412, or a 401 on a URI starting with "/device", is retried
	 * once only if the first reply carried a date. Returns null when an attempt returns null.
	 * parse runs only on HTTP 200, and the unchecked cast relies on the caller naming the type
	 * that request.createResponse produces.
	 */
	@SuppressWarnings("unchecked")
	public <T extends TelberenResponse> T request(TelberenRequest request,
			int timeout) throws IOException {
		TelberenResponse response = this.requestOnce(request, timeout, null);
		if (null != response) {
			if (response.getCode() == 412) {
				if (null != response.getDateStr()) {
					this.logger.w("Response 412, request again with date["
							+ response.getDateStr() + "]");
					response = this.requestOnce(request, timeout,
							response.getDateStr());
				}
			} else if (response.getCode() == 401
					&& request.getUri().startsWith("/device")) {
				if (null != response.getDateStr()) {
					this.logger
							.w("Dms response 401, request again with date["
									+ response.getDateStr() + "]");
					response = this.requestOnce(request, timeout,
							response.getDateStr());
				}
			}
			if (null != response) {
				this.logger.i("Response: " + response.getCode() + " "
						+ response.getDesc());
				if (response.getCode() == HttpsURLConnection.HTTP_OK) {
					response.parse();
				}
			}
		}
		return (T) response;
	}

	/**
	 * Same retry rules as request, over the native transport. The timing arrays hold the figures
	 * of the last attempt made.
	 */
	@SuppressWarnings("unchecked")
	public <T extends TelberenResponse> T requestEx(TelberenRequest request,
			int timeout, long[] sslCost, long[] apiCost, String sign)
			throws IOException {
		TelberenResponse response = this.requestOnce_costEx(request, sslCost,
				apiCost, timeout, null, sign);
		if (null != response) {
			if (response.getCode() == 412) {
				if (null != response.getDateStr()) {
					this.logger.w("Response 412, request again with date["
							+ response.getDateStr() + "]");
					response = this.requestOnce_costEx(request, sslCost,
							apiCost, timeout, response.getDateStr(), sign);
				}
			} else if (response.getCode() == 401
					&& request.getUri().startsWith("/device")) {
				if (null != response.getDateStr()) {
					this.logger
							.w("Dms response 401, request again with date["
									+ response.getDateStr() + "]");
					response = this.requestOnce_costEx(request, sslCost,
							apiCost, timeout, response.getDateStr(), sign);
				}
			}
			if (null != response) {
				this.logger.i("Response: " + response.getCode() + " "
						+ response.getDesc());
				if (response.getCode() == HttpsURLConnection.HTTP_OK) {
					response.parse();
				}
			}
		}
		return (T) response;
	}

	/**
	 * Same retry rules as request, over the ClipRect transport. A retry overwrites the timings of
	 * the first attempt.
	 */
	@SuppressWarnings("unchecked")
	public <T extends TelberenResponse> T request_cost(TelberenRequest request,
			int timeout, long[] sslCost, long[] apiCost, String sign)
			throws IOException {
		TelberenResponse response = this.requestOnce_cost(request, sslCost,
				apiCost, timeout, null, sign);
		if (null != response) {
			if (response.getCode() == 412) {
				if (null != response.getDateStr()) {
					this.logger.w("Response 412, request again with date["
							+ response.getDateStr() + "]");
					response = this.requestOnce_cost(request, sslCost, apiCost,
							timeout, response.getDateStr(), sign);
				}
			} else if (response.getCode() == 401
					&& request.getUri().startsWith("/device")) {
				if (null != response.getDateStr()) {
					this.logger
							.w("Dms response 401, request again with date["
									+ response.getDateStr() + "]");
					response = this.requestOnce_cost(request, sslCost, apiCost,
							timeout, response.getDateStr(), sign);
				}
			}
			if (null != response) {
				this.logger.i("Response: " + response.getCode() + " "
						+ response.getDesc());
				if (response.getCode() == HttpsURLConnection.HTTP_OK) {
					response.parse();
				}
			}
		}
		return (T) response;
	}

	/**
	 * Same retry rules keyed on the raw uri. The final cast relies on
	 * SaasApiRequestEx.createResponse producing a SaasApiRequestEx.Response.
	 */
	public SaasApiRequestEx.Response request_with_uri(String uri, String body,
			int timeout, long[] sslCost, long[] apiCost, String sign,
			boolean supportGzip) throws IOException {
		TelberenResponse response = this.requestOnce_with_uri(uri, body, sslCost,
				apiCost, timeout, null, sign, supportGzip);
		if (null != response) {
			if (response.getCode() == 412) {
				if (null != response.getDateStr()) {
					this.logger.w("Response 412, request again with date["
							+ response.getDateStr() + "]");
					response = this.requestOnce_with_uri(uri, body, sslCost,
							apiCost, timeout, response.getDateStr(), sign,
							supportGzip);
				}
			} else if (response.getCode() == 401 && uri.startsWith("/device")) {
				if (null != response.getDateStr()) {
					this.logger
							.w("Dms response 401, request again with date["
									+ response.getDateStr() + "]");
					response = this.requestOnce_with_uri(uri, body, sslCost,
							apiCost, timeout, response.getDateStr(), sign,
							supportGzip);
				}
			}
			if (null != response) {
				this.logger.i("Response: " + response.getCode() + " "
						+ response.getDesc());
				if (response.getCode() == HttpsURLConnection.HTTP_OK) {
					response.parse();
				}
			}
		}
		return (SaasApiRequestEx.Response) response;
	}

	public void setAuth(String user, String pwd) {
		this.username = user;
		// The stored password is the lower-case MD5 hex of pwd; setAuthWithMd5 expects that digest
		// already computed.
		this.password = StringUtils2.md5Hex(pwd).toLowerCase();
	}

	public void setAuthWithMd5(String user, String pwdmd) {
		this.username = user;
		this.password = pwdmd;
	}

	public void setDomainAuth(String domain, String user, String pwd) {
		// Domain and user are joined with a slash, e.g. "dom" and "usr" give "dom/usr", and the
		// password is stored as given.
		this.username = domain + "/" + user;
		this.password = pwd;
	}

	public void setHost(String host, int type) {
		this.host = host;
		this.protoType = type;
		// The host is also registered with CertPinTrustManager, which the shared SSLContext's
		// trust managers come from.
		CertPinTrustManager.addTrustedHost(host);
	}

	public void setSessionId(String id) {
		this.sessionid = id;
	}

	@SuppressWarnings("unchecked")
	public <T> T request(Object obj, int timeout) throws IOException {
		String objName = obj.getClass().getName();
		if (!objName.endsWith("$RequestData")) {
			errorCode.set(-1);
			errorDesc.set("wrong input object");
			return null;
		}

		// strip the "$RequestData" suffix to get the request class name
		objName = objName.substring(0, objName.length() - 12);
		try {
			TelberenRequest request = (TelberenRequest) Class.forName(objName)
					.newInstance();
			request.getClass().getField("data").set(request, obj);

			TelberenResponse response = this.request(request, timeout);
			if (response == null)
				return null;
			if (response.getCode() == HttpURLConnection.HTTP_OK) {
				if (response.getApiRetCode() == 1000
						|| response.getApiRetCode() == 0) {
					return (T) response.getClass().getField("data")
							.get(response);
				} else {
					this.errorCode.set(response.getApiRetCode());
					this.errorDesc.set(response.getApiRetDesc());
				}
			} else {
				this.errorCode.set(response.getCode());
				this.errorDesc.set(response.getDesc());
			}
		} catch (Exception e) {
			// Reflection or I/O failures are printed and stored as this thread's error (-1).
			e.printStackTrace();
			this.errorCode.set(-1);
			this.errorDesc.set(e.toString());
		}

		return null;
	}

	/**
	 * The holder class is initialised only on the first getContext call, so the TLS context is
	 * built lazily and once per JVM. A failure is only printed, leaving _ctx null or not fully
	 * initialised.
	 */
	private static class SingletonHolder {
		private static SSLContext _ctx;
		static {
			try {
				_ctx = SSLContext.getInstance("TLS");
				_ctx.init(null, CertPinTrustManager.getTrustManagers(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		static SSLContext getContext() {
			return _ctx;
		}
	}
}
