package easyinstall;

import java.util.HashMap;
import java.util.Map;

/** The parameters that the current easy-install flow was started with. */
public class EasyInstallParams {
    private static Map<String, Object> params = new HashMap<>();

    public static void save(Map<String, Object> values) {
        params = values == null ? new HashMap<>() : new HashMap<>(values);
    }
}
