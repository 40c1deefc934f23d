package camera;

public final class StringIds {

  public static final int textId;

  static {
    textId = 2131951627;
  }
}
