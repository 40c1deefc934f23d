/*
 * Nine string ids from com.zalletia.R.string, listed alphabetically without regard to case.
 */
package ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StringRes {
    /**
     * Each field name copies its resource's name with its case, as Cruise_Operation_Success beside
     * operationFailed shows; the right side must match the resource exactly or the build fails.
     */
    public static final int Cruise_Operation_Success = com.zalletia.R.string.Cruise_Operation_Success;
    public static final int Cruise_Running_Tip = com.zalletia.R.string.Cruise_Running_Tip;
    public static final int Cruise_Waiting = com.zalletia.R.string.Cruise_Waiting;
    public static final int CruiseTask_Start_Fail = com.zalletia.R.string.CruiseTask_Start_Fail;
    public static final int MaxCruisePathNum = com.zalletia.R.string.MaxCruisePathNum;
    public static final int operationFailed = com.zalletia.R.string.operationFailed;
    public static final int operationRejected = com.zalletia.R.string.operationRejected;
    public static final int PresetIsDeleted = com.zalletia.R.string.PresetIsDeleted;
    public static final int searchFailed = com.zalletia.R.string.searchFailed;
}
