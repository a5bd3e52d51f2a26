package com.obtenor.mpx.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obtenor.mpx.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 699;
  public static final String VERSION_NAME = "3.9.1";
}
