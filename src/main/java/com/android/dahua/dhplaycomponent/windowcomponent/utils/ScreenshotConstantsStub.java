/*
 * Declares an empty final class with no fields or methods.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

public final class ScreenshotConstantsStub {
}
