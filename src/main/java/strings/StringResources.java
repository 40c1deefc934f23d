/*
 * One compile-time int constant, inlined by javac into every referencing class.
 */
package strings;

/**
 * 字符串的常量 ID。
 */
public final class StringResources {
    public static final int stringId = 2131951660;
}
