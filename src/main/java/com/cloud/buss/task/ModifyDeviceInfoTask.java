/*
 * Sends a prepared JSON string for one device in the background and reports the parsed result code
 * to an optional listener on the UI thread. The device identifier is the first execute argument.
 * When isDolynkPro is true no request is made and -1 is returned.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.easy4IpApi.Easy4IpComponentApi;

public class ModifyDeviceInfoTask extends AsyncTask<String, Integer, Integer> {

	public interface OnModifyDeviceInfoResultListener {
		void OnModifyDeviceInfoResult(int errorCode);

	}

	private OnModifyDeviceInfoResultListener mListener;

	private String mModifyInfo;

	public ModifyDeviceInfoTask(OnModifyDeviceInfoResultListener listener, String modifyInfo) {
		mListener = listener;
		mModifyInfo = modifyInfo;
	}

	@Override
	protected Integer doInBackground(String... params) {
		// Otherwise the response string becomes a code through JsonUtil.parseJSONToResult;
		// params[0] must exist, or indexing throws.
		int ret = -1;
        if (ProviderManager.getAppProvider().isDolynkPro()) {
            return ret;
        }
		String res = Easy4IpComponentApi.n().h(params[0], mModifyInfo);
		ret = JsonUtil.parseJSONToResult(res);

		return ret;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (mListener != null) {
			mListener.OnModifyDeviceInfoResult(result);
		}
	}
}
