package callback;

import com.mm.android.mobilecommon.utils.AppConstant;

/** Receives the defence (arming) state of an alarm device, on the main thread. */
public interface DefenceCallback {
    void onDefenceResult(AppConstant.Defence defence);
}
