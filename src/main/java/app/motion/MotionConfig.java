/*
 * Edits motion detection settings for a device channel and passes fetch and save requests to
 * DeviceConfigManager. The setters only change the CFG_MOTION_INFO object they are given, and
 * nothing reaches the device until saveConfig is called with that object. Each setter does nothing
 * when the info is null. Sense level and detection region go to the first entry of stuRegion when
 * abDetectRegion is set, and to the top-level fields otherwise.
 */
package app.motion;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.StringUtility;

import config.ConfigCallbacks;
import config.DeviceConfigManager;
import config.DeviceConfigRequests;

public class MotionConfig {

    /**
     * Created on the first call to getInstance and kept for the life of the process.
     */
    private static MotionConfig instance;

    public static MotionConfig getInstance() {
        if (instance == null) {
            instance = new MotionConfig();
        }
        return instance;
    }

    /** The same instance, under the name the motion detection screen calls. */
    public static MotionConfig instance() {
        return getInstance();
    }

    /**
     * The result comes back through the callback, not as a return value.
     */
    public void requestConfig(Device device, int channelNo, ConfigCallbacks.ConfigCallback callback) {
        DeviceConfigManager.getInstance().getMotionConfig(device, channelNo, callback);
    }

    public void setAlarmOutEn(CFG_MOTION_INFO info, boolean bAlarmOutEn) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.bAlarmOutEn = bAlarmOutEn;
    }

    public void setAlarmOutLatch(CFG_MOTION_INFO info, int nAlarmOutLatch) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.nAlarmOutLatch = nAlarmOutLatch;
    }

    /**
     * The int array is turned into bits of dwAlarmOutMask, and abAlarmOutMask is set whenever this
     * runs, whatever the array holds.
     */
    public void setAlarmOutMask(CFG_MOTION_INFO info, int[] alarmOutMask) {
        if (info == null) {
            return;
        }
        StringUtility.intArrayToMask(alarmOutMask, info.stuEventHandler.dwAlarmOutMask);
        info.stuEventHandler.abAlarmOutMask = true;
    }

    public void setEventLatch(CFG_MOTION_INFO info, int nEventLatch) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.nEventLatch = nEventLatch;
    }

    public void setFlashLatch(CFG_MOTION_INFO info, int nFlashLatch) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.nFlashLatch = nFlashLatch;
    }

    public void setFlashEnable(CFG_MOTION_INFO info, boolean bFlashEnable) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.bFlashEnable = bFlashEnable;
    }

    /**
     * The value goes to the same place setRegion writes: region 0 when abDetectRegion is true, the
     * info itself otherwise.
     */
    public void setSenseLevel(CFG_MOTION_INFO info, int nSenseLevel) {
        if (info == null) {
            return;
        }
        if (info.abDetectRegion) {
            info.stuRegion[0].nSenseLevel = nSenseLevel;
        } else {
            info.nSenseLevel = nSenseLevel;
        }
    }

    /**
     * Sends the info as edited by the setters; the outcome arrives through the callback.
     */
    public void saveConfig(Device device, int channelNo, CFG_MOTION_INFO info, DeviceConfigRequests.SetConfigCallback callback) {
        DeviceConfigManager.getInstance().setMotionConfig(device, channelNo, info, callback);
    }

    public void setEnable(CFG_MOTION_INFO info, boolean bEnable) {
        if (info == null) {
            return;
        }
        info.bEnable = bEnable;
    }

    public void setRecordEnable(CFG_MOTION_INFO info, boolean bRecordEnable) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.bRecordEnable = bRecordEnable;
    }

    public void setRecordLatch(CFG_MOTION_INFO info, int nRecordLatch) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.nRecordLatch = nRecordLatch;
    }

    /**
     * Works like setAlarmOutMask, but for the record mask and its abRecordMask flag.
     */
    public void setRecordMask(CFG_MOTION_INFO info, int[] recordMask) {
        if (info == null) {
            return;
        }
        StringUtility.intArrayToMask(recordMask, info.stuEventHandler.dwRecordMask);
        info.stuEventHandler.abRecordMask = true;
    }

    /**
     * The region array and each row used must be non-null, and the target grid must have at least
     * 32 rows of 32 cells. Rows and columns past 31 in the input are ignored.
     */
    public void setRegion(CFG_MOTION_INFO info, byte[][] region) {
        if (info == null) {
            return;
        }
        byte[][] mRegion;
        if (info.abDetectRegion) {
            mRegion = info.stuRegion[0].byRegion;
        } else {
            mRegion = info.byRegion;
        }
        // Copy into the fixed 32x32 grid, padding missing cells with 0
        for (int i = 0; i < 32; i++) {
            // For a 2x3 input, rows 0 and 1 get three copied cells and 29 zeros each, and rows 2
            // to 31 become all zero.
            if (i < region.length) {
                for (int j = 0; j < 32; j++) {
                    if (j < region[i].length) {
                        mRegion[i][j] = region[i][j];
                    } else {
                        mRegion[i][j] = 0;
                    }
                }
            } else {
                for (int j2 = 0; j2 < 32; j2++) {
                    mRegion[i][j2] = 0;
                }
            }
        }
    }

    public void setSnapshotEn(CFG_MOTION_INFO info, boolean bSnapshotEn) {
        if (info == null) {
            return;
        }
        info.stuEventHandler.bSnapshotEn = bSnapshotEn;
    }

    public void setTimeSection(CFG_MOTION_INFO info, CFG_TIME_SECTION[][] stuTimeSections, CFG_TIME_SECTION[][] stuRemoteTimeSections) {
        if (info == null) {
            return;
        }
        // The local and the remote schedule each take their own sections
        info.stuTimeSection = stuTimeSections;
        info.stuRemoteTimeSection = stuRemoteTimeSections;
    }

    /**
     * Private so the only instance comes from getInstance.
     */
    private MotionConfig() {
    }
}
