/*
 * Groups permission name strings as constants, so code refers to a field instead of repeating the
 * literal.
 */
package com.velnemex.growthdiary;

public final class Permissions {

  public static final class PermissionStrings {
    public static final String BAIDU_LOCATION_SERVICE_PERMISSION
        = "android.permission.BAIDU_LOCATION_SERVICE";
    public static final String FLASHLIGHT_PERMISSION
        = "android.permission.FLASHLIGHT";
  }
}
