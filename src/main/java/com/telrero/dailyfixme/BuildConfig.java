package com.telrero.dailyfixme;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.telrero.dailyfixme";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.10.11";

  public static final int VERSION_CODE = 291;

  public static final String SERVER_URL = "https://api.taskapp.example";

  public static final boolean IS_TEST_BUILD = false;
}
