/*
 * Declares an empty, final constants holder that has no members.
 */
package preview;

public final class PtzConstants {
}
