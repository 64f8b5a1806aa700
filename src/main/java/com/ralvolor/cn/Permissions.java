/*
 * Holds one app-scoped permission name string, nested under a push-related holder class.
 */
package com.ralvolor.cn;

public final class Permissions {
  public static final class PushPermission {
    public static final String MIPUSH_RECEIVE_PERMISSION = "com.ralvolor.cn.permission.MIPUSH_RECEIVE";
  }
}
