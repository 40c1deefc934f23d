/*
 * Groups four named int constants for text, each referenced by its name.
 */
package app.resources;

public final class TextResIds
{
  public static final int ACTION_TEXT = 2131368524;
  public static final int BODY_TEXT = 2131367752;
  public static final int FOOTER_TEXT = 2131368523;
  public static final int TITLE_TEXT = 2131366570;
}
