package com.symevel.findthedifference;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig
{
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.symevel.findthedifference";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.10"; // 릴리즈 버짼
  public static final int VERSION_CODE = 15;
}
