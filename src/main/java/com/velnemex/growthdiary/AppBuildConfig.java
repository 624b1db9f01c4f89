/*
 * Build constants fixed at compile time: a release build with debug and debug logging off, version
 * code 3 named 1.3.
 */
package com.velnemex.growthdiary;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velnemex.growthdiary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_360";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.3";
  public static final boolean ENABLE_DEBUG_LOG = false;
}
