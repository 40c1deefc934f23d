package com.zalletia.app;

/**
 * Automatic generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.cesoftware.ecloud";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "flavor_release";

  public static final int VERSION_CODE = 2560100;

  public static final String VERSION_NAME = "2.560.10";

  // Fields from build type: release
  public static final boolean IS_RELEASE = true;
}
