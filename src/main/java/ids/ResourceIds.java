/*
 * Three consecutive int constants that javac inlines into callers, which must be recompiled after
 * a change.
 */
package ids;

/**
 * 与资源相关的映射的常量ID。
 */
public final class ResourceIds {
    public static final int firstId = 2131367532;
    public static final int secondId = 2131367533;
    public static final int thirdId = 2131367534;
}
