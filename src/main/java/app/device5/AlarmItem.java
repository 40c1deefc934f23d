package app.device5;

import app.device2.AlarmItem2;

/**
 * One alarm type row of the alarm subscription screens (the same row as the alarm setting
 * screen's). The id is the alarm id, and the row is selected when it is checked (subscribed).
 */
public class AlarmItem extends AlarmItem2 {

    public AlarmItem(int alarmId, String alarmName) {
        super(alarmId, alarmName);
    }

    public int getId() {
        return getAlarmId();
    }

    public void setName(String name) {
        setAlarmName(name);
    }

    public boolean isSelected() {
        return isChecked();
    }

    public void setSelected(boolean selected) {
        setChecked(selected);
    }
}
