/*
 * An empty final class with no fields, methods or state.
 */
package com.talberel.base;

public final class BaseMarkerTwo {
}
