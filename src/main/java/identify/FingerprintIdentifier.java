package identify;

/**
 * Results of a fingerprint identification, as FingerprintHelper.startIdentify reports them.
 */
public class FingerprintIdentifier {

    public interface IdentifyListener {
        void onSucceed();

        /** A finger that does not match; availableTimes tries remain. */
        void onNotMatch(int availableTimes);

        /** The tries ran out (isLocked false) or the sensor locked itself (isLocked true). */
        void onFailed(boolean isLocked);

        /** The sensor was already locked when identification should start. */
        void onStartFailedByDeviceLocked();
    }
}
