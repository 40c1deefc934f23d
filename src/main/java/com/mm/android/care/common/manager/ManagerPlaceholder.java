/*
 * An empty final class that declares no fields or methods.
 */
package com.mm.android.care.common.manager;

public final class ManagerPlaceholder {
}
