/*
 * Groups two named int constants for layouts, referenced by name.
 */
package app.resources;

public final class LayoutResIds
{
  public static final int DIALOG_LAYOUT = 2131558629;
  public static final int LIST_LAYOUT = 2131560084;
}
