/*
 * Final class with no fields or methods, so it offers nothing to call.
 */
package com.ralrevel.widget;

public final class WidgetUtils {
}
