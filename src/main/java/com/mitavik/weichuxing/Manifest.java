/*
 * Exposes the app's custom message permission name as a string constant.
 */
package com.mitavik.weichuxing;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.mitavik.weichuxing.permission.JPUSH_MESSAGE";
  }
}
