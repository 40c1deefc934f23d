/*
 * Reads or writes one channel's record plan on a device through the device SDK. Each method starts
 * a BaseTask whose doTask runs with the device's LoginHandle and returns 0 or an SDK error code;
 * onPostExecute then passes that code to the caller's callback or listener. The helper keeps no
 * state of its own, so calls for different devices or channels don't affect each other.
 */
package devicehelper;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule;

/**
 * A channel's record plan on a logged-in device (the device SDK's "Record" config): read it, or
 * write an edited one back. Each call logs in off the main thread (BaseTask) and answers on it.
 */
public class DefenceHelper {
    /**
     * A single shared instance; the class has no fields, so sharing it carries no state between
     * calls.
     */
    private static final DefenceHelper INSTANCE = new DefenceHelper();

    public static DefenceHelper getInstance() {
        return INSTANCE;
    }

    public void queryRecordPlan(Device device, int channel, ClipRect.RecordPlanCallback callback) {
        // A one-element array lets doTask hand the plan to onPostExecute, because the anonymous
        // class can only capture effectively final locals.
        final CFG_RECORD_INFO[] plan = new CFG_RECORD_INFO[1];
        new BaseTask() {
            {
                // The instance initializer sets the device before execute runs, so the task logs
                // in to this device.
                mLoginDevice = device;
            }

            @Override
            protected Integer doTask(LoginHandle handle, String... params) {
                plan[0] = NetSdkApiModule.INSTANCE.getChannelRecordConfig(handle.handle, channel).getData();
                // A null plan is a failure: the SDK's last error code is returned instead of 0.
                return plan[0] != null ? 0 : INetSDK.GetLastError();
            }

            @Override
            protected void onPostExecute(Integer result) {
                // On an error the callback gets the error code and a null plan, so it checks
                // result before it uses recordInfo.
                callback.onRecordPlanQueried(result, plan[0]);
            }
        }.execute();
    }

    public void saveRecordPlan(Device device, int channel, CFG_RECORD_INFO recordInfo, PageTransitionAnim.SaveResultListener listener) {
        new BaseTask() {
            {
                mLoginDevice = device;
            }

            @Override
            protected Integer doTask(LoginHandle handle, String... params) {
                // The boolean from the SDK becomes 0 on success, or the SDK's last error code on
                // failure, the same convention that queryRecordPlan uses.
                return NetSdkApiModule.INSTANCE.setRecordForChannel(handle.handle, recordInfo, channel) ? 0 : INetSDK.GetLastError();
            }

            @Override
            protected void onPostExecute(Integer result) {
                // The listener receives only the code: 0 means the plan was written.
                listener.onSaveResult(result);
            }
        }.execute();
    }
}
