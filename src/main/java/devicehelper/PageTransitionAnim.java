package devicehelper;

/** Holds the answer of writing a channel's record plan (DefenceHelper.saveRecordPlan). */
public final class PageTransitionAnim {
    private PageTransitionAnim() {
    }

    public interface SaveResultListener {
        /** result: 0, or the login or SDK error code. */
        void onSaveResult(int result);
    }
}
