package app.device5;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

/**
 * The statistics of one solar unit over a period, as two series (primary and secondary reading)
 * keyed by time bucket: type 100 is one day by hour (0-23), 101 one month by day (1 to the days of
 * this month), any other type one year by month (1-12). initValues puts 0 in every bucket, so
 * the series iterate in bucket order with one value per chart label.
 */
public class ConfigItem {
    private int type;
    private final Map<Long, Float> primaryData = new TreeMap<>();
    private final Map<Long, Float> secondaryData = new TreeMap<>();

    public void setType(int type) {
        this.type = type;
    }

    public void initValues() {
        long first;
        long last;
        if (100 == type) {
            first = 0L;
            last = 23L;
        } else if (101 == type) {
            first = 1L;
            last = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            first = 1L;
            last = 12L;
        }
        primaryData.clear();
        secondaryData.clear();
        for (long i = first; i <= last; i++) {
            primaryData.put(i, 0f);
            secondaryData.put(i, 0f);
        }
    }

    public void putPrimaryValue(long index, float value) {
        primaryData.put(index, value);
    }

    public void putSecondaryValue(long index, float value) {
        secondaryData.put(index, value);
    }

    public Map<Long, Float> getPrimaryData() {
        return primaryData;
    }

    public Map<Long, Float> getSecondaryData() {
        return secondaryData;
    }
}
