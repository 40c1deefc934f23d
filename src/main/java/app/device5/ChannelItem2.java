package app.device5;

/**
 * One channel (or alarm input) row of an alarm's channel list: its number, its name and whether
 * it is checked (subscribed) - selected and checked are the same flag.
 */
public class ChannelItem2 {
    private final int num;
    private final String name;
    private boolean checked;

    public ChannelItem2(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public int getChannelId() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getChannelName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }
}
