package upgrade;

/**
 * Whether a device upgrade finished in this run: the home list sets it when the upgrade success
 * event comes.
 */
public class UpgradeState {
    public static boolean deviceUpgraded;
}
