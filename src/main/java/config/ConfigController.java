/*
 * Each request builds an anonymous BaseTask: doTask does the device SDK work on the login handle
 * it is given, and onPostExecute hands the outcome to whatever callback is set at that moment.
 * setCallback should come before queryConfig or setAlarmConfig, because a result that arrives
 * while the field is null is dropped. The callback is a single field on a singleton, so a later
 * setCallback takes over the results of requests started earlier.
 */
package config;

import android.annotation.SuppressLint;

import com.company.NetSDK.CFG_EXALARMINPUT_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Reads and writes one channel's external alarm input config (the device SDK's "ExAlarm", the
 * input twin of the "ExAlarmOut" config that the alarm output tasks use). One shared instance
 * hands each result to a single callback.
 */
public class ConfigController {

    public interface ConfigCallback {
        /** result: 0, or the login or SDK error; with the device's alarm input and output states. */
        void onGetConfigResult(int result, LoginHandle handle, Integer alarmInState, Integer alarmOutState,
                               CFG_EXALARMINPUT_INFO info);

        void onSetConfigResult(int result);
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ConfigController INSTANCE = new ConfigController();

    private ConfigCallback callback;

    public static ConfigController getInstance() {
        return INSTANCE;
    }

    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("UseValueOf")
    public void queryConfig(final Device device, final int channel) {
        final CFG_EXALARMINPUT_INFO info = new CFG_EXALARMINPUT_INFO();
        final Integer alarmInState = new Integer(0);
        final Integer alarmOutState = new Integer(0);
        // A one-element array lets doTask pass the handle on to onPostExecute, since the anonymous
        // task can only capture effectively final locals.
        final LoginHandle[] login = new LoginHandle[1];
        new BaseTask() {
            {
                // The instance initializer gives the task its device when it is constructed,
                // before execute runs.
                mLoginDevice = device;
            }

            @Override
            protected Integer doTask(LoginHandle handle, String... params) {
                login[0] = handle;
                // Both state queries run before the config read, and the returned result comes
                // from the config read alone.
                INetSDK.QueryIOControlState(handle.handle, 1, null, alarmInState, 5000);
                INetSDK.QueryIOControlState(handle.handle, 2, null, alarmOutState, 5000);
                IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                in.nStrCommand = "ExAlarm";
                in.nChannelID = channel;
                OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
                out.outData = info;
                if (!CommonConfigServer.instance().getNewDevConfig(handle.handle, in, out)) {
                    // Gives -1 when the SDK reports no error code, so a failure never looks like
                    // success.
                    return out.nErrorCode != 0 ? out.nErrorCode : -1;
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (callback != null) {
                    // If doTask never stored a handle, the callback gets a new empty LoginHandle
                    // rather than null.
                    callback.onGetConfigResult(result, login[0] != null ? login[0] : new LoginHandle(),
                            alarmInState, alarmOutState, info);
                }
            }
        }.execute();
    }

    public void setAlarmConfig(final Device device, final int channel, final CFG_EXALARMINPUT_INFO info) {
        new BaseTask() {
            {
                mLoginDevice = device;
            }

            @Override
            protected Integer doTask(LoginHandle handle, String... params) {
                IN_SetNewDevConfig in = new IN_SetNewDevConfig();
                in.nCommand = "ExAlarm";
                in.nChannelID = channel;
                // The task keeps a reference to info, not a copy, so the object's state when
                // doTask runs is what gets written.
                in.nCommandObject = info;
                OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
                if (!CommonConfigServer.instance().setNewDevConfig(handle.handle, in, out)) {
                    return out.nErrorCode != 0 ? out.nErrorCode : -1;
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (callback != null) {
                    // The set result carries only the code, with no login or config.
                    callback.onSetConfigResult(result);
                }
            }
        }.execute();
    }
}
