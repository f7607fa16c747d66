/*
 * Holds the app's custom permission names as string constants for use from Java code.
 */
package com.cyrator.boomforce;

public final class Manifest {
 public static final class permission {
  public static final String C2D_MESSAGE="com.cyrator.boomforce.permission.C2D_MESSAGE";
  public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION="com.cyrator.boomforce.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
 }
}
