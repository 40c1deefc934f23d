/*
 * Callback that receives each Open API response relayed by LCOpenSDK_Api.
 */
package com.open.opensdk;

/**
 * 
 * OpensdkApi回调
 *
 */
public interface LCOpenSDK_ApiListener 
{
	public void onResponse(int result, String requestText, String requestId, String responseText, int responseCode, String method, String uri);
}
