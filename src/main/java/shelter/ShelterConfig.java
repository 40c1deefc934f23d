/*
 * Used in two steps around one CFG_SHELTER_INFO: requestConfig fills a new structure from the
 * device's "VideoBlind" config for a channel and hands it to LoadListener, the caller changes it
 * through the setters, then saveShelterConfig sends that same object back under the same command
 * and channel. Each request runs as its own BaseTask on the given Device, gets that device's login
 * handle in doTask, and reports through onPostExecute. Nothing is cached, so each load reads the
 * device again.
 */
package shelter;

import com.company.NetSDK.CFG_SHELTER_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.utils.StringUtility;

/**
 * A channel's video blind (tamper) detection config, the device SDK's "VideoBlind": read, edited
 * in place by the setters (a null info is ignored), and written back on save. Holds no state.
 */
public class ShelterConfig {

    public interface LoadListener {
        /** result: 0, or the login or SDK error; alarmOutCount: the device's alarm outputs. */
        void onShelterConfigLoaded(int result, LoginHandle handle, int alarmOutCount, CFG_SHELTER_INFO info);
    }

    public interface SaveListener {
        void onShelterConfigSaved(int result);
    }

    private static final ShelterConfig INSTANCE = new ShelterConfig();

    public static ShelterConfig getInstance() {
        return INSTANCE;
    }

    /**
     * info and the one-slot login array are made before the task so that doTask can fill them and
     * onPostExecute can read them. An anonymous class can only capture final locals, so the handle
     * is kept in an array slot.
     */
    public void requestConfig(final Device device, final int channel, final LoadListener listener) {
        final CFG_SHELTER_INFO info = new CFG_SHELTER_INFO();
        final LoginHandle[] login = new LoginHandle[1];
        new BaseTask() {
            {
                mLoginDevice = device;
            }

            @Override
            protected Integer doTask(LoginHandle handle, String... params) {
                login[0] = handle;
                IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                in.nStrCommand = "VideoBlind";
                in.nChannelID = channel;
                OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
                out.outData = info;
                if (!CommonConfigServer.instance().getNewDevConfig(handle.handle, in, out)) {
                    // A failed get returns the SDK's nErrorCode, or -1 when that code is 0, so a
                    // failure never reads as success; saveShelterConfig follows the same rule.
                    return out.nErrorCode != 0 ? out.nErrorCode : -1;
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (listener != null) {
                    // When doTask never stored a handle, a new LoginHandle is passed so the
                    // listener never gets null, and alarmOutCount is read from that object.
                    LoginHandle handle = login[0] != null ? login[0] : new LoginHandle();
                    listener.onShelterConfigLoaded(result, handle, handle.alarmOutNumber, info);
                }
            }
        }.execute();
    }

    /**
     * info is sent as given, so the caller should pass the object that requestConfig loaded, with
     * only the fields it means to change edited.
     */
    public void saveShelterConfig(final Device device, final int channel, final CFG_SHELTER_INFO info,
                                  final SaveListener listener) {
        new BaseTask() {
            {
                mLoginDevice = device;
            }

            @Override
            protected Integer doTask(LoginHandle handle, String... params) {
                IN_SetNewDevConfig in = new IN_SetNewDevConfig();
                in.nCommand = "VideoBlind";
                in.nChannelID = channel;
                in.nCommandObject = info;
                OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
                if (!CommonConfigServer.instance().setNewDevConfig(handle.handle, in, out)) {
                    return out.nErrorCode != 0 ? out.nErrorCode : -1;
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (listener != null) {
                    listener.onShelterConfigSaved(result);
                }
            }
        }.execute();
    }

    public void setDetectEnable(CFG_SHELTER_INFO info, boolean enable) {
        if (info != null) {
            info.bEnable = enable;
        }
    }

    public void setRecordEnable(CFG_SHELTER_INFO info, boolean enable) {
        if (info != null) {
            info.stuEventHandler.bRecordEnable = enable;
        }
    }

    public void setAlarmOutEnable(CFG_SHELTER_INFO info, boolean enable) {
        if (info != null) {
            info.stuEventHandler.bAlarmOutEn = enable;
        }
    }

    public void setSnapshotEnable(CFG_SHELTER_INFO info, boolean enable) {
        if (info != null) {
            info.stuEventHandler.bSnapshotEn = enable;
        }
    }

    /**
     * The two-dimensional array is stored by reference, so changes made to sections before the
     * save are still sent.
     */
    public void setTimeSections(CFG_SHELTER_INFO info, CFG_TIME_SECTION[][] sections) {
        if (info != null) {
            info.stuTimeSection = sections;
        }
    }

    public void setRecordChannels(CFG_SHELTER_INFO info, int[] channels) {
        if (info != null) {
            // intArrayToMask writes the channels into the existing dwRecordMask array, and
            // abRecordMask is set to mark the mask as given; setAlarmOutChannels does the same for
            // the alarm outputs.
            StringUtility.intArrayToMask(channels, info.stuEventHandler.dwRecordMask);
            info.stuEventHandler.abRecordMask = true;
        }
    }

    public void setAlarmOutChannels(CFG_SHELTER_INFO info, int[] channels) {
        if (info != null) {
            StringUtility.intArrayToMask(channels, info.stuEventHandler.dwAlarmOutMask);
            info.stuEventHandler.abAlarmOutMask = true;
        }
    }

    /**
     * The latch is stored as passed, with no range check here.
     */
    public void setRecordLatch(CFG_SHELTER_INFO info, int latch) {
        if (info != null) {
            info.stuEventHandler.nRecordLatch = latch;
        }
    }

    public void setAlarmOutLatch(CFG_SHELTER_INFO info, int latch) {
        if (info != null) {
            info.stuEventHandler.nAlarmOutLatch = latch;
        }
    }

    /**
     * Private so that INSTANCE stays the only object.
     */
    private ShelterConfig() {
    }
}
