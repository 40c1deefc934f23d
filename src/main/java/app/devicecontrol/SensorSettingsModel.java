/*
 * Reads and writes sensor settings for a device through the cloud provider, each call on its own
 * new RxThread with a 15000 ms timeout. Every method wraps a single provider call in a
 * BaseRxOnSubscribe and, when a handler is given, posts the result as obj of a what 1 message. The
 * method names come from the AccountService2 interface and don't describe the work: queryAccount
 * and bindAccount read and set smoke sensitivity, unbindAccount reads temperature, modifyPassword
 * reads temperature or humidity thresholds, and sendVerifyCode and registerAccount write a
 * threshold and the temperature switch.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.DeviceAlarmThreshold;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

public class SensorSettingsModel implements AccountService2 {
    /**
     * Reads the smoke sensitivity as a string and posts it; with a null handler the value is
     * dropped.
     */
    @Override
    public void queryAccount(final String deviceId, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String alarmData = ProviderManager.getSassProvider().getSmokeSensitivity(deviceId
                        , 15000);
                if (handler != null) {
                    handler.obtainMessage(1, alarmData).sendToTarget();
                }
            }
        };

        new RxThread().createThread(rxOnSubscribe);
    }

    /**
     * Writes the sensitivity string as given and posts whether the provider reported success.
     */
    @Override
    public void bindAccount(final String deviceId, final String sensitivity, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().setSmokeSensitivity(deviceId, sensitivity, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    /**
     * Reads the temperature value for one channel as a string and posts it.
     */
    @Override
    public void unbindAccount(final String deviceId, final String channel, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String temperatureThreshold = ProviderManager.getSassProvider().getTemperature(deviceId, channel, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, temperatureThreshold).sendToTarget();
                }
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    /**
     * Reads the temperature or humidity thresholds for a channel and posts the
     * DeviceAlarmThreshold object.
     */
    @Override
    public void modifyPassword(final String deviceId, final String channel, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceAlarmThreshold deviceAlarmThreshold = ProviderManager.getSassProvider().getTemperatureOrHumidity(deviceId, channel, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, deviceAlarmThreshold).sendToTarget();
                }
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    /**
     * sensorType is passed straight to setTemperatureOrHumidity along with the threshold string;
     * this method and registerAccount take a DHBaseHandler rather than a plain Handler.
     */
    @Override
    public void sendVerifyCode(final int sensorType, final String deviceId, final String threshold, final DHBaseHandler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().setTemperatureOrHumidity(sensorType, deviceId, threshold, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    /**
     * Turns the temperature switch for a channel on or off according to status and posts the
     * boolean result.
     */
    @Override
    public void registerAccount(final String deviceId, final String channel, final boolean status,final DHBaseHandler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().setTempSwitchEnable(deviceId, channel,status, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }
}
