package camera;

public final class StringIds {

  public static final int textId;

  static {
    textId = 2131951627;
  }

    // Ids that callers use by name, from the app's R.
    public static final int messageStringId = com.zalletia.R.raw.message_string_id;
}
