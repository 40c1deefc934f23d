/*
 * Loads a device's alarm and I/O capabilities off the main thread: doInBackground obtains a login
 * handle for the device, runs four independent queries on a four-thread pool, and blocks on a
 * four-count latch until each has finished. Each query writes its own fields (I/O count, extended
 * alarm channel counts, per-box alarm input and output IDs, flash-light support). onPostExecute
 * then releases the device login and hands every field plus the result code to the callback. When
 * login fails, no query runs and the callback gets the error code with the zero, false and empty
 * defaults.
 */
package app.ralvovia;

import android.os.AsyncTask;
import android.os.Process;

import com.company.NetSDK.CFG_CAP_ALARM_INFO;
import com.company.NetSDK.CFG_CAP_EXALARMBOX_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_EXALARMCHANNELS;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_QueryIOControl;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance creates its own latch and pool and shuts the pool down after one run, so every
 * load needs a new task.
 */
public class RemoteConfigTask extends AsyncTask<String, Integer, Integer> {
    private Device mDevice;
    private RemoteConfigCallback mCallback;
    /**
     * Result fields keep these defaults unless their query succeeds; they are written on pool
     * threads and read in onPostExecute, and each write precedes a countDown, which happens-before
     * await returns, so the reader sees them.
     */
    private int ioCount = 0;
    private int alarmInCount = 0;
    private int alarmOutCount = 0;
    private ArrayList<Integer> alarmInIds = new ArrayList<>(); // 报警输入ID集合
    private ArrayList<Integer> alarmOutIds = new ArrayList<>(); // 报警输出ID集合
    private boolean flashLightSupported = false;
    /**
     * The count of four matches the four queries; each counts down in finally, so await still
     * returns when a query throws.
     */
    private final CountDownLatch doneLatch = new CountDownLatch(4);
    /**
     * Four threads let all four queries run at once rather than queueing behind one another.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(4);

    /**
     * errorCode is 0 once the queries have run, otherwise the login's error code or -1; the ID
     * lists passed are the task's own list objects.
     */
    public interface RemoteConfigCallback {
        void onConfigLoaded(int errorCode, int ioCount, boolean flashLightSupported,
                            int alarmInCount, int alarmOutCount,
                            ArrayList<Integer> alarmInIds, ArrayList<Integer> alarmOutIds);
    }

    public RemoteConfigTask(Device device, RemoteConfigCallback callback) {
        this.mDevice = device;
        this.mCallback = callback;
    }

    @Override
    protected Integer doInBackground(final String... params) {
        LogHelper.d("ralvovia", "remote config login start", null);
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(mDevice);
        final long handle = loginHandle.handle;
        // A zero handle means the login failed and none of the queries can run.
        if (handle == 0L) {
            // The login's own error code is preferred; -1 covers a failed login that reported
            // none.
            if (0 != loginHandle.errorCode) {
                return loginHandle.errorCode;
            }
            return -1;
        } else {
            LogHelper.d("ralvovia", "remote config login over", null);
            Runnable runnable1 = new Runnable() {
                @Override
                public void run() {
                    try {
                        LogHelper.d("ralvovia", "remote config queryIOStatus start", null);
                        OUT_QueryIOControl out = new OUT_QueryIOControl();
                        if (CommonConfigServer.instance().queryIOStatus(handle, 1, out)) {
                            ioCount = out.nIOCount;
                        } else {
                            // A failed query sets the count to 0 explicitly, so the callback
                            // reports no I/O.
                            ioCount = 0;
                        }
                        LogHelper.d("ralvovia", "remote config queryIOStatus over", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        doneLatch.countDown();
                    }
                }
            };

            Runnable runnable2 = new Runnable() {
                @Override
                public void run() {
                    try {
                        // A negative value lowers this pool thread's nice value, which raises its
                        // scheduling priority while it runs the query.
                        Process.setThreadPriority(-19);
                        LogHelper.d("ralvovia", "remote config QueryDevState start", null);
                        NET_EXALARMCHANNELS out = new NET_EXALARMCHANNELS(64, 24);
                        if (INetSDK.QueryDevState(handle, 341, out, 5000)) {
                            // counts are capped at the sizes the channel buffer was created with
                            alarmInCount = out.nRetExAlarmInCount > 64 ? 64 : out.nRetExAlarmInCount;
                            // For example, a reported output count of 30 is stored as 24 while 12
                            // stays 12; if the query fails, both counts keep their default of 0.
                            alarmOutCount = out.nRetExAlarmOutCount > 24 ? 24 : out.nRetExAlarmOutCount;
                            LogHelper.d("ralvovia", "remote config QueryDevState success", null);
                        } else {
                            // Masking with 0xffff keeps only the low 16 bits of the last error for
                            // the log.
                            LogHelper.d("ralvovia", "remote config QueryDevState failed, errorcode = " + (INetSDK.GetLastError() & 0xffff), null);
                        }
                        LogHelper.d("ralvovia", "remote config QueryDevState over", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        doneLatch.countDown();
                    }
                }
            };

            Runnable runnable3 = new Runnable() {
                @Override
                public void run() {
                    try {
                        LogHelper.d("ralvovia", "remote config QueryNewSystemInfo1 start", null);
                        // Probes box indexes 0 to 3 in turn; an index whose query or parse fails
                        // adds no IDs and the loop moves on to the next.
                        for (int i = 0; i < 4; i++) {
                            // Each index gets new output objects, so a parse never sees fields
                            // left over from a previous box.
                            CFG_CAP_EXALARMBOX_INFO cfg_cap_exalarmbox_info = new CFG_CAP_EXALARMBOX_INFO();
                            char[] szOutBuffer = new char[1024];
                            Integer iErrorCode = new Integer(0);
                            if (INetSDK.QueryNewSystemInfo(handle, "alarm.getExAlarmBoxCaps", i, szOutBuffer, iErrorCode, 5000)) {
                                if (INetSDK.ParseData("alarm.getExAlarmBoxCaps", szOutBuffer, cfg_cap_exalarmbox_info, null)) {
                                    for (int j = 0; j < cfg_cap_exalarmbox_info.nAlarmInCount; j++) {
                                        // Inputs are numbered in blocks of 16 per box: box 2 with
                                        // three inputs adds 32, 33 and 34.
                                        alarmInIds.add(i * 16 + j);
                                    }

                                    for (int k = 0; k < cfg_cap_exalarmbox_info.nAlarmOutCount; k++) {
                                        // Outputs are numbered in blocks of 6 per box: box 1 with
                                        // two outputs adds 6 and 7.
                                        alarmOutIds.add(i * 6 + k);
                                    }
                                    LogHelper.d("ralvovia", "remote config QueryNewSystemInfo1 ParseData success, i=" + i, null);
                                } else {
                                    LogHelper.d("ralvovia", "remote config QueryNewSystemInfo1 ParseData failed, errorcode = " + INetSDK.GetLastError() + " i=" + i, null);
                                }
                            } else {
                                LogHelper.d("ralvovia", "remote config QueryNewSystemInfo1 failed, errorcode = " + (INetSDK.GetLastError() & 0xffff) + " i=" + i, null);
                            }
                        }
                        LogHelper.d("ralvovia", "remote config QueryNewSystemInfo1 over", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        doneLatch.countDown();
                    }
                }
            };
            Runnable runnable4 = new Runnable() {
                @Override
                public void run() {
                    try {
                        LogHelper.d("ralvovia", "remote config QueryNewSystemInfo2 start", null);
                        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                        in.nChannelID = 0;
                        in.nStrCommand = "alarm.getAlarmCaps";
                        OUT_GetNewDevConfig newDevConfig = new OUT_GetNewDevConfig();
                        // outData is preset to a CFG_CAP_ALARM_INFO because the result is cast
                        // back to that type after the query.
                        newDevConfig.outData = new CFG_CAP_ALARM_INFO();
                        if (CommonConfigServer.instance().queryNewSystemInfo(handle, in, newDevConfig)) {
                            // flashLightSupported stays false when the query fails or throws.
                            flashLightSupported = ((CFG_CAP_ALARM_INFO) newDevConfig.outData).bFlashLight;
                        }
                        LogHelper.d("ralvovia", "remote config QueryNewSystemInfo2 over", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        doneLatch.countDown();
                    }
                }
            };

            // All four tasks are submitted together; with four pool threads none waits for
            // another, and their completion order is not fixed.
            Runnable[] runnableArray = {runnable2, runnable1, runnable3, runnable4};
            for (int i = 0; i < 4; i++) {
                executor.execute(runnableArray[i]);
            }

            // wait until all four queries have finished
            try {
                // Blocks this background thread, not the main thread, until every query has
                // counted down; if the wait is interrupted, the method carries on and still
                // returns 0.
                doneLatch.await();
            } catch (Exception unused) {
                unused.printStackTrace();
            }
            // shutdown lets the pool's threads end, since all four tasks have already completed.
            executor.shutdown();

            LogHelper.d("ralvovia", "remote config login over", null);
            // 0 means login succeeded; a failed query is only logged and shows up as its default
            // values.
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Runs for both success and failure results, before the callback, releasing the login by
        // the device id as a string.
        LoginManager.instance().release(String.valueOf(mDevice.getId()));
        // A null callback only skips delivery; the login release above still takes place.
        if (mCallback != null) {
            mCallback.onConfigLoaded(result, ioCount, flashLightSupported, alarmInCount, alarmOutCount, alarmInIds, alarmOutIds);
        }
    }
}
