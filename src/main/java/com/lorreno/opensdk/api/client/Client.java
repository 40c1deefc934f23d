/*
 * Sends the SDK's API requests over HTTP or HTTPS and turns the replies into BaseResponse objects.
 * Public callers use request, requestEx or request_cost, and each calls a matching private
 * requestOnce variant. That variant fills in the request's missing host, port and protocol from
 * this client's defaults, builds the URL, sends headers and body, and copies the status, message
 * and body into the request's own response type. The wrapper then calls parse and resends once if
 * parsing fails. The host, port and protocol fields set through the setters are the shared state
 * that every variant falls back on.
 */
package com.lorreno.opensdk.api.client;

import android.text.TextUtils;

import com.lorreno.opensdk.api.utils.BaseLogger;
import com.lorreno.opensdk.api.utils.Utils;
import com.telberen.ecloud.utils.TrustAllX509HostnameVerifier;
import com.telberen.ecloud.utils.TrustAllX509TrustManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class Client 
{
	/**
	 * Values for protoType. PROTO_HTTP is also the default chosen by the constructor.
	 */
	public static int PROTO_HTTP 			= 0;
	public static int PROTO_HTTPS 			= 1;
	
	/**
	 * Passed to BaseRequest.build on every attempt. Only addCount changes it, so it stays at zero
	 * unless callers increment it.
	 */
	private static int requestCount = 0;
	
	private String host;
	private int port;
	private int protoType;
	
	/**
	 * setFollowRedirects is a static switch on HttpURLConnection, so enabling it here affects
	 * every connection in the process, not just those opened by this class.
	 */
	static
	{
		HttpURLConnection.setFollowRedirects(true);
	}
	
	public Client()
	{
		this.protoType	= PROTO_HTTP;
	}
	
	/**
	 * Holder class, so the TLS context is built only when an HTTPS request first touches it. The
	 * JVM runs the static block once, on first access.
	 */
	private static class SingletonHolder
	{
		private static SSLContext 			context;
		private static SSLSocketFactory 	factory;
		
		static
		{
			// If getInstance or init throws, the error is only printed and context stays unset.
			// Any later use of the context then fails at the call site rather than here.
			try
			{
				context = SSLContext.getInstance("TLS");
				context.init(null, TrustAllX509TrustManager.getInstance(), null);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Double-checked lazy creation of one socket factory, shared by keep-alive HTTPS requests
		 * so their connections can be reused.
		 */
		public static SSLSocketFactory getSSLSocketFactory()
		{
			if (factory == null)
			{
				synchronized (SingletonHolder.class)
				{
					if (factory == null)
					{
						factory = context.getSocketFactory();
					}
				}
			}
			return factory;
		}
	}
	
	/**
	 * Synchronized so that concurrent increments of the shared counter are not lost.
	 */
	synchronized public static void addCount()
	{
		requestCount++;
	}
	
	private String buildStrUrl(BaseRequest req)
	{
		int nIndex = req.host.indexOf("https://");
		boolean bUseHttps = false;
		boolean bAddPort = false;
		String strHost = "";
		
		if (nIndex >= 0)
		{
			bUseHttps = true;
			// The search starts just past the scheme, so the colon in "https:" itself is not
			// mistaken for a port separator.
			if (req.host.indexOf(":", "https://".length()) >= 0)
			{
				bAddPort = true;
			}
			else
			{
				bAddPort = false;
			}
			strHost = req.host.substring(nIndex+"https://".length(), req.host.length());
		}
		else
		{
			nIndex = req.host.indexOf("http://");
			
			if (nIndex >= 0)
			{
				bUseHttps = false;
				if (req.host.indexOf(":", "http://".length()) >= 0)
				{
					bAddPort = true;
				}
				else
				{
					bAddPort = false;
				}
				strHost = req.host.substring(nIndex+"http://".length(), req.host.length());
			}
			else
			{
				// Schemeless host: any colon is taken as a port already present. That is why
				// "a.b:443" keeps its own port and is not given req.port as well.
				if (req.host.endsWith(":443") || req.protoType == PROTO_HTTPS)
				{
					bUseHttps = true;
				}
				
				bAddPort = false;
				if (req.host.indexOf(":") >= 0)
				{
					bAddPort = true;
				}
				strHost = req.host;
			}
		}
		
		if (bUseHttps)
		{
			if (!bAddPort && req.port != 0)
			{
				return "https://"+strHost+":"+req.port+req.getUri();
			}
			else
			{
				return "https://"+strHost+req.getUri();
			}
		} 
		else
		{
			if (!bAddPort && req.port != 0)
			{
				return "http://"+strHost+":"+req.port+req.getUri();
			}
			else
			{
				return "http://"+strHost+req.getUri();
			}
		}
	}
	
	// Returns the quoted value that follows the "token" key in the body, or null.
	private String parseTokenFormReqBody(String strBody)
	{
		if (strBody == null) return null;
		// Matches the literal seven-character "token" key including its quotes. For
		// {"token":"Bearer x"}, the index moves past the key, finds the opening quote of the value
		// and returns Bearer x. A missing quote in either position yields null.
		int nIndex = strBody.indexOf("\"token\"");
		if (nIndex >= 0)
		{
			nIndex += 7;
			int nNextIdx = 0;
			if (nIndex < strBody.length())
			{
				nNextIdx = strBody.indexOf("\"", nIndex);
			}
			else
			{
				return null;
			}
			
			int nEndIdx = 0;
			if (nNextIdx >= 0 && nNextIdx < strBody.length())
			{
				nEndIdx = strBody.indexOf("\"", nNextIdx+1);
			}
			else
			{
				return null;
			}
			
			if (nEndIdx >= 0 && nEndIdx < strBody.length())
			{
				return strBody.substring(nNextIdx+1, nEndIdx);
			}
		}
		return null;
	}
	
	/**
	 * Performs one direct HttpURLConnection exchange. It returns null when build fails, and
	 * otherwise returns a response with the code, message and body set but not yet parsed.
	 */
	private BaseResponse requestOnce(BaseRequest req, int timeout) throws Exception
    {
		if (!req.build(requestCount))
    	{
			BaseLogger.e("Client request building fail.");
    		return null;
    	}

    	BaseLogger.i("Client HTTPRequest : "+req.getClass().getSimpleName());
		BaseLogger.d("Client requestOnce method:" + req.getMethod() + ",uri:" + req.getUri() + ",body:" + req.getBody());
		BaseLogger.d("trace HTTPRequest : before change default[host:"+host + ",port" +port+",prototype:"+protoType+"][req("+req.host+req.port+req.protoType+")]");

    		
    	// These defaults are written into the request object itself, so a retry of the same
    	// request already carries the filled-in host, port and protocol.
    	if (req.host.isEmpty())
		{
			req.host = this.host;
		}
    	if (req.protoType == -1)
		{
			req.protoType = this.protoType;
		}
    	if (req.port == 0)
		{
			req.port = this.port;
		}

		// Passes the final host to TrustAllX509TrustManager before the TLS connection is opened.
		TrustAllX509TrustManager.setHost(req.host);
		
		String strUrl = buildStrUrl(req);
		
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream in = null;
		try
		{
			if (strUrl.indexOf("https://") >= 0)
			{
				conn = (HttpURLConnection) new URL(strUrl).openConnection();
		        ((HttpsURLConnection)conn).setHostnameVerifier(TrustAllX509HostnameVerifier.getInstance());
		        // Keep-alive requests share the holder's single factory. Other requests take a
		        // factory obtained from the context for this call only.
		        if (req.getKeepAlive() == 1) 
		        { 
		        	((HttpsURLConnection)conn).setSSLSocketFactory(SingletonHolder.getSSLSocketFactory());
		        }
		        else 
		        {
		        	((HttpsURLConnection)conn).setSSLSocketFactory(SingletonHolder.context.getSocketFactory());
		        }
			} 
			else
			{
				conn = (HttpURLConnection) new URL(strUrl).openConnection();
			}
	        BaseLogger.d("Client requestOnce url:" + strUrl);

	        conn.setDoInput(true);
	        conn.setUseCaches(false);
	        conn.setRequestProperty("Content-type", req.getContentType());
	        // Keep-alive requests are sent with "keep-alive" and all others with "close".
	        conn.setRequestProperty("Connection", req.getKeepAlive() == 1 ? "keep-alive" : "close");

	        if (!TextUtils.isEmpty(ClientEnvironment.getCosAuth())) {
				conn.setRequestProperty("CosAuth", ClientEnvironment.getCosAuth());
			}

	        if (!TextUtils.isEmpty(ClientEnvironment.getCosReqVer())) {
				conn.setRequestProperty("cos-request-version", ClientEnvironment.getCosReqVer());
			}

			// A body token is sent as Authorization only when it contains "Bearer". An
			// iotAccessToken set below replaces it, because setRequestProperty overwrites a header
			// of the same name.
			String token = parseTokenFormReqBody(req.getBody());
			if (token != null && token.contains("Bearer")) {
				conn.setRequestProperty("Authorization", token);
			}
	        if (timeout > 0) 
	        {
	        	conn.setConnectTimeout(timeout);
	        	conn.setReadTimeout(timeout);
	        }

			// The same digest is sent as Content-MD5 and also handed to setHeadvalue, so both
			// headers are computed from one value.
			String strMd5 = Utils.base64Md5(req.getBody());
	        conn.setRequestProperty("Content-MD5", strMd5);

	        if (TextUtils.isEmpty(req.iotAccessToken)) {
				req.setHeadvalue(conn, ClientEnvironment.getDcloudUser(),
						ClientEnvironment.getDclouPwd(),
						ClientEnvironment.getClientUaInfo(), strMd5);
			} else {
				conn.setRequestProperty("Authorization", req.iotAccessToken);
			}

			// Any method other than "POST" is sent as GET, and for GET the body is not transmitted
			// at all.
			if (req.getMethod().equals("POST"))
	        {
	        	conn.setRequestMethod("POST");
	        	conn.setDoOutput(true);
	        	
	        	out = conn.getOutputStream();
	        	out.write(req.getBody().getBytes("UTF-8"));
	        	out.flush();
	        	out.close();
	        }
	        else
	        {
		        conn.setRequestMethod("GET");
	        }
	        	
	        in = conn.getInputStream();
	        StringBuilder buf = new StringBuilder();
	        // The body is read only on 200. Other successful codes produce a response with an
	        // empty body.
	        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
		        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		        String bufs;
		        
		        // readLine strips line terminators, so a multi-line reply is joined into one line
		        // with no separators.
		        while ((bufs = reader.readLine()) != null)
		        {
		        	buf.append(bufs);
		        }
		        reader.close();
			}
	        in.close();
            BaseLogger.d("Client requestOnce response, url:" + strUrl + " ,code:" + conn.getResponseCode()
                    + ",msg:" + conn.getResponseMessage() + ",body:" + buf.toString());

            BaseResponse resp = req.createResponse();
	        resp.setCode(conn.getResponseCode());
	        resp.setDesc(conn.getResponseMessage());
	        resp.setBody(buf.toString());
	        
	        return resp;
		}
		catch (Exception e)
        {
			e.printStackTrace();
			throw e;
    	}
		finally 
		{
			// Runs on both success and failure, so the connection is released even when an
			// exception is rethrown.
			if (conn != null) conn.disconnect();
		}
	}
	
	/**
	 * Performs one exchange through HttpProxyRequest. It fills defaults as requestOnce does, and
	 * some request classes are sent to fixed resource paths with their method changed. It returns
	 * null if build fails, if the proxy connection cannot be created, or if the proxy returns no
	 * response.
	 */
	private BaseResponse requestOnceEx(BaseRequest req, int timeout) throws Exception
    {
    	if (!req.build(requestCount))
    	{
			BaseLogger.e("request building fail.");
    		return null;
    	}
    	BaseLogger.i("HTTPRequest : "+req.getClass().getSimpleName());
		BaseLogger.d("trace HTTPRequest : before change default[host:"+host + ",port" +port+",prototype:"+protoType+"][req("+req.host+req.port+req.protoType+")]");
    		
    	if (req.host.isEmpty())
		{
			req.host = this.host;
		}
    	if (req.protoType == -1)
		{
			req.protoType = this.protoType;
		}
    	if (req.port == 0)
		{
			req.port = this.port;
		}

		TrustAllX509TrustManager.setHost(req.host);
		// The proxy request is built from the host, port, protocol and accessSource after the
		// defaults are applied.
		HttpProxyRequest request = new HttpProxyRequest(req.host, req.port, req.protoType, req.accessSource);
		HttpProxyResponse resp;
		BaseResponse baseResp;
		// Unlike buildStrUrl, this URL never appends req.port. The branches below add it only for
		// the request classes they match.
		String strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + req.getUri();
		
		if (!request.createConnection())
		{
			return null;
		}
		
		// An empty prefix is taken from ClientEnvironment. The value also becomes the static
		// prefix on HttpProxyRequest further down, where every later request sees it.
		if (TextUtils.isEmpty(req.uriPrefix))
		{
			req.uriPrefix = ClientEnvironment.getPrefixUri();
			BaseLogger.d("HTTPRequest : req.uriPrefix is empyt,use ClientEnvironment prefixUrl["+req.uriPrefix+"]");
		}
        
		BaseLogger.d("trace HTTPRequest : before strUrl["+strUrl+"]");
		// Some request types are routed to dedicated endpoints instead of their default URI.
		if (req.getClass().getSimpleName().equals("ControlMovePTZ") || req.getClass().getSimpleName().equals("ControlMovePTZyunlian"))
		{
			int n = 0;
			n = req.host.indexOf(":");
			
			// As in every branch below, a colon in the host means a port is already present, so
			// req.port is appended only when the host has none.
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + req.uriPrefix + "controlMovePTZ";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + req.uriPrefix + "controlMovePTZ";
			}
		}
		else if (req.getClass().getSimpleName().equals("PaaSPTZMove")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/things/operation/ptz/move/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/things/operation/ptz/move/channels/";
			}
			// These channel endpoints end with the channel id, and the id is appended after the
			// path's trailing slash.
			strUrl += req.paasChannelId;
			req.setMethod("PUT");
		}
		else if (req.getClass().getSimpleName().equals("PaaSPTZStepMove"))
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/things/operation/ptz/step/move/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/things/operation/ptz/step/move/channels/";
			}

			strUrl += req.paasChannelId;
			req.setMethod("POST");
		}
		else if (req.getClass().getSimpleName().equals("PaaSFixedballPositionConfig")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/things/operation/fixedball/position/config/devices/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/things/operation/fixedball/position/config/devices/";
			}

			strUrl += req.paasDeviceId;
			req.setMethod("POST");
			// Removes the quotes around a value that begins with "[[" and ends with "]]". A nested
			// array sent as a JSON string thus reaches the endpoint as a raw array.
			req.setBody(req.getBody().replace("\"[[", "[[").replace("]]\"", "]]"));
		}
		else if (req.getClass().getSimpleName().equals("PaaSPTZMoveDirectly")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/things/operation/ptz/moveDirectly/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/things/operation/ptz/moveDirectly/channels/";
			}
			strUrl += req.paasChannelId;
			req.setMethod("PUT");
		}
		else if (req.getClass().getSimpleName().equals("PaaSPTZFiFocus")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/things/operation/ptz/fi/focus/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/things/operation/ptz/fi/focus/channels/";
			}
			strUrl += req.paasChannelId;
			req.setMethod("PUT");
		}
		else if (req.getClass().getSimpleName().equals("PaaSPTZFiIris")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/things/operation/ptz/fi/iris/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/things/operation/ptz/fi/iris/channels/";
			}
			strUrl += req.paasChannelId;
			req.setMethod("PUT");
		}
		else if (req.getClass().getSimpleName().equals("PaaSStreamUrlChannelTalk")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/media/delivery/talk/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/media/delivery/talk/channels/";
			}
			strUrl += req.paasChannelId;
			req.setMethod("POST");
		}
		else if (req.getClass().getSimpleName().equals("PaaSStreamUrlDeviceTalk")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/media/delivery/talk/devices/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/media/delivery/talk/devices/";
			}
			// The device talk path is also completed with paasChannelId, not paasDeviceId.
			strUrl += req.paasChannelId;
			req.setMethod("POST");
		}
		else if (req.getClass().getSimpleName().equals("PaaSStreamUrlFilePlayback")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/media/delivery/v2/fileplayback/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/media/delivery/v2/fileplayback/channels/";
			}
			strUrl += req.paasChannelId;
			req.setMethod("POST");
		}
		else if (req.getClass().getSimpleName().equals("PaaSStreamUrlTimePlayback")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/media/delivery/v2/playback/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/media/delivery/v2/playback/channels/";
			}
			strUrl += req.paasChannelId;
			req.setMethod("POST");
		}
		else if (req.getClass().getSimpleName().equals("PaaSStreamUrlVisualTalk")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/media/delivery/visualtalk/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/media/delivery/visualtalk/channels/";
			}
			strUrl += req.paasChannelId;
			req.setMethod("POST");
		}
		else if (req.getClass().getSimpleName().equals("PaaSStreamUrlReal")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/media/delivery/real/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/media/delivery/real/channels/";
			}
			strUrl += req.paasChannelId;
			req.setMethod("POST");
		}
		else if (req.getClass().getSimpleName().equals("PaaSGetCloudRecords")) 
		{
			int n = req.host.indexOf(":");
			if (n >= 0)
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + "/storage/records/getCloudRecords/channels/";
			}
			else
			{
				strUrl = (req.protoType == 0 ? "http" : "https") + "://" + req.host + ":" + req.port + "/storage/records/getCloudRecords/channels/";
			}
			strUrl += req.paasChannelId;
			req.setMethod("POST");
		}
		BaseLogger.d("trace HTTPRequest : after strUrl["+strUrl+"]");
		
		HttpProxyRequest.setUrlPrefix(req.uriPrefix);
		String strAuth;
		// A non-empty paasAccessToken selects getPaasHeadvalue. Otherwise getHeadvalue supplies
		// the authorization value.
		if (req.paasAccessToken.length() > 0)
		{
			strAuth = req.getPaasHeadvalue(req.paasAccessToken);
		}
		else
		{
			strAuth = req.getHeadvalue();
		}
		
		try
		{
		// The arguments passed here include the CA switch and CA path from ClientEnvironment,
		// along with the keep-alive, index and priority values from the request.
		resp = request.request(strUrl, req.getMethod(), req.getContentType(), strAuth, req.getBody(),
				false, timeout, req.getKeepAlive(), req.getIndex(), req.getPriority(),
				ClientEnvironment.getCaSwitch(), ClientEnvironment.getCaPath());
		if (resp == null)
		{
			return null;
		}
		baseResp = req.createResponse();
	    baseResp.setCode(resp.getRespCode());
	    baseResp.setDesc(resp.getRespMsg());
	    baseResp.setBody(resp.getBody());
	    
	    return baseResp;
		}
		finally
		{
			// Closes the proxy request on every path after the connection is created, including a
			// null response and a thrown exception.
			request.close();
		}
	}
	
	/**
	 * Works like requestOnce, but measures timing into nTime[0]. It always sends "Connection:
	 * close", always uses a fresh socket factory, and does not call
	 * TrustAllX509TrustManager.setHost.
	 */
	private BaseResponse requestOnce_cost(BaseRequest req, long[] nCost, long[] nTime, int timeout) throws Exception
    {
		if (!req.build(requestCount))
    	{
			BaseLogger.e("request building fail.");
    		return null;
    	}

    	BaseLogger.i("HTTPRequest : "+req.getClass().getSimpleName());
		BaseLogger.d("trace HTTPRequest : before change default[host:"+host + ",port" +port+",prototype:"+protoType+"][req("+req.host+req.port+req.protoType+")]");
			
    	if (req.host.isEmpty())
		{
			req.host = this.host;
		}
    	if (req.protoType == -1)
		{
			req.protoType = this.protoType;
		}
    	if (req.port == 0)
		{
			req.port = this.port;
		}
		
		String strUrl = buildStrUrl(req);
		
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream in = null;
		try 
		{
			if (strUrl.indexOf("https://") >= 0)
			{
				conn = (HttpURLConnection) new URL(strUrl).openConnection();
		        ((HttpsURLConnection)conn).setHostnameVerifier(TrustAllX509HostnameVerifier.getInstance());
		        ((HttpsURLConnection)conn).setSSLSocketFactory(SingletonHolder.context.getSocketFactory());
			} 
			else 
			{
				conn = (HttpURLConnection) new URL(strUrl).openConnection();
			}

	        conn.setDoInput(true);
	        conn.setUseCaches(false);
	        conn.setRequestProperty("Content-type", req.getContentType());
	        conn.setRequestProperty("Connection", "close");
			if (!TextUtils.isEmpty(ClientEnvironment.getCosAuth())) {
				conn.setRequestProperty("CosAuth", ClientEnvironment.getCosAuth());
			}
			if (!TextUtils.isEmpty(ClientEnvironment.getCosReqVer())) {
				conn.setRequestProperty("cos-request-version", ClientEnvironment.getCosReqVer());
			}
			String token = parseTokenFormReqBody(req.getBody());
			// Here any token found in the body becomes Authorization, with or without "Bearer".
			// setHeadvalue below then adds its own headers.
			if (token != null) {
				conn.setRequestProperty("Authorization", token);
			}
	        if (timeout > 0) 
	        {
	        	conn.setConnectTimeout(timeout);
	        	conn.setReadTimeout(timeout);
	        }
	        
			String strMd5 = Utils.base64Md5(req.getBody());
	        conn.setRequestProperty("Content-MD5", strMd5);
	        
	        req.setHeadvalue(conn, ClientEnvironment.getDcloudUser(), 
	        		ClientEnvironment.getDclouPwd(),
	        		ClientEnvironment.getClientUaInfo(), strMd5);
	        long nTimeBegin = 0;

	        if (req.getMethod().equals("POST"))
	        {
	        	conn.setRequestMethod("POST");
	        	conn.setDoOutput(true);

				// The clock starts just before the body is sent for POST, or just before connect
				// for GET. The DNS and connection setup done inside those calls is therefore
				// counted.
				nTimeBegin = System.currentTimeMillis();
				out = conn.getOutputStream();
	        	out.write(req.getBody().getBytes("UTF-8"));
	        	out.flush();
	        	out.close();
	        }
	        else
	        {
		        conn.setRequestMethod("GET");
				nTimeBegin = System.currentTimeMillis();
		        conn.connect();
	        }
	        	
	        in = conn.getInputStream();
	        // Time from sending the request until the response stream is available
	        nTime[0] = System.currentTimeMillis() - nTimeBegin;
	        StringBuilder buf = new StringBuilder();
	        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
		        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		        String bufs;
		        
		        while ((bufs = reader.readLine()) != null)
		        {
		        	buf.append(bufs);
		        }
		        reader.close();
			}
	        in.close();
	        
	        BaseResponse resp = req.createResponse();
	        resp.setCode(conn.getResponseCode());
	        resp.setDesc(conn.getResponseMessage());
	        resp.setBody(buf.toString());
	        
	        return resp;
		}
		catch (Exception e) 
        {
			e.printStackTrace();
			throw e;
    	}
		finally 
		{
			if (conn != null) conn.disconnect();
		}
	}
	
	public String getHost()
	{
		return this.host;
	}
	
	public int getPort()
	{
		return this.port;
	}
	
	public int getProtoType()
	{
		return this.protoType;
	}
	
	/**
	 * Returns the response cast to the caller's type. A non-200 response is returned without
	 * calling parse. If parse fails on a 200 response, the request is sent once more and that
	 * second response is parsed and returned even if parsing fails again.
	 */
	@SuppressWarnings("unchecked")
	public <T extends BaseResponse> T request(BaseRequest req, int timeout) throws Exception
    {
		BaseResponse resp = requestOnce(req, timeout);
		 
		if (resp != null)
		{
			BaseLogger.i("HTTPResponse: "+resp.getCode()+" "+resp.getDesc());

			if (resp.getCode() == 200)
			{
				// Retry once when the response body cannot be parsed
				int nRetry = 1;
				
				// Trace: the first parse fails, nRetry is 1, so one resend happens and nRetry
				// becomes 0. If the second parse also fails, the loop breaks, so there are at most
				// two attempts.
				while (!resp.parse(req.getApiId()))
				{
					if (nRetry == 0) break;
					
					resp = requestOnce(req, timeout);
					
					nRetry--;
				}
			}
		}
		
		return (T)resp;
    }
	
	@SuppressWarnings("unchecked")
	public <T extends BaseResponse> T requestEx(BaseRequest req, int timeout) throws Exception
    {
		BaseResponse resp = requestOnceEx(req, timeout);
		 
		if (resp != null)
		{
			BaseLogger.i("HTTPResponse: "+resp.getCode()+" "+resp.getDesc());

			if (resp.getCode() == 200)
			{
				int nRetry = 1;
				
				while (!resp.parse(req.getApiId()))
				{
					if (nRetry == 0) break;
					
					resp = requestOnceEx(req, timeout);
					
					nRetry--;
				}
			}
		}
		
		return (T)resp;
    }
	
	@SuppressWarnings("unchecked")
	public <T extends BaseResponse> T request_cost(BaseRequest req, long[] nCost, long[] nTime, int timeout)throws Exception
    {
		BaseResponse resp = requestOnce_cost(req, nCost, nTime, timeout);
		 
		if (resp != null)
		{
			BaseLogger.i("HTTPResponse: "+resp.getCode()+" "+resp.getDesc());
			
			if (resp.getCode() == 200)
			{
				int nRetry = 1;
				
				while (!resp.parse(req.getApiId()))
				{
					if (nRetry == 0) break;
					
					resp = requestOnce_cost(req, nCost, nTime, timeout);
					
					nRetry--;
				}
			}
		}
		
		return (T)resp;
    }
	
	/**
	 * Sets the default host and protocol used for requests that leave them unset, and passes the
	 * host to TrustAllX509TrustManager.
	 */
	public void setHost(String host, int protoType)
	{
		this.host = host;
		this.protoType = protoType;
		TrustAllX509TrustManager.setHost(host);
	}
	
	/**
	 * Changes only the default host. The protocol and the TrustAllX509TrustManager host stay as
	 * they were.
	 */
	public void setMediaHost(String host)
	{
		this.host = host;
	}
	
	public void setPort(int port)
	{
		this.port = port;
	}
	
	public void setProtoType(int protoType)
	{
		this.protoType = protoType;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T request(Object reqData, int timeout)  throws Exception
    {
		BaseResponse resp;
		String strURIencoder;
		
		strURIencoder = reqData.getClass().getName();
		// Any other object type gives null at once, without sending anything.
		if (!strURIencoder.endsWith("$RequestData")) 
		{
			return null;
		}
		// The enclosing request class name is the data class name without "$RequestData"
		strURIencoder = strURIencoder.substring(0, strURIencoder.length()-12);
		
		BaseRequest req = (BaseRequest)Class.forName(strURIencoder).newInstance();		
		req.getClass().getField("data").set(req, reqData);

		resp = request(req, timeout);
		 
		if (resp != null && resp.getCode() == 200 && (resp.getApiRetCode().equals("1000") || resp.getApiRetCode().equals("0")))
		{
			return (T)resp.getClass().getField("data").get(resp);
		}
		
		return null;
    }
}
