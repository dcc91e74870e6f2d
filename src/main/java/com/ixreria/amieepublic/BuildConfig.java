package com.ixreria.amieepublic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
