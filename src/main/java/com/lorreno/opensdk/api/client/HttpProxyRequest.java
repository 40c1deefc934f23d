/*
 * Wraps a native HTTP client. The static block loads the LCOpenApiClient library. Each instance
 * keeps one native connection handle. The static natives configure logging, the URL prefix, long
 * connections and a single process-wide response listener. An instance is constructed with a host,
 * then createConnection obtains the handle, request can be called any number of times, and close
 * releases the handle. request and close both treat a zero handle as no connection.
 */
package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.BaseLogger;

public class HttpProxyRequest {
	private static final String TAG = "LCOpenApiClient_" + HttpProxyRequest.class.getSimpleName();
	/**
	 * 0 means no native connection; createConnection sets the handle and close resets it to 0.
	 */
	private long mHandle = 0;
	private String m_strHost;
	private int m_iPort;
	private int m_iHttps;
	private String m_strSourceType;

	static {
		try {
			// A load failure is only logged. The class still initializes, and later native calls
			// throw UnsatisfiedLinkError.
			System.loadLibrary("LCOpenApiClient");
			BaseLogger.d(TAG + " LCOpenApiClient 加载成功");
		} catch (Throwable t) {
			BaseLogger.e(TAG + " LCOpenApiClient 库加载异常 " + t.toString());
		}
	}

	/**
	 * Leaves host and source type null and port and https at 0.
	 */
	public HttpProxyRequest() {
		
	}

	public HttpProxyRequest(String sHost, int iPort, int https, String strSourceType)
	{
		m_iHttps = https;
		if (sHost.contains(":"))
		{
			m_strHost = sHost.substring(0, sHost.indexOf(":"));
			m_iPort = Integer.parseInt(sHost.substring(sHost.indexOf(":") + 1, sHost.length()));
		}
		else
		{
			m_strHost = sHost;
			m_iPort = iPort;
		}
		m_strSourceType = strSourceType;	
	}

	
	/**
	 * Static, so one listener serves every instance; the log shows its hash code, or "null".
	 */
	public static void setOpenApiClientListener(OpenApiClientListener listener) {
		BaseLogger.d(TAG + " setOpenApiClientListener called, listener[" + (null != listener ? listener.hashCode() : "null") + "]");
		setListener(listener);
		BaseLogger.d(TAG + " setOpenApiClientListener completed");
	}
	
	public interface OpenApiClientListener {
		public void onResponse(int errorCode, String errorMessage, String url, String headers, int code,
				String body, String id);
	}

	public static native void setLogLevel(int level);


	public static native void initLongConnection(String json);

	public static native void setLogFile(String filePath);


	public static native void setUrlPrefix(String prefix);
	public static native void setListener(OpenApiClientListener listener);


	private static native long createConnection(String strHost, int iPort, int https, String strSourceType);
	private static native boolean request(long handle, String url, String method, String contentType, String requestHead,
			String requestData, boolean enableRdirect, HttpProxyResponse rsp, int requestTimeout, int isKeepAlive,
			int connecttimeout, int socktetimeout, int retry, String strSourceType);

	private static native void destroy(long handle);

	public boolean createConnection() {
		BaseLogger.d(TAG + " HttpProxyRequest createConnection host[" + m_strHost + "], port[" + m_iPort + "], https[" + m_iHttps + "], m_strSourceType[" + m_strSourceType + "]\n");
		mHandle = createConnection(m_strHost, m_iPort, m_iHttps, m_strSourceType);
		BaseLogger.d(TAG + " HttpProxyRequest createConnection handle[" + mHandle + "]");
		// True only when the native call returned a non-zero handle; a failed attempt leaves
		// mHandle at 0.
		return 0 != mHandle;
	}

	public void initLongConnectionWithJsonString(String cmdData){
		BaseLogger.d(TAG + "HttpProxyRequest initLongConnection[" + cmdData + "]\r\n");
		// Calls the static native method, so it neither uses this instance's handle nor needs
		// createConnection first.
		initLongConnection(cmdData);
		BaseLogger.d(TAG + "HttpProxyRequest initLongConnection finish.\r\n");
	}

	public HttpProxyResponse request(String url, String method, String contentType,
			String requestHead, String requestData, boolean enableRdirect,
			int requestTimeout, int isKeepAlive, int connecttimeout, int socktetimeout, int retry, String strSourceType)
	{
		BaseLogger.d(TAG + " url : " + url + "\n"
				+	" method : " + method  + "\n"
				+	" contentType : " + contentType + "\n"
				+	 " headers " + requestHead + "\n"
				+	" body :　" + requestData + "\n"
				+	" iTimeout " + requestTimeout + "\n"
				+	" mHandle :" + mHandle + "\n"
				+	" isKeepAlive :" + isKeepAlive);

		// No native call is made without a handle, and the result is null, the same as a failed
		// request.
		if (0 == mHandle)
		{
			BaseLogger.e(TAG + "request mHandle is null\n");
			return null;
		}

		HttpProxyResponse rsp = new HttpProxyResponse();

		// A fresh response object goes to the native call and is returned only if that call
		// reports success. strSourceType here is the per-call argument, not the value given to the
		// constructor.
		if (request(mHandle, url, method, contentType, requestHead, requestData, enableRdirect, rsp, requestTimeout, isKeepAlive,
				connecttimeout, socktetimeout, retry, strSourceType))
		{
			BaseLogger.d(TAG + "request resp : [" + rsp.toString() + "]\n");
			return rsp;
		}
		else
		{
			BaseLogger.e(TAG + "request failed,url[" + url + "]\n");
			return null;
		}
	}

	public void close() {
		BaseLogger.d(TAG + "request call  closed function \n");
		// After the first close mHandle is 0, so later calls only log and return before destroy.
		if (0 == mHandle)
		{
			BaseLogger.e(TAG + "request mHandle already closed\n");
			return;
		}
		destroy(mHandle);
		mHandle = 0;
	}
}
