/*
 * Wraps a handle to a native HTTP client library, loaded once when the class is initialised,
 * behind a small Java object. The constructor splits the host into name and port. createConnection
 * then obtains the handle, after which setAuth and request can be called, and close releases it.
 * Every instance method checks mHandle against 0 first and logs and gives up when there is no live
 * handle. If the library fails to load, the error is only printed, so a later native call throws
 * UnsatisfiedLinkError.
 */
package com.telberen.client;

public class HttpUrlConnectProxy {
	private BaseLogger logger = TelberenClientEnvironment.getLogger();

	private String m_strHost ;
	private int m_iPort ;
	private int m_iHttps ;
	/**
	 * Native connection handle; 0 means no connection has been created or it was already
	 * destroyed.
	 */
	private long mHandle = 0;

	static {
		try {	
			System.loadLibrary("TelberenClient");
			System.out.println("RestApi----TelberenClient 加载成功");
		} catch (Throwable e) {
			System.err.println("RestApi----TelberenClient 库加载异常  "+e.toString());
		}
	}
	/**
	 * Only the first colon splits host and port, so "h:8443" gives host "h" and port 8443. Without
	 * a colon the port is 443 when https > 0 and 80 otherwise. A non-numeric port throws
	 * NumberFormatException.
	 */
	public HttpUrlConnectProxy(String host, int https) {
		this.m_iHttps  = https;
		if(host.contains(":")){
			
			this.m_strHost = host.substring(0,host.indexOf(":"));
			this.m_iPort = Integer.parseInt(host.substring(host.indexOf(":")+1,
					host.length()));
		}else{
			this.m_strHost= host;
			if(https>0){
				this.m_iPort = 443;
			}else{
				this.m_iPort = 80;
			}
		}
	}
	
	public void close() {
		logger.d("request call  closed function \n");
		if (0 == mHandle) {
			logger.e("request mHandle already closed\n");
			return;
		}
		// Resetting to 0 after destroy makes a second close only log, never destroy the same
		// handle twice.
		destroy(mHandle);
		mHandle = 0;
	}
	
	public boolean createConnection() {
		logger.d("HttpUrlConnectProxy createConnection host[" + m_strHost + "],port["+m_iPort+"],https["+m_iHttps+"]\n");
		mHandle = createConnection(m_strHost, m_iPort,m_iHttps);
		logger.d("HttpUrlConnectProxy createConnection handle["+mHandle+"]");
	    // Success is judged only by the native side returning a non-zero handle.
	    return (mHandle != 0);
	}

	public HttpUrlConnectProxyResponse request(String url, String method, String _contentType, String signStr,
			String bodyJson, boolean _supportGzip, int readtimeout, int _keepAlive) {
		if (0 == mHandle) {
			logger.e("request mHandle is null\n");
			return null;
		}
		
		// The native request fills this object in place; it is returned only when that call
		// reports success.
		HttpUrlConnectProxyResponse response = new HttpUrlConnectProxyResponse();		
		boolean ret = request(mHandle, url, method, _contentType, signStr, bodyJson, _supportGzip, response, readtimeout, _keepAlive);
		if (ret == false) {
			logger.e("request failed,url[" + url + "]\n");
			return null;
		}
			
		return response;
	}

	public void setAuth(String user, String passwd) {
		if (0 == mHandle) {
			logger.e("setAuth mHandle is null\n");
			return;
		}
		setAuth(user, passwd, mHandle);
	}
	
	private static native long createConnection(String host, int port, int https);

	private static native boolean request(long handle, String url, String method, String _contentType, String signStr,
			String bodyJson, boolean _supportGzip, HttpUrlConnectProxyResponse response,
			int 		readtimeout, int _keepAlive);
	private static native boolean setAuth(String user, String passwd, long handle);
	
	private static native void destroy(long handle);
	
	/**
	 * These static natives act on the library as a whole rather than on one handle.
	 */
	protected static native void refreshLongLives();
	protected static native int addCa(String caPath);
	protected static native void cleanAll();
	protected static native void setLogLevel(int level);
	protected static native void setCaInfo(boolean enable, String caInfo);
}
