/*
 * Declares a final class with no fields, methods or nested types.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils;

public final class PointerUtils {
}
