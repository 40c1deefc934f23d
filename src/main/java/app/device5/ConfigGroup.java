package app.device5;

import java.util.HashMap;
import java.util.Map;

/**
 * The live readings of one solar unit, keyed by the device's data id (e.g. "20131001"): some ids
 * carry an integer reading (states, percentages), the others a float measurement. A reading the
 * device did not report reads as 0.
 */
public class ConfigGroup {
    private String id;
    private String name;
    private final Map<String, Integer> intValues = new HashMap<>();
    private final Map<String, Float> floatValues = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void putIntValue(String dataId, int value) {
        intValues.put(dataId, value);
    }

    public void putFloatValue(String dataId, float value) {
        floatValues.put(dataId, value);
    }

    public int getIntValue(String dataId) {
        Integer value = intValues.get(dataId);
        return value == null ? 0 : value;
    }

    public float getValue(String dataId) {
        Float value = floatValues.get(dataId);
        return value == null ? 0f : value;
    }
}
