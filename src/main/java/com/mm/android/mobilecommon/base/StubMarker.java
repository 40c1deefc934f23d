/*
 * Empty final marker class with no members or behavior.
 */
package com.mm.android.mobilecommon.base;

public final class StubMarker {}
