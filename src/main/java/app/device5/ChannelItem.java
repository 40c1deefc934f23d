package app.device5;

/** One sub-type row under an alarm type of the subscription screens: its alarm id and name. */
public class ChannelItem extends AlarmItem {

    public ChannelItem(int alarmId, String alarmName) {
        super(alarmId, alarmName);
    }
}
