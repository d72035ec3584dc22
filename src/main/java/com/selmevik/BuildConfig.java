package com.selmevik;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
