package com.calranor.worker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calranor.worker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WandDouJia";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "V 1.0";
}
