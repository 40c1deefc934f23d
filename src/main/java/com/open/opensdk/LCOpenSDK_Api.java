/*
 * Static entry point to the Open API client. It sends typed requests through LCOpenSDK_Api_Impl,
 * configures the shared ClientEnvironment, and relays HTTP proxy responses to whichever listener
 * the application last set. Heartbeat checks and long-connection setup each build a short-lived
 * BusinessManager, initialise its REST API from LCOpenSDK_RestApiParameter, use it, then
 * uninitialise and destroy it in that order. Play codes are decrypted with a play token key that
 * is fetched by request and cached per token in static fields shared by all callers.
 */
package com.open.opensdk;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.lorreno.opensdk.api.client.HttpProxyRequest;
import com.lorreno.opensdk.api.client.ProxyServerParameter;
import com.open.common.business.BusinessManager;
import com.open.common.log.Logger;
import com.open.opensdk.api.LCOpenSDK_Api_Impl;
import com.open.opensdk.media.GetPlayTokenKey;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LCOpenSDK_Api 
{
	/**
	 * Cached key and the token it was fetched for. decryptPlayCode refetches only when the key is
	 * empty or a different token arrives, and it updates both fields together only after a
	 * successful fetch.
	 */
	private static String 	mPlayTokenKey = "";
	private static String 	mToken = "";
	private static Map<String, ProxyServerParameter> hostParamsMap = new TreeMap<String, ProxyServerParameter>();
	/**
	 * Volatile, so a listener set on one thread is seen by the callback thread without locking;
	 * null means responses are dropped.
	 */
	private static volatile LCOpenSDK_ApiListener mUserApiListener = null;
	
 	private final static HttpProxyRequest.OpenApiClientListener mInternalListener = new HttpProxyRequest.OpenApiClientListener(){
		@Override
		public void onResponse(int errorCode, String body, String requestId,
				String headers, int mode, String method, String url) {
			// Read once into a local so the null check and the call use the same reference even if
			// setListener runs concurrently.
			LCOpenSDK_ApiListener listener = mUserApiListener;
			if (null != listener) {
				listener.onResponse(errorCode, body, requestId, headers, mode, method, url);
			}
		}
	};
	
	static {
		// Registered when the class is first initialised, so listeners set later still receive
		// responses; setListener only swaps the target.
		HttpProxyRequest.setOpenApiClientListener(mInternalListener);
	}

	public static int checkHeartBeat()
	{
		BusinessManager businessobj = new BusinessManager();		
		businessobj.createBusiness("");
		
		// On init failure only destroyObject is called, since there is no initialised REST API to
		// undo.
		if (!businessobj.initRestApi(LCOpenSDK_RestApiParameter.getConfig()))
		{
			businessobj.destroyObject();
			return -1;
		}
			
		int nRet = businessobj.checkHeartBeat();

		
		// Teardown reverses setup: uninit comes before destroy.
		businessobj.uninitRestApi();
		businessobj.destroyObject();

		return nRet;		
	}
    
	public static String decryptPlayCode(String token, String deviceSerial, String code, int hostIndex) {
		// Example: calls with token A and then A again reuse the first fetched key, while a later
		// call with B fetches again. A null response or an exception leaves the old key and token
		// untouched and returns an empty string.
		if (mPlayTokenKey.isEmpty() || !mToken.equals(token)) {
			// 需要重新获取
			GetPlayTokenKey req = new GetPlayTokenKey();
			req.data.token = token;
			try {
				GetPlayTokenKey.Response rsp = request(req, hostIndex);
				if (null == rsp) {
					return "";
				}

				mPlayTokenKey = rsp.data.playTokenKey;
				mToken = token;
			} catch(Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		
		// The buffer holds at most code.length() bytes. The native call writes the real length
		// into nOutResult[0], and only that many bytes are decoded as UTF-8; if it stays 0, the
		// result is an empty string.
		byte[] outResult = new byte[code.length()];
 		int[] nOutResult = new int[1];
 		nOutResult[0] = 0;
 		LCOpenSDK_Crypter.decryptPlayCode(deviceSerial, code, mPlayTokenKey, outResult, nOutResult);
 		
		String decrypedCode = "";
		try {
			decrypedCode = new String(outResult, 0, nOutResult[0], "utf-8");			
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return decrypedCode;
	}


	public static LCOpenSDK_ApiListener getListener() {
		return mUserApiListener;
	}

	/**
	 * BusinessManager writes the HMAC result into the caller's outResult and nOutResult arrays;
	 * the return value is fixed at 0.
	 */
	public static int hmacSha256Base64Encrypt(byte[] key, byte[] data, byte[] outResult, int[] nOutResult) {
		BusinessManager business = new BusinessManager();
		business.createBusiness("");
		business.hmacSha256Base64Encrypt(key, data, outResult, nOutResult);
		business.destroyObject();
		return 0;
	}
	
	
	/**
	 * Parses the JSON on the calling thread, then hands streamAddrInfo to a BusinessManager thread
	 * and ptzAddrInfo to an HttpProxyRequest thread. Both run in the background, so returning true
	 * only means the call finished, not that a connection was set up. Malformed JSON is logged and
	 * starts no thread.
	 */
	public static boolean initLongConnection(String paramsString)
	{
		Logger.d("initLongConnection","start");
		try {
			JSONObject json = new JSONObject(paramsString);
			// A missing key becomes null, which the matching thread treats as nothing to do;
			// arrays are re-serialised to JSON text.
			final String strStreamInfo = json.has("streamAddrInfo") ? json.getJSONArray("streamAddrInfo").toString() : null;
			final String strPtzInfo = json.has("ptzAddrInfo") ? json.getJSONArray("ptzAddrInfo").toString() : null;

		
			Thread getVideoListThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					String strShowInfo = "";
					Logger.d("initLongConnection run", "init");
					if(null != strStreamInfo && !strStreamInfo.isEmpty()) {
						BusinessManager businessobj = new BusinessManager();		
						businessobj.createBusiness("");
						
						if (!businessobj.initRestApi(LCOpenSDK_RestApiParameter.getConfig()))
						{
							businessobj.destroyObject();
							strShowInfo = "init failed";
						}
						else
						{									
							businessobj.initLongConnection(strStreamInfo);
							Logger.d("initLongConnection run", "init complete");
							businessobj.uninitRestApi();
							businessobj.destroyObject();
							strShowInfo = "init destroy ok";
						}
					} else {
						strShowInfo = "business init param is null,so return.";
					}	
					Logger.d("initLongConnection run", strShowInfo);
				}
			});
			getVideoListThread.start();
			
			Thread initLongConThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					String strShowInfo = "";

					if(null != strPtzInfo && !strPtzInfo.isEmpty()) {
						initLongConnectionWithParam(strPtzInfo);
						strShowInfo = "LCOpenApiClient initLongConnection complete.";
					} else {
						strShowInfo = "LCOpenApiClient init param is null,so return.";
					}
					Logger.d("initLongConnection run", strShowInfo);
				}
			});
			initLongConThread.start();
		} catch (JSONException e) {
			Logger.d("initLongConnection", "initLongConnection exception" + e.getMessage());
		}
		Logger.d("initLongConnection","end");
		return true;
	}
	

	private static void initLongConnectionWithParam(final String jsonString)
	{
		Logger.d("initLongConnection", "initLongConnectionWithJsonString start:[" + jsonString + "]\r\n");
		HttpProxyRequest request = new HttpProxyRequest();
		request.initLongConnectionWithJsonString(jsonString);
		Logger.d("initLongConnection", "initLongConnectionWithJsonString finish.\r\n");
	}	

	@SuppressWarnings("unchecked")
	public static <T extends BaseResponse> T request(BaseRequest request, int hostIndex) throws Exception {
		return (T) LCOpenSDK_Api_Impl.request(request, hostIndex);
	}

	public static BaseResponse request(BaseRequest request,int hostIndex,ProxyServerParameter jsonBean) throws Exception {
		return LCOpenSDK_Api_Impl.request(request, hostIndex, jsonBean);
	}

	public static void setCaInfo(int hostIndex, String strCaInfo) {
		ClientEnvironment.setCaInfo(hostIndex, strCaInfo);
	}

	public static void setClientSafeCode(String safeCode) {
		ClientEnvironment.setClientSafeCode(safeCode);
	}

	public static void setHost(String host, int hostIndex) {
		LCOpenSDK_Api_Impl.setHost(host, hostIndex);
	}

	public static void setHostEx(String host, String switchHost, int hostIndex) {
		LCOpenSDK_Api_Impl.setHostEx(host, switchHost, hostIndex);
	}

	/**
	 * Passing null stops forwarding; the internal listener stays registered.
	 */
	public static void setListener(LCOpenSDK_ApiListener listener) {
		mUserApiListener = listener;
	}

	public static void setLogFile(String logFile) {
		ClientEnvironment.setLogFilePath(logFile);
	}

	public static void setLogLevel(int logLevel) {
		ClientEnvironment.setLogLevel(logLevel);
	}

	public static void setSystem(String localeType, String timezone) {
		ClientEnvironment.setSystem(localeType, timezone);
	}
	
}
