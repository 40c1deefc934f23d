package app.event;

/**
 * Event the device init screens post when they close (InitPwdFragment, InitCloudAccessFragment);
 * the type says what happened.
 */
public class AboutEvent {
  public static final int TYPE_CLOSE = 1;

  private final int type;

  public AboutEvent(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
