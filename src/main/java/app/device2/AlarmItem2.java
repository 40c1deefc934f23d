package app.device2;

import java.util.ArrayList;
import java.util.List;

/**
 * One alarm type row of the alarm setting screen: the alarm id and its shown name, the channel
 * numbers subscribed to it and whether the row is checked. The adapter reads the id as the type,
 * the name as the name and the numbers as the channels.
 */
public class AlarmItem2 {
    private int alarmId;
    private String alarmName;
    private List<Integer> nums = new ArrayList<>();
    private boolean checked;

    public AlarmItem2(int alarmId, String alarmName) {
        this.alarmId = alarmId;
        this.alarmName = alarmName;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public int getType() {
        return alarmId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public List<Integer> getNums() {
        return nums;
    }

    public List<Integer> getChannels() {
        return nums;
    }

    public void setNums(List<Integer> nums) {
        this.nums = nums;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
