package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ChannelSearchable {
    public static final int[] hdButton = com.zalletia.R.styleable.hdButton;
    public static final int hdButtonBackground = com.zalletia.R.styleable.hdButton_hdButtonBackground;
    public static final int hdButtonEnabled = com.zalletia.R.styleable.hdButton_hdButtonEnabled;
    public static final int hdButtonIcon = com.zalletia.R.styleable.hdButton_hdButtonIcon;
    public static final int hdButtonStyle = com.zalletia.R.styleable.hdButton_hdButtonStyle;
    public static final int hdButtonText = com.zalletia.R.styleable.hdButton_hdButtonText;
}
