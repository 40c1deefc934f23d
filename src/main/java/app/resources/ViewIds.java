/*
 * Compile-time int constants, inlined where used, like LayoutIds.
 */
package app.resources;

@SuppressWarnings("unused")
public final class ViewIds {

    public static final int playerContainer = 0x7f0a04d9;
    public static final int toolbarView = 0x7f0a0269;
}
