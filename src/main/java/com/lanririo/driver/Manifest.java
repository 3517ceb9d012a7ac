/*
 * Holds two custom permission name strings as constants, one for each push channel.
 */
package com.lanririo.driver;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lanririo.driver.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.lanririo.driver.permission.MIPUSH_RECEIVE";
  }
}
