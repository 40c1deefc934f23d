package com.mm.android.care.common;

/**
 * The build settings of this module: a debug build when the app is one.
 */
public final class BuildConfig {
  public static final boolean DEBUG = com.zalletia.app.BuildConfig.DEBUG;
}
