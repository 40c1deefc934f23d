/*
 * Queries and sets a device's music volume through SassProvider on the instance's RxThread and
 * answers through the caller's Handler. It does this under the RecordScheduleApi method names. The
 * query reports the volume in the message's what field. The update posts what 20000 with a
 * Boolean.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

public class MusicVolumeGateway implements RecordScheduleApi {
    private RxThread thread = new RxThread();

    @Override
    public void queryRecordSchedule(final String deviceId, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                int recordScheduleVolume = ProviderManager.getSassProvider().musicVolumeSizeQuery(deviceId, 60 * 1000);
                Handler handler = getHander();
                if (handler != null) {
                    // The volume becomes the message's what and obj is null; a volume of 7 arrives
                    // as msg.what == 7.
                    handler.obtainMessage(recordScheduleVolume, null).sendToTarget();
                }
            }
        };
        thread.createThread(task);
    }

    @Override
    public void updateRecordSchedule(final String deviceId, final int record_state, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // record_state is the value sent to musicVolumeSizeConfig, with 60000 as the last
                // argument.
                boolean result = ProviderManager.getSassProvider().musicVolumeSizeConfig(deviceId, record_state, 60 * 1000);
                Handler handler = getHander();
                if (handler != null) {
                    // Unlike the query, this message uses the fixed code 20000 and carries the
                    // Boolean result in obj.
                    handler.obtainMessage(20000, result).sendToTarget();
                }
            }
        };
        thread.createThread(task);
    }

}
