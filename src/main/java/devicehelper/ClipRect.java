package devicehelper;

import com.company.NetSDK.CFG_RECORD_INFO;

/** Holds the answer of a channel's record plan query (DefenceHelper.queryRecordPlan). */
public final class ClipRect {
    private ClipRect() {
    }

    public interface RecordPlanCallback {
        /** result: 0, or the login or SDK error code; recordInfo: the plan, or null on an error. */
        void onRecordPlanQueried(int result, CFG_RECORD_INFO recordInfo);
    }
}
