/*
 * Groups two named int constants for icons, referenced by name.
 */
package app.resources;

public final class IconResIds
{
  public static final int PRIMARY_ICON = 2131237739;
  public static final int SECONDARY_ICON = 2131237740;
}
