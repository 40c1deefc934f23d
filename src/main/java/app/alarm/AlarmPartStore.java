package app.alarm;

import com.mm.android.care.common.mm.db.AlarmPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the parts read from an alarm box when it is added (app/devicesetup2/DeviceDetailPresenter),
 * by the alarm box serial each part names. Saving the parts of a box replaces that box's earlier list.
 */
public class AlarmPartStore {
    private static final AlarmPartStore INSTANCE = new AlarmPartStore();

    private final Map<String, List<AlarmPart>> partsByBox = new HashMap<>();

    public static AlarmPartStore getInstance() {
        return INSTANCE;
    }

    public synchronized void saveAlarmParts(List<AlarmPart> alarmParts) {
        Map<String, List<AlarmPart>> saved = new HashMap<>();
        for (AlarmPart part : alarmParts) {
            List<AlarmPart> parts = saved.get(part.getAlarmboxsn());
            if (parts == null) {
                parts = new ArrayList<>();
                saved.put(part.getAlarmboxsn(), parts);
            }
            parts.add(part);
        }
        partsByBox.putAll(saved);
    }

    public synchronized List<AlarmPart> getAlarmParts(String alarmBoxSn) {
        List<AlarmPart> parts = partsByBox.get(alarmBoxSn);
        return parts == null ? new ArrayList<AlarmPart>() : new ArrayList<>(parts);
    }
}
