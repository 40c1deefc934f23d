/*
 * Static final int constants, inlined into using classes at compile time, so changing one means
 * recompiling its callers.
 */
package app.resources;

@SuppressWarnings("unused")
public final class LayoutIds {

    public static final int layoutItem = 0x7f0d016a;
    public static final int layoutPlayer = 0x7f0d016b;
    public static final int layoutSplit = 0x7f0d016e;
    public static final int layoutWindow = 0x7f0d016f;
}
